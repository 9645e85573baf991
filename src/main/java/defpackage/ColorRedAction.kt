/*
 * Setter that rebuilds a color with a new red channel, keeping alpha, green and blue.
 */
package defpackage

object ColorRedAction : SetterPropertyBase({ prevValue: ColorChannels, newValue: Double ->
    ColorChannels.argb(prevValue.alpha, toColorComponent(newValue), prevValue.green, prevValue.blue)
}) {
    private val NAME = "setColorRed"

    override fun propertyName() = NAME
}
