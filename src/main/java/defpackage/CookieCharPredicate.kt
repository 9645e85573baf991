package defpackage

/** Character test used while parsing the seconds of a cookie time. */
object CookieCharPredicate : (Char) -> Boolean {
    /**
     * Wraps CookieUtils.isTimeChar as a function value for predicate-based parsing.
     */
    override fun invoke(c: Char): Boolean = CookieUtils.isTimeChar(c)
}
