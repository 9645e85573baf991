/*
 * A singleton NamedKey that reports getDictOptUrl as its key name.
 */
package defpackage

object DictOptUrlKey : NamedKey() {
    val NAME = "getDictOptUrl"
    override fun keyName(): String {
        return NAME
    }
}
