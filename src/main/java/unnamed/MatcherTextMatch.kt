package unnamed

import java.util.regex.Matcher

/** The match that [matcher] last found in [input]; [next] searches on from its end. */
class MatcherTextMatch(private val matcher: Matcher, private val input: CharSequence) : MatchResult {
    override val range: IntRange = matcher.start() until matcher.end()
    override val value: String = matcher.group()
    override val groupValues: List<String> = List(matcher.groupCount() + 1) { matcher.group(it) ?: "" }
    override val groups: MatchGroupCollection = object : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
        val found = List(matcher.groupCount() + 1) { i ->
            matcher.group(i)?.let { MatchGroup(it, matcher.start(i) until matcher.end(i)) }
        }
        override val size: Int get() = found.size
        override fun iterator(): Iterator<MatchGroup?> = found.iterator()
        override fun get(index: Int): MatchGroup? = found[index]
    }

    override fun next(): MatchResult? {
        // An empty match moves on by one character, so the search always advances.
        val from = range.last + 1 + if (value.isEmpty()) 1 else 0
        return if (from <= input.length) matcher.pattern().matcher(input).findMatchFrom(from, input) else null
    }
}
