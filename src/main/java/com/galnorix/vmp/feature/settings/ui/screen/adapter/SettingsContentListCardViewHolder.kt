/*
 * Card view holder for the settings screen that keeps the base nested-list setup and adds spacing
 * around account profile rows. After the base class prepares the inner RecyclerView, one
 * SpacerDecorator is added. Its size lambdas turn fixed dp values into pixels. Its filter asks the
 * holder's adapter for each position's view type and compares that with the index of the account
 * profile delegate.
 */
package com.galnorix.vmp.feature.settings.ui.screen.adapter

import android.content.res.Resources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.components.databinding.CommonContentListCardBinding
import com.galnorix.vmp.common.ui.components.view.contentlistcard.adapter.delegates.ItemContentListCardViewHolder
import com.galnorix.vmp.common.ui.recycler.decorator.SpacerDecorator
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.feature.settings.ui.screen.adapter.delegate.ItemAccountProfileAdapterDelegate

internal class SettingsContentListCardViewHolder(
    binding: CommonContentListCardBinding,
    delegates: List<AdapterDelegate<List<BaseListItem>>>,
    diffCallback: DiffUtil.ItemCallback<BaseListItem>
) : ItemContentListCardViewHolder(binding, delegates, diffCallback) {

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        // The base setup runs first, so the decorator is added on top of whatever the base class
        // configures rather than replacing it.
        super.setupRecyclerView(recyclerView)

        val resources = recyclerView.resources

        // Matching rows get 16 dp above, 8 dp below and 4 dp on the left. The position passed to
        // each lambda is ignored by the spacing functions, so every matching row gets the same
        // spacing.
        recyclerView.addItemDecoration(
            SpacerDecorator(
                top = { getSpacingLarge(resources, it) },
                bottom = { getSpacingMedium(resources, it) },
                left = { getSpacingSmall(resources, it) },
                forViewType = { isAccountProfileViewType(delegateViewType = adapter.getItemViewType(it)) }
            )
        )
    }

    companion object {

        private fun getSpacingSmall(resources: Resources, layoutPosition: Int) =
            resources.dpToPx(4).toInt()

        private fun getSpacingMedium(resources: Resources, layoutPosition: Int) =
            resources.dpToPx(8).toInt()

        private fun getSpacingLarge(resources: Resources, layoutPosition: Int) =
            resources.dpToPx(16).toInt()

        /**
         * Declared as an extension on the holder so the companion can reach the holder's adapter.
         * It is true only when the view type equals the account profile delegate's index, so it
         * relies on view types being delegate indices.
         */
        private fun SettingsContentListCardViewHolder.isAccountProfileViewType(
            delegateViewType: Int
        ) = delegateViewType == adapter.indexOfDelegate(ItemAccountProfileAdapterDelegate::class)
    }
}
