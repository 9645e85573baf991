/*
 * Supplies the fixed string getOptUrlFromDict as this named key.
 */
package defpackage

object OptUrlFromDictKey : NamedKey() {
    const val optUrlFromDict: String = "getOptUrlFromDict"


    override fun key(): String = optUrlFromDict
}
