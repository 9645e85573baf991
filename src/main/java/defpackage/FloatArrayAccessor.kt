/*
 * Invoked with an Int index, returns that element of array cast to Float.
 */
package defpackage

class FloatArrayAccessor protected constructor() : (Any?) -> Any? {
    var array: Any? = null

    fun floatAt(index: Int): Any {
        return (array as Array<*>)[index] as Float
    }

    override fun invoke(p1: Any?): Any? {
        return floatAt(p1 as Int)
    }
}
