/*
 * Renders ChatThread items in a list, inflating one media-track row per holder and showing the
 * thread's text and an icon chosen by its type. The click listener must be assigned before the
 * first holder is created, because createViewHolder reads it. The ViewHolder calls that listener
 * when its item is clicked.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class SuggestionAdapter : BaseListItemDelegate<ChatThread, SuggestionAdapter.ViewHolder>() {
    lateinit var clickListener: Function1<ChatThread, Unit>

    override fun isForViewType(item: Item2): Boolean {
        return item is ChatThread
    }

    override fun bindViewHolder(item: ChatThread, viewHolder: ViewHolder, payload: List<*>) {
        viewHolder.bind(item)
    }

    override fun createViewHolder(viewGroup: ViewGroup): ViewHolder {
        var context = viewGroup.getContext()
        var layoutInflater = LayoutInflater.from(context)
        val listItemCommonMediaBinding = CommonMediaTrack.inflate(layoutInflater, viewGroup, false)
        // Each holder keeps the listener that was set when it was created, so reassigning the
        // listener later does not reach existing holders.
        val function1 = this.clickListener
        return ViewHolder(listItemCommonMediaBinding, function1)
    }

    class ViewHolder(private val binding: CommonMediaTrack, private val clickListener: Function1<ChatThread, Unit>) : ItemViewHolder<ChatThread>(binding.getRoot()) {
        public override fun onItemClick(view: View, item: ChatThread) {
            this.clickListener.invoke(item)
        }

        fun bind(item: ChatThread) {
            super.onBind(item)
            binding.title.setText(item.text)
            binding.icon.setImageResource(iconRes(item.type))
        }

        /**
         * This when expression covers both Type values, so a new value will not compile until it
         * is mapped to an icon.
         */
        fun iconRes(type: ChatThread.Type): Int {
            return when (type) {
                ChatThread.Type.HISTORY -> R.drawable.ic_history
                ChatThread.Type.SUGGESTION -> R.drawable.ic_suggestion
            }
        }
    }
}
