/*
 * Gives NamedFunction the name getOptUrlFromArray, exposed as a compile-time constant.
 */
package defpackage

object OptUrlFromArrayFunction : NamedFunction() {
    const val FUNCTION_NAME = "getOptUrlFromArray"

    override val name: String
        get() = FUNCTION_NAME
}
