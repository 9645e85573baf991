/*
 * A pass-through Intent contract that hands result parsing to a delegate.
 */
package com.galnorix.vmp.common.navigation.router.result

import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class ResultViaDelegateContract<T> : ResultContract<T>() {
    /**
     * Must be set before a result arrives, or parseResult throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegate: ActivityResultContract<Intent, T>
    override fun parseResult(resultCode: Int, intent: Intent?): T = delegate.parseResult(resultCode, intent)
}
