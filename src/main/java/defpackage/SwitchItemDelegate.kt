/*
 * Shows a switch list row and reports its checked state together with the adapter position. The
 * delegate claims SwitchContent items and creates holders that share one optional listener.
 * Binding fills the common card content and sets the switch from the item. The holder reports
 * through two paths: its onClick override flips the switch, and a click handler on the switch
 * itself reports the switch's current state.
 */
package defpackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.materialswitch.MaterialSwitch

class SwitchItemDelegate(val switchChangeListener: SwitchChangeListener?) :
    BaseListItemDelegate<ListContent.Content.SwitchContent, SwitchItemDelegate.ViewHolder>(),
    SwitchMarker {

    override fun isForViewType(item: ListItem): Boolean {
        return item is ListContent.Content.SwitchContent
    }

    override fun bindViewHolder(
        item: ListContent.Content.SwitchContent,
        viewHolder: ViewHolder,
        payload: List<Any>
    ) {
        viewHolder.bindContent(item)
    }

    override fun createViewHolder(viewGroup: ViewGroup): ViewHolder {
        val inflate = ListSwitchItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(inflate, switchChangeListener)
    }

    class ViewHolder(val binding: ListSwitchItemBinding, val switchChangeListener: SwitchChangeListener?) :
        ItemViewHolder<ListContent.Content.SwitchContent>(binding.root) {

        init {
            val switchContentListCardElement = binding.switchContentListCardElement
            // Set once per holder rather than per bind; it reports the switch's state as read at
            // click time, without toggling it.
            switchContentListCardElement.setOnClick { view -> onSwitchClick(this, switchContentListCardElement, view) }
        }

        fun bindContent(item: ListContent.Content.SwitchContent) {
            super.bind(item)
            CardElementBinder.bind(binding.viewContentListCardElementCommon, item)
            binding.switchContentListCardElement.setCheckedState(item.checked())
        }

        override fun onClick(view: View, item: ListContent.Content.SwitchContent) {
            super.onClick(view, item)
            val switchView = binding.switchContentListCardElement
            // The switch is flipped before the listener call, so the listener gets the new state;
            // with a null listener the switch still toggles.
            switchView.setChecked(!switchView.isChecked)
            switchChangeListener?.onSwitchChanged(getAdapterPosition(), switchView.isChecked)
        }

        companion object {
            private fun onSwitchClick(viewHolder: ViewHolder, switchView: MaterialSwitch, view: View) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no
                // longer bound, and that value is passed on unchanged.
                viewHolder.switchChangeListener?.onSwitchChanged(viewHolder.getAdapterPosition(), switchView.isChecked)
            }
        }
    }
}
