/*
 * Image view helpers that show or hide a DrawableResource, tint from a ColorResource, and load
 * URLs through Glide with optional fallback drawables. Every URL load ends in loadUrl, which
 * clears the view's earlier request before starting the new one.
 */
package com.galnorix.vmp.common.ui.utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.ui.R

/**
 * With no placeholder or error drawable, the view stays empty while loading and on failure.
 */
val defaultOptions = RequestOptions().placeholder(null as Drawable?).error(null as Drawable?)

fun ImageView.setNonNullDrawableResource(drawableResource: DrawableResource) {
    setDrawableResource(drawableResource)
}

fun ImageView.setDrawableResource(drawableResource: DrawableResource?) {
    // A null resource hides the view, and a non-null one shows it again, so reused views get their
    // visibility back.
    if (drawableResource == null) {
        this.visibility = View.GONE
    } else {
        this.visibility = View.VISIBLE
        setImageDrawable(drawableResource.resolve(context))
    }
}

fun ImageView.loadUrl(
    url: String?,
    requestOptions: RequestOptions = defaultOptions
) {
    Glide.with(this).clear(this)
    Glide.with(this).load(url).apply(requestOptions).into(this)
}

fun AppCompatImageView.setTintResource(colorResource: ColorResource) {
    imageTintList = ColorStateList.valueOf(colorResource.resolve(context))
}

fun ImageView.loadUrlWithFallback(url: String?, @DrawableRes fallback: Int) {
    // The same drawable serves as the placeholder during the load and as the image on failure.
    val options = RequestOptions().placeholder(fallback)
        .error(fallback)
    loadUrl(url, options)
}

fun ImageView.loadUrlWithPlaceholder(url: String?) {
    loadUrlWithFallback(url, R.drawable.placeholder)
}
