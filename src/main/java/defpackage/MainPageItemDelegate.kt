/*
 * Shows RadioMainPageItem entries in a list: the delegate claims items of that type, inflates a
 * card view holder and binds each item's background colour, title and icon. Clicks are forwarded
 * to the callback passed in. After each bind, the icon's height is set to 70% of the item height.
 * This happens at once if the card is already laid out, or else once on its next layout pass.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class MainPageItemDelegate(
    val onClick: (RadioMainPageItem) -> Unit
) : BaseListItemDelegate<RadioMainPageItem, MainPageItemDelegate.ViewHolder>() {

    override fun isForViewType(item: ListItem): Boolean {
        return item is RadioMainPageItem
    }

    /**
     * The payload is ignored, so every bind redraws colour, title, icon and height in full.
     */
    override fun onBindViewHolder(
        item: RadioMainPageItem,
        viewHolder: ViewHolder,
        payload: MutableList<Any?>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        // Inflated with the parent so its layout params apply, but not attached, since the list
        // adds the view itself.
        return ViewHolder(
            binding = ItemRadioMainPageBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            ),
            onClick = onClick
        )
    }

    class ViewHolder(
        val binding: ItemRadioMainPageBinding,
        val onClick: (RadioMainPageItem) -> Unit
    ) : ItemViewHolder<RadioMainPageItem>(binding.root) {

        override fun bind(item: RadioMainPageItem) {
            super.bindItem(item)

            // 设置卡片背景颜色
            binding.root.setCardBackgroundColor(item.backgroundColor)
            // 设置文字
            binding.textRadioMainTitle.setText(item.title)
            // 设置图片
            val imageView = binding.imageRadioMainIcon
            imageView.loadImage(item.icon)

            // 动态设置图片高度为卡片高度的70%
            adjustCardHeight()
        }

        override fun onItemClick(view: View, item: RadioMainPageItem) {
            onClick.invoke(item)
        }

        /**
         * 动态调整图片高度为卡片高度的70%
         */
        fun adjustCardHeight() {
            val imageView = binding.imageRadioMainIcon
            // Throws ClassCastException unless the parent gives the image margin layout params.
            val layoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams

            val cardView = binding.root

            // 如果布局已经完成，直接设置高度
            if (cardView.isLaidOut && !cardView.isLayoutRequested) {
                // Example: a 200 px tall item gives (200 * 0.7f).toInt() = 140 px; fractions are
                // truncated.
                val cardHeight = itemView.height
                layoutParams.height = (cardHeight * 0.7f).toInt()
                imageView.layoutParams = layoutParams
            } else {
                // 如果布局还未完成，添加布局监听器
                cardView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so it fires only once; setting layoutParams requests
                        // another layout, which would otherwise call this again.
                        v.removeOnLayoutChangeListener(this)
                        val cardHeight = itemView.height
                        layoutParams.height = (cardHeight * 0.7f).toInt()
                        imageView.layoutParams = layoutParams
                    }
                })
            }
        }
    }
}
