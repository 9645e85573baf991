/*
 * Maps the style's indicator type to its matching indicator implementation and passes the same
 * style to it.
 */
package defpackage

public fun createIndicator(style: IndicatorConfig.Style): Indicator {
    return when (style.type()) {
        IndicatorConfig.Type.WORM -> WormIndicator(style)
        IndicatorConfig.Type.SLIDER -> SliderIndicator(style)
        IndicatorConfig.Type.SCALE -> ScaleIndicator(style)
    }
}
