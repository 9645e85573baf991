/*
 * Wraps one callback entity in a one-element set so it can be used where a GenericItemDiffCallback
 * is needed.
 */
package com.galnorix.vmp.common.ui.utils

import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemCallbackEntity
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemDiffCallback

fun GenericItemCallbackEntity<*>.toDiffCallback(): GenericItemDiffCallback {
    return GenericItemDiffCallback(setOf(this))
}
