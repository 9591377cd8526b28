package unnamed

object MatchResultNextRef : (MatchResult) -> MatchResult? {
    /**
     * Adapts next() on the given match into a single-argument function object.
     */
    override fun invoke(p1: MatchResult): MatchResult? {
        return p1.next()
    }
}
