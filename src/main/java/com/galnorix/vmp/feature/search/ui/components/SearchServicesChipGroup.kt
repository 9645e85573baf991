/*
 * Declares a Material ChipGroup subclass whose JvmOverloads constructor lets it be built from code
 * or inflated from XML, and which holds a LayoutInflater for its context.
 */
package com.galnorix.vmp.feature.search.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.chip.ChipGroup

class SearchServicesChipGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ChipGroup(context, attrs, defStyleAttr) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
}
