/*
 * Singleton function object whose every invocation returns an empty string.
 */
package defpackage

object EmptyStringProvider3 : () -> String {
    override fun invoke(): String {
        return ""
    }
}
