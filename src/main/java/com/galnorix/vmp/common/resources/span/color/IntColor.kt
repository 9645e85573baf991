package com.galnorix.vmp.common.resources.span.color

import android.content.Context

/**
 * Прямой цвет.
 *
 * @property color Целочисленное значение цвета в формате ARGB.
 */
@JvmInline
value class IntColor(
    val color: Int
) : ColorResource {

    /**
     * The context is ignored and the stored ARGB value is returned as is.
     */
    override fun resolve(context: Context): Int {
        return color
    }
}
