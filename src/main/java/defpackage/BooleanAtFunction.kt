package defpackage

import kotlin.jvm.internal.Lambda

/**
 * Function that returns the Boolean stored at the given index of [values].
 */
internal class BooleanAtFunction protected constructor() : Lambda<Any?>(0), (Any?) -> Any? {

    /**
     * Must be set to an Array<Any?> before the first invoke.
     */
    var values: Any? = null

    fun valueAt(i: Int): Any = (values as Array<Any?>)[i] as Boolean

    /**
     * The argument must be an Int index, and the element there must be a Boolean.
     */
    override fun invoke(p1: Any?): Any? = valueAt(p1 as Int)
}
