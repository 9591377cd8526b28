package unnamed

object MatchResultNextRef : SingleArgFunction {
    /**
     * Adapts next() on the given match into a single-argument function object.
     */
    override fun invoke(p1: TextMatch): TextMatch? {
        return p1.next()
    }
}
