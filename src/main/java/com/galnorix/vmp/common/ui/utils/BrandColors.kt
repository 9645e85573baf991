/*
 * Holds the four brand color resource ids in a fixed order.
 */
package com.galnorix.vmp.common.ui.utils

import com.galnorix.vmp.common.ui.R

object BrandColors {
    val colors = listOf(R.color.brand_1, R.color.brand_2, R.color.brand_3, R.color.brand_4)
}
