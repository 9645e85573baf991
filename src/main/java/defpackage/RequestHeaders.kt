/*
 * Headers built from a map of names to lists of values, printed as their entries.
 */
package defpackage

class RequestHeaders : StringValuesImpl2, Headers2 {

    constructor(values: Map<String, List<String>>) : super(true, values)

    override fun toString(): String {
        return "Headers ${entries()}"
    }
}
