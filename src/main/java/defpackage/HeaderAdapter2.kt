/*
 * Shows HeaderItem entries in a RecyclerView: isForViewType claims HeaderItem instances,
 * onCreateViewHolder inflates the header layout and passes the adapter's listener to each holder,
 * and onBindViewHolder fills title, subtitle, picture and follow button from the item.
 */
package defpackage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HeaderAdapter2(val clickListener: ClickListener) :
    BaseListAdapter<HeaderItem, HeaderAdapter2.HeaderViewHolder>() {
    interface ClickListener {
        fun onClick()
    }

    override fun isForViewType(item: Item2): Boolean {
        return item is HeaderItem
    }

    /**
     * The payload list is not read, so every bind, partial or not, resets all four views.
     */
    override fun onBindViewHolder(item: HeaderItem, viewHolder: HeaderViewHolder, payload: List<Any?>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): HeaderViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = HeaderBinding.inflate(inflater, viewGroup, false)
        return HeaderViewHolder(binding, clickListener)
    }

    class HeaderViewHolder(val binding: HeaderBinding, val clickListener: ClickListener) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set once when the holder is created rather than in bind, so recycled holders keep a
         * single listener; the callback carries no item.
         */
        init {
            binding.followButton.setOnClickListener {
                clickListener.onClick()
            }
        }
        fun bind(item: HeaderItem) {
            bindText(binding.textHeaderTitle, item.title)
            bindText(binding.textHeaderSubtitle, item.subtitle)
            ImageLoader.load(binding.imageHeaderPicture, item.imageUrl)
            bindFollowButton(item.followButtonStyle)
        }

        fun bindFollowButton(followButtonStyle: HeaderItem.FollowButtonStyle) = with (binding.followButton) {
            ButtonStyler.applyStyle(this, followButtonStyle.text)
            setIconResource(followButtonStyle.iconResource)
        }
    }
}
