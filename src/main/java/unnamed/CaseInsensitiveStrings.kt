package unnamed

public open class CaseInsensitiveStrings : StringsBase() {

    companion object {
        /**
         * Compares two possibly null strings ignoring case. Two null strings are equal;
         * a null string never equals a non-null one.
         */
        @JvmStatic
        public fun equalsIgnoreCaseNullSafe(self: String?, other: String?): Boolean {
            return when {
                // equals with ignoreCase already returns false for a null other, so only a null
                // self needs its own branch.
                self == null -> other == null
                else -> self.equals(other, ignoreCase = true)
            }
        }
    }

}
