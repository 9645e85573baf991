package com.galnorix.vmp.common.ui.components.contentdialog.model

import android.os.Parcelable
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import kotlinx.parcelize.Parcelize

/**
 * Действие диалога контента
 *
 * @property title текст действия
 */
@Parcelize
sealed class ContentDialogAction(
    open val title: TextResource
) : Parcelable {

    /**
     * Базовые параметры кнопки
     *
     * @property id id действия
     * @property title текст на кнопке
     * @property drawable иконка на кнопке
     * @property enabled флаг активности кнопки
     */
    @Parcelize
    sealed class Button(
        open val id: String,
        override val title: TextResource,
        open val drawable: DrawableResource,
        open val enabled: Boolean
    ) : ContentDialogAction(title), Parcelable {

        /**
         * Кнопка в заголовке
         *
         * @property id id действия иконки
         * @property drawable иконка
         * @property title текст иконки
         * @property enabled флаг активности иконки
         */
        @Parcelize
        class Header(
            override val id: String,
            override val drawable: DrawableResource,
            override val title: TextResource,
            override val enabled: Boolean = true
        ) : Button(id, title, drawable, enabled)

        /**
         * Основная кнопка
         *
         * @property id id действия кнопки
         * @property drawable иконка
         * @property title текст кнопки
         * @property enabled флаг активности кнопки
         * @property tint цвет кнопки
         */
        @Parcelize
        class Primary(
            override val id: String,
            override val drawable: DrawableResource,
            override val title: TextResource,
            override val enabled: Boolean = true,
            val tint: ColorResource? = null
        ) : Button(id, title, drawable, enabled)
    }

    /**
     * Блок с именем владельца контента
     *
     * @property title текст блока
     */
    @Parcelize
    sealed class OwnerText(
        override val title: TextResource
    ) : ContentDialogAction(title), Parcelable {

        /** Кликабельный блок */
        @Parcelize
        class Clickable(override val title: TextResource) : OwnerText(title)

        /** Некликабельный блок */
        @Parcelize
        class Simple(override val title: TextResource) : OwnerText(title)
    }
}
