/*
 * A singleton wf8 whose overrides throw NullMessageError through notSupported, except begem, which
 * returns null for every index.
 */
package defpackage

internal object EmptyLocalContainer : wf8() {
    override fun adullamite(): Collection<td8<*>> = notSupported()
    override fun alexiteric(): Class<*> = notSupported()
    override fun beden(): Collection<ak1> = notSupported()

    override fun beefeater(name: x1b): Collection<*> = notSupported()

    override fun begem(index: Int): lyc? = null

    override fun benempt(name: x1b): Collection<*> = notSupported()

    /**
     * Returns Nothing, so each override can use it as any return type.
     */
    fun notSupported(): Nothing {
        throw NullMessageError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")
    }
}
