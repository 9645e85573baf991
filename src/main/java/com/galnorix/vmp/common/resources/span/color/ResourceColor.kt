package com.galnorix.vmp.common.resources.span.color

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Реализация [ColorResource] для цветов, определённых в XML-файлах (R.color).
 *
 * @property colorRes Идентификатор ресурса цвета.
 */
@JvmInline
value class ResourceColor(
    private val colorRes: Int
) : ColorResource {

    /**
     * Разрешает цвет из ресурса в конкретное значение Int.
     *
     * @param context Контекст, в котором будет получен цвет.
     *
     * @return Целочисленный код цвета.
     */
    override fun resolve(context: Context): Int {
        // ContextCompat.getColor throws Resources.NotFoundException for an unknown id. A color
        // state list yields its default color.
        return ContextCompat.getColor(context, colorRes)
    }
}
