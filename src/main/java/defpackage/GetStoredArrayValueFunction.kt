/*
 * Named stored-value function whose results are typed as JSON arrays.
 */
package defpackage

import org.json.JSONArray

object GetStoredArrayValueFunction : StoredValueFunction<JSONArray>() {
    override val name: String = "getStoredArrayValue"
    override val returnType: ValueType = ValueType.ARRAY
}
