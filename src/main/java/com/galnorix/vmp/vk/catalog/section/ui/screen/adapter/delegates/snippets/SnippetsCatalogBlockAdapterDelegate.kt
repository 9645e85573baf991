/*
 * Shows the snippets catalog block as one row in a delegate-based RecyclerView list. The delegate
 * handles only ItemSnippetsCatalogBlockUi items, inflates the block layout and gives every holder
 * the same openSnippetsClick callback. The holder connects the reset button to that callback once,
 * when it is created, and bindBlock fills in the title, subtitle and three preview images each
 * time the row is bound.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.snippets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.loadUrl
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.vk.catalog.section.ui.databinding.ItemBlockSnippetsBinding
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemSnippetsCatalogBlockUi

internal class SnippetsCatalogBlockAdapterDelegate(
    private val openSnippetsClick: () -> Unit
) : BaseListItemDelegate<ItemSnippetsCatalogBlockUi, SnippetsCatalogBlockAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean = item is ItemSnippetsCatalogBlockUi

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = ItemBlockSnippetsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding, openSnippetsClick)
    }

    /**
     * The payload is ignored, so every bind, including a partial update, redraws all texts and
     * images.
     */
    override fun bind(item: ItemSnippetsCatalogBlockUi, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bindBlock(item)
    }


    class ViewHolder(
        private val binding: ItemBlockSnippetsBinding,
        private val openSnippetsClick: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set once here rather than in bindBlock because the callback takes no
         * item, so it stays the same when the holder is rebound to another block.
         */
        init {
            binding.buttonReset.setOnClickListener {
                openSnippetsClick()
            }
        }

        fun bindBlock(
            snippetsBlock: ItemSnippetsCatalogBlockUi,
        ) = with(binding) {
            primaryText.setTextResource(snippetsBlock.title)
            secondaryText.setTextResource(snippetsBlock.subTitle)

            // images is read through its first, second and third components, so exactly three
            // image views are filled, one for each component.
            image1.loadUrl(snippetsBlock.images.first)
            image2.loadUrl(snippetsBlock.images.second)
            image3.loadUrl(snippetsBlock.images.third)

        }

    }

}
