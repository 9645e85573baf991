/*
 * A contract whose input is already a complete Intent.
 */
package com.galnorix.vmp.common.navigation.router.result

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

abstract class ResultContract<T> : ActivityResultContract<Intent, T>() {
    /**
     * Returns the input unchanged.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input
}
