package unnamed

/** Root of the string helper classes; the helpers themselves live in the subclasses' companions. */
public open class StringsBase
