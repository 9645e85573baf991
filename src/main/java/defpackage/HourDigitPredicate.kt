/*
 * Tests a character by returning the result of CookieUtils.isDigit.
 */
package defpackage

object HourDigitPredicate : Function1<Char, Boolean> {
    override fun invoke(c: Char): Boolean {
        return CookieUtils.isDigit(c)
    }
}
