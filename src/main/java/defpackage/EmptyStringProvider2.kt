/*
 * A singleton function object that returns an empty string on every call.
 */
package defpackage

object EmptyStringProvider2 : () -> String {
    override fun invoke(): String = ""
}
