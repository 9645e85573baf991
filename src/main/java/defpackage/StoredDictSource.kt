/*
 * Singleton getter named getStoredDictValue whose results are typed DICT.
 */
package defpackage

import org.json.JSONObject

object StoredDictSource : StoredValueGetter<JSONObject>() {
    override val name: String = "getStoredDictValue"

    override val resultType: ValueType = ValueType.DICT
}
