package unnamed

class RegexFindAction(
    private val regex: Regex,
    private val input: CharSequence,
    private val startIndex: Int
) : () -> MatchResult? {
    override fun invoke(): MatchResult? {
        // Returns null when nothing matches; a startIndex outside 0..input.length throws
        // IndexOutOfBoundsException.
        return regex.find(input, startIndex)
    }
}
