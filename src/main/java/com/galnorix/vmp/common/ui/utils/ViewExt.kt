/*
 * Extensions on View that adapt click listeners to lambdas, show or hide a view by nullability,
 * hide the soft keyboard, reach the attached lifecycle's coroutine scope and clip the view to
 * rounded corners.
 */
package com.galnorix.vmp.common.ui.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.galnorix.vmp.common.ui.view.CornersRadiusOutlineProvider

fun View.setOnClickAction(action: (view: View) -> Unit) {
    setOnClickListener { view -> action(view) }
}

fun View.setOnLongClickAction(action: (view: View) -> Boolean) {
    setOnLongClickListener { view -> action(view) }
}

/**
 * A null value sets GONE and skips run; otherwise the view is made VISIBLE before run binds the
 * value.
 */
fun <T : Any> View.bindNullableValue(value: T?, run: (value: T) -> Unit) {
    if (value == null) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        run(value)
    }
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Throws when neither this view nor any of its parents has a lifecycle owner set.
 */
val View.lifecycleScope: LifecycleCoroutineScope
    get() = findViewTreeLifecycleOwner()!!.lifecycleScope

fun View.setCornerRadiusRes(radiusRes: Int) {
    setCornerRadius(context.resources.getDimension(radiusRes))
}

fun View.setCornerRadius(radius: Float) {
    // Включаем обрезку
    clipToOutline = true
    // Устанавливаем кастомный провайдер
    outlineProvider = CornersRadiusOutlineProvider(radius)
}
