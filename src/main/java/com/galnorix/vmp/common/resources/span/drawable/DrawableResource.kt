package com.galnorix.vmp.common.resources.span.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * Интерфейс, представляющий ресурс изображения (Drawable),
 * который можно "разрешить" в конкретный экземпляр [Drawable].
 *
 * Реализации инкапсулируют источник изображения, например ID ресурса.
 */
interface DrawableResource : Serializable {

    /**
     * Разрешает ресурс в экземпляр [Drawable].
     *
     * @param context Контекст, в котором выполнится разрешение ресурса
     * (необходим для получения системных ресурсов).
     * @return Конкретное [Drawable], готовое к использованию.
     */
    fun resolve(context: Context): Drawable

    /**
     * Only resource ids are wrapped, so implementations hold an id rather than a Drawable and stay
     * Serializable. The Drawable is obtained from the context on each resolve.
     */
    companion object {
        /**
         * Создаёт [DrawableResource] как обёртку над ID ресурса изображения.
         *
         * @param resId ID ресурса (например, `R.drawable.my_icon`).
         * @return [DrawableResource], представляющий изображение из ресурсов.
         */
        fun ofResource(@DrawableRes resId: Int): DrawableResource = ResourceDrawable(resId)

        // The same factory under the names most callers use.
        fun fromRes(@DrawableRes resId: Int): DrawableResource = ofResource(resId)

        fun ofResId(@DrawableRes resId: Int): DrawableResource = ofResource(resId)
    }
}
