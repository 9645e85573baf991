/*
 * Getter named getColorRed that returns the red channel of a ColorChannels value.
 */
package defpackage

internal object GetColorRedProperty : GetterPropertyBase<ColorChannels>({ colorProperty -> colorProperty.red }) {

    override fun getName(): String = "getColorRed"
}
