package com.galnorix.vmp.common.resources.span.color

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import java.io.Serializable

/**
 * Интерфейс, представляющий ресурс цвета, который можно "разрешить" в целочисленное значение цвета.
 *
 * Реализации инкапсулируют источник цвета: конкретное значение ARGB, ресурс или атрибут темы.
 */
interface ColorResource : Serializable {

    /**
     * Разрешает цвет в целочисленный код цвета (ARGB) в заданном контексте.
     *
     * @param context Контекст, в котором выполнится разрешение цвета (необходим для получения
     *                цвета из ресурсов или атрибутов темы).
     * @return Целочисленный код цвета в формате ARGB.
     */
    fun resolve(context: Context): Int

    /**
     * Factories return the interface type, so callers never name the value classes. Stored as
     * ColorResource, those value classes are boxed.
     */
    companion object {
        /**
         * Создаёт [ColorResource] как обёртку над ресурсом цвета из R.color.
         */
        fun ofColorRes(@ColorRes colorRes: Int): ColorResource = ResourceColor(colorRes)

        /**
         * Создаёт [ColorResource] как обёртку над атрибутом цвета из R.attr.
         */
        fun ofAttrColorRes(@AttrRes attrColorRes: Int): ColorResource = AttrResourceColor(attrColorRes)

        // The same factories under the names most callers use.
        fun fromAttr(@AttrRes attrColorRes: Int): ColorResource = ofAttrColorRes(attrColorRes)

        fun fromRes(@ColorRes colorRes: Int): ColorResource = ofColorRes(colorRes)
    }
}
