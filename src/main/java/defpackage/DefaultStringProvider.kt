/*
 * Supplies a default string on each call by delegating to DefaultStrings.defaultString().
 */
package defpackage

private object DefaultStringProvider : () -> String {
    override operator fun invoke() = DefaultStrings.defaultString()
}
