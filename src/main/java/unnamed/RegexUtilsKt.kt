package unnamed

import java.util.regex.Matcher

/**
 * Bitwise OR of all values; an empty iterable yields 0, and duplicates change nothing.
 */
fun Iterable<RegexOption>.combineFlags(): Int {
    var flags = 0
    for (item in this) {
        flags = flags or item.value
    }
    return flags
}

fun Matcher.findMatchFrom(
    startIndex: Int,
    input: CharSequence
): MatchResult? {
    // find(startIndex) resets the matcher and throws IndexOutOfBoundsException when startIndex is
    // negative or past the input length.
    return if (!this.find(startIndex)) {
        null
    } else {
        MatcherTextMatch(this, input)
    }
}
