package com.galnorix.vmp.common.resources.span.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Реализация [DrawableResource] для изображений, определённых в XML-файлах (R.drawable).
 *
 * @property drawableRes Идентификатор ресурса изображения.
 */
@JvmInline
value class ResourceDrawable(
    private val drawableRes: Int
) : DrawableResource {

    /**
     * Разрешает изображение из ресурса в конкретный экземпляр [Drawable].
     *
     * @param context Контекст, в котором будет получено изображение.
     * @return Конкретное [Drawable], соответствующее ресурсу.
     */
    override fun resolve(context: Context): Drawable {
        // getDrawable is nullable, and the !! turns a null into a NullPointerException here. An
        // unknown id throws Resources.NotFoundException.
        return ContextCompat.getDrawable(context, drawableRes)!!
    }
}
