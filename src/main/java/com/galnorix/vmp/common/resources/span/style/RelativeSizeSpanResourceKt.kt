@file:JvmName("RelativeSizeSpanResourceKt")

package com.galnorix.vmp.common.resources.span.style

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AnyRes

/**
 * Читает значение в виде [Float] из ресурса
 *
 * Предназначено для ресурсов типа `item` с плавающей точкой. Например,
 * ```xml
 * <item name="name" type="dimen" format="float">0.8</item>
 * ```
 */
fun Resources.loadResourceFloat(@AnyRes resId: Int): Float =
    TypedValue().also { value -> getValue(resId, value, true) }.float
