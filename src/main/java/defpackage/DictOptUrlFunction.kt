/*
 * Declares a singleton function whose aglett reports the name getDictOptUrl.
 */
package defpackage

object DictOptUrlFunction : l23() {
    val NAME = "getDictOptUrl"

    override fun aglett(): String = NAME
}
