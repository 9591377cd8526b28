package unnamed

object TextCompare {
    /** True when [other] occurs in [text]; hands on to the Kotlin standard library. */
    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence): Boolean = text.contains(other)
}
