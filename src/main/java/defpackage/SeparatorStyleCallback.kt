/*
 * Adapts a two-argument callback to a one-argument function; invoking it ignores its argument and
 * passes the current separator value and resolver instead.
 */
package defpackage

import kotlin.jvm.internal.Lambda

class SeparatorStyleCallback protected constructor() : Lambda<Unit>(0), Function1<Any, Unit> {
    /**
     * Must be assigned before invoke, or the lateinit access throws.
     */
    lateinit var callback: Function2<Any?, ExpressionResolver?, Unit>
    var style: ContainerData.Separator? = null
    var resolver: ExpressionResolver? = null

    fun bindSeparator(value: Any) {
        callback(style?.value, resolver)
    }

    override fun invoke(value: Any) = bindSeparator(value)
}
