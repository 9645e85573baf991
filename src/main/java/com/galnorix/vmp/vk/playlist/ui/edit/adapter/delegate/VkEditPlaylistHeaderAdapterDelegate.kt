/*
 * Shows the header row of the edit-playlist list, with cover, title and description fields. The
 * view holder wires its listeners once, when it is created, and bind then only pushes the item's
 * title, description and cover state through the header binder. Text edits and cover taps flow out
 * through Callback, and a title error can be pushed back in through showTitleError.
 */
package com.galnorix.vmp.vk.playlist.ui.edit.adapter.delegate

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.resolveToString
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.utils.bindEditText
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.vk.playlist.ui.binder.VkEditPlaylistHeaderBinder
import com.galnorix.vmp.vk.playlist.ui.databinding.ViewPlaylistEditHeaderBinding
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.model.VkEditPlaylistHeaderUi

internal class VkEditPlaylistHeaderAdapterDelegate(
    private val callback: Callback
) : BaseListItemDelegate<VkEditPlaylistHeaderUi, VkEditPlaylistHeaderAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: BaseListItem): Boolean {
        return item is VkEditPlaylistHeaderUi
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = ViewPlaylistEditHeaderBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return ViewHolder(binding = binding, callback = callback)
    }

    /**
     * The payload is ignored, so every update to the header redraws it in full.
     */
    override fun bind(item: VkEditPlaylistHeaderUi, viewHolder: ViewHolder, payload: List<Any>) {
        viewHolder.bindItem(item)
    }

    class ViewHolder(
        private val binding: ViewPlaylistEditHeaderBinding,
        private val callback: Callback
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * One binder per holder, reused for every bind of this header.
         */
        private val binder = VkEditPlaylistHeaderBinder()

        /**
         * Listeners are attached here rather than in bindItem, so a recycled holder never gains a
         * second watcher that would report each edit twice.
         */
        init {
            binding.imagePlaylistCover.setOnClickAction {
                callback.onCoverClick()
            }

            binding.inputPlaylistDescription.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                override fun afterTextChanged(text: Editable?) {
                    // Fires after every edit, so typing a five-letter title sends five callbacks,
                    // one per keystroke.
                    val newDescription = text.toString()
                    callback.onDescriptionChanged(newDescription)
                }
            })

            binding.inputPlaylistTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                override fun afterTextChanged(text: Editable?) {
                    val newTitle = text.toString()
                    callback.onTitleChanged(newTitle)
                }
            })

            // Links the title layout to its input field, the same field whose error showTitleError
            // sets.
            binding.inputLayoutPlaylistTitle.bindEditText(binding.inputPlaylistTitle)
        }

        fun bindItem(item: VkEditPlaylistHeaderUi) {
            binder.bind(binding, item.title, item.description, item.coverState)
        }

        /**
         * Resolves the text resource against this row's context, so the error shows in the current
         * locale and resources.
         */
        fun showTitleError(errorText: TextResource) {
            binding.inputLayoutPlaylistTitle.error = errorText.resolveToString(binding.root.context)
        }
    }

    /**
     * Implemented by the adapter's owner; each method is called straight from a listener, once per
     * event.
     */
    interface Callback {
        fun onTitleChanged(title: String)
        fun onDescriptionChanged(description: String)
        fun onCoverClick()
    }
}
