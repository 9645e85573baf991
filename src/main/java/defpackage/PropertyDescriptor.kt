package defpackage

/**
 * Groups the name, chain, formatter and value reference for one property of Target.
 */
interface PropertyDescriptor<Target> {
    fun name(): String
    fun chain(): OperationChain<Target>
    fun formatter(): Formatter<Target>
    fun valueRef(): ValueRef<Target, *>
}
