/*
 * Base for per-type diff callbacks; GenericItemDiffCallback chooses one whose itemClass equals the
 * runtime classes of both items.
 */
package com.galnorix.vmp.common.ui.recycler.diffcallback

import androidx.recyclerview.widget.DiffUtil
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

abstract class GenericItemCallbackEntity<T : BaseListItem?> : DiffUtil.ItemCallback<T>() {
    abstract val itemClass: Class<*>?
}
