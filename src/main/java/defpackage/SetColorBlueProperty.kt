/*
 * Setter named setColorBlue that repacks a color, keeping alpha, red and green and converting blue
 * from the given Double.
 */
package defpackage

internal object SetColorBlueProperty : SetterPropertyBase<ColorChannels, Double>({ colorProperty, value ->
    ColorChannels.pack(
        alpha = colorProperty.alpha,
        red = colorProperty.red,
        green = colorProperty.green,
        blue = ColorChannel.fromDouble(value))
}) {

    override fun getName(): String = "setColorBlue"
}
