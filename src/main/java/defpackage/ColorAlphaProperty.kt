/*
 * Exposes the alpha channel of ColorChannels as a getter-based property.
 */
package defpackage

object ColorAlphaProperty : GetterPropertyBase(
    ColorChannels::alpha
) {

    override val getterName: String =
        "getColorAlpha"

}
