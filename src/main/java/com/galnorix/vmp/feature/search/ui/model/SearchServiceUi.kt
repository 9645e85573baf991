/*
 * Holds a service's title, drawable resource id and colour int.
 */
package com.galnorix.vmp.feature.search.ui.model

import androidx.annotation.ColorInt

class SearchServiceUi(
    val title: String,
    val icon: Int,
    @ColorInt val color: Int
)
