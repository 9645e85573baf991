package com.galnorix.vmp.common.resources.span.color

import android.content.Context
import com.galnorix.core.color.HSLColor
import com.galnorix.core.color.RGBColor

/**
 * Ресурс цвета для [ColorResource], который модифицирует базовый цвет,
 * основываясь на его представлении в цветовой модели HSL (Оттенок, Насыщенность, Яркость).
 *
 * Позволяет изменить свойства цвета выборочно.
 * Основной цвет должен быть сохранён в поле [base].
 * Если значение HSL компоненты не задано (null), то она не изменяется относительно исходного цвета.
 *
 * @property base Исходный цвет, на основе которого выполняется модификация.
 * @property hue Задаваемый оттенок или null для сохранения исходного.
 * @property saturation Задаваемая насыщенность или null для сохранения исходной.
 * @property lightness Задаваемая яркость или null для сохранения исходной.
 */
class HSLColorResource : ColorResource {
    /**
     * Must be assigned before resolve is called. Reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var base: ColorResource

    var hue: Float? = null

    var saturation: Float? = null

    var lightness: Float? = null

    override fun resolve(context: Context): Int {
        // The base is resolved on every call, so a theme-dependent base follows the context given.
        val baseColor = RGBColor.fromArgb(base.resolve(context))
        val newColorHSL = HSLColor.fromRgb(baseColor)

        // A non-null component replaces the base value outright; it is not an offset. Null keeps
        // the base component.
        val newHue = hue ?: newColorHSL.getHue()
        val newSaturation = saturation ?: newColorHSL.getSaturation()
        val newLightness = lightness ?: newColorHSL.getLightness()

        val newColor = newColorHSL.copy(
                h = newHue,
                s = newSaturation,
                l = newLightness
            ).toRGB()

        return newColor.toArgb()
    }
}
