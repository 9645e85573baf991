package com.galnorix.vmp.common.resources.span.color

import android.content.Context
import com.google.android.material.color.MaterialColors

/**
 * Реализация [ColorResource], которая разрешает цвет из атрибута темы
 * (например, `R.attr.colorPrimary`, `R.attr.colorSurface`) в зависимости от *текущей*
 * темы, контекст которой используется.
 *
 * @property attrRes Идентификатор атрибута цвета из темы (@AttrRes).
 */
@JvmInline
value class AttrResourceColor(
    private val attrRes: Int
) : ColorResource {

    /**
     * Разрешает цвет из атрибута текущей темы в конкретное значение Int.
     *
     * @param context Контекст с применённой темой, из которой будет получен цвет.
     * @return Целочисленный код цвета (ARGB), либо 0, если атрибут не найден.
     */
    override fun resolve(context: Context): Int {
        // MaterialColors.getColor returns the default 0 (fully transparent) rather than throwing
        // when the theme lacks the attribute. The result depends on the theme of the context that
        // is passed in.
        return MaterialColors.getColor(context, attrRes, 0)
    }
}
