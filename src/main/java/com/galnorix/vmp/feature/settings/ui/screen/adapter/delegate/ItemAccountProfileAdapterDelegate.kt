/*
 * Adapter delegate that shows an account profile row with a name, an optional display name, an
 * avatar and a button. It claims items of type ItemAccountProfileUi and inflates the row binding.
 * It then hands the binding and the listener to a ViewHolder. Binding stores the item, so a later
 * button click can report that item to the ClickListener given to the delegate.
 */
package com.galnorix.vmp.feature.settings.ui.screen.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.loadUrlWithFallback
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.common.ui.utils.setTextResourceOrHide
import com.galnorix.vmp.feature.settings.ui.databinding.ItemAccountProfileBinding
import com.galnorix.vmp.feature.settings.ui.screen.adapter.model.ItemAccountProfileUi

internal class ItemAccountProfileAdapterDelegate(
    private val clickListener: ClickListener
) : BaseListItemDelegate<ItemAccountProfileUi, ItemAccountProfileAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean = item is ItemAccountProfileUi

    override fun onCreateViewHolder(
        viewGroup: ViewGroup
    ): ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding = ItemAccountProfileBinding.inflate(inflater, viewGroup, false)

        return ViewHolder(binding, clickListener)
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    override fun bind(
        item: ItemAccountProfileUi,
        viewHolder: ViewHolder,
        payload: List<Any>
    ) = viewHolder.bind(item)

    class ViewHolder(
        private val binding: ItemAccountProfileBinding,
        private val clickListener: ClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        // Set on each bind; reading it before the first bind throws
        // UninitializedPropertyAccessException, so a click must come after binding.
        private lateinit var currentItem: ItemAccountProfileUi

        init {
            // The listener is set once per holder, not per bind; it reads currentItem at click
            // time, so a recycled holder reports the item it last showed.
            binding.button.setOnClickAction(::onLogoutClicked)
        }

        fun bind(item: ItemAccountProfileUi) {
            currentItem = item

            binding.subtitleText.apply {
                setTextResource(item.profileName)
                // The profile name is limited to one line only when a display name is also
                // present.
                setSingleLine(item.displayName != null)
            }

            binding.titleText.setTextResourceOrHide(item.displayName)

            binding.avatar.loadUrlWithFallback(item.image, R.drawable.ic_empty_user_avatar_32)
        }

        // The view argument is not used; only the bound item reaches the listener, which decides
        // what to do.
        private fun onLogoutClicked(view: View) {
            clickListener.onClick(currentItem)
        }
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface ClickListener {
        fun onClick(item: ItemAccountProfileUi)
    }
}
