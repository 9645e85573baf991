package defpackage

/**
 * Character test used while reading the minute part of a cookie time.
 */
object MinuteCharPredicate : (Char) -> Boolean {
    /**
     * Accepts exactly what CookieCharClasses.isTimeChar accepts; no minute-specific rule.
     */
    override fun invoke(p1: Char): Boolean {
        return CookieCharClasses.isTimeChar(p1)
    }
}
