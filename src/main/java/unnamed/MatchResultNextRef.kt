package unnamed

object MatchResultNextRef : (MatchResult) -> MatchResult? {
    /**
     * Adapts next() on the given match into a single-argument function object.
     */
    override fun invoke(match: MatchResult): MatchResult? {
        return match.next()
    }
}
