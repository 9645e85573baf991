/*
 * Returns how the selector's value for an item compares with key, with null ordering before any
 * non-null value.
 */
package defpackage

class ComparisonSelector : Function1<Any?, Int> {
   lateinit var selector: Function1<Any?, Comparable<Any?>?>
   var key: Comparable<Any?>? = null
    override fun invoke(it: Any?): Int = compareValues((selector)(it), key)
}
