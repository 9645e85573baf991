/*
 * Options builder callback that leaves the builder unchanged.
 */
package defpackage

private object EmptyCallback : (OptionsBase.Builder) -> Unit {
    override fun invoke(p1: OptionsBase.Builder) {}
}
