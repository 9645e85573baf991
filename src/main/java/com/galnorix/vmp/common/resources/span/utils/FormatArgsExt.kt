package com.galnorix.vmp.common.resources.span.utils

import android.content.Context
import com.galnorix.vmp.common.resources.span.string.text.NumberResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource

/**
 * Преобразует список [TextResource] в массив аргументов формата.
 *
 * Правило:
 * - [NumberResource] → вставляет своё числовое значение
 * - остальные типы → разрешаются через [resolve]
 *
 * @receiver список ресурсов
 * @param context контекст для разрешения нечисловых ресурсов
 * @return массив аргументов формата
 */
internal fun List<TextResource>.toFormatArgs(context: Context): Array<Any?> =
    map { resource ->
        when (resource) {
            is NumberResource -> resource.value
            else -> resource.resolve(context)
        }
    }.toTypedArray()
