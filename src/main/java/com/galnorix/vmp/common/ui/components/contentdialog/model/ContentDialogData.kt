package com.galnorix.vmp.common.ui.components.contentdialog.model

import android.os.Parcelable
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import kotlinx.parcelize.Parcelize

/**
 * Основная модель контента
 *
 * @property title заголовок
 * @property ownerText владелец контента (кликабельный или нет)
 * @property description краткое описание контента
 * @property image изображение контента
 * @property headerActions кнопки заголовка
 * @property primaryActions основные кнопки
 */
@Parcelize
class ContentDialogData(
    val title: TextResource,
    val ownerText: ContentDialogAction.OwnerText,
    val description: TextResource?,
    val image: String?,
    val headerActions: List<ContentDialogAction.Button.Header>,
    val primaryActions: List<ContentDialogAction.Button.Primary>
) : Parcelable
