/*
 * Supplies the fixed string "getDictOptNumber" as this dictionary key provider's key.
 */
package defpackage

object DictOptNumberKey : DictKeyProvider2() {

    private val dictOptNumber = "getDictOptNumber"

    override val key: String
        get() = dictOptNumber
}
