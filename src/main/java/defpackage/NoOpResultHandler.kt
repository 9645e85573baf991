/*
 * A singleton builder callback that accepts any options builder and does nothing.
 */
package defpackage

private object NoOpResultHandler : (OptionsBase.Builder<*>) -> Unit {
    override fun invoke(
        p1: OptionsBase.Builder<*>,
    ) = Unit
}
