package unnamed

public open class CharSequenceSearch : CaseInsensitiveStrings() {

    companion object {

        /**
         * Delegates the check to the standard library's [CharSequence.contains].
         */
        @JvmStatic
        public fun containsText(text: CharSequence, value: CharSequence): Boolean {
            return text.contains(value)
        }

        /**
         * Returns `true` if char sequence contains the specified second char sequence as a substring.
         */
        @JvmStatic
        public fun containsSequence(
            text: CharSequence,
            value: CharSequence
        ): Boolean {
            // Only String pairs take the platform indexOf; any other mix falls back to the manual
            // scan.
            if (value is String) {
                return (if (text is String) text.indexOf(value, 0)
                        else indexOfSequence(text, value, text.length)) >= 0
            }
            return indexOfSequence(text, value, text.length) >= 0
        }

        /**
         * Returns the first index from 0 up to [endIndex] at which [value] occurs in [text], or -1.
         */
        private fun indexOfSequence(
            text: CharSequence,
            value: CharSequence,
            endIndex: Int
        ): Int {
            // The range is inclusive and clamped to text.length, so an empty value matches at 0
            // even when text is empty.
            val indices = 0..(if (endIndex > text.length) text.length else endIndex)
            if (text is String && value is String) {
                for (index in indices) {
                    // regionMatches returns false rather than throwing when the region runs past
                    // the end of text.
                    if (value.regionMatches(0, text, index, value.length)) {
                        return index
                    }
                }
            } else {
                for (index in indices) {
                    val length = value.length
                    var matches = true
                    // Keeps text[index + offset] in bounds: for "abc" and "bc", index 1 matches,
                    // while index 2 exceeds 3 - 2 and is skipped.
                    if (index >= 0 && value.length - length >= 0 && index <= text.length - length) {
                        for (offset in 0 until length) {
                            if (value[offset] != text[index + offset]) {
                                matches = false
                                break
                            }
                        }
                    } else {
                        matches = false
                    }
                    if (matches) {
                        return index
                    }
                }
            }
            return -1
        }
    }
}
