/*
 * Renders profile rows in a list: only ProfileItem entries are claimed, each holder inflates an
 * AccountProfileBinding, and bind fills in the title, the optional display name and the avatar.
 * Logout taps pass from the button through the holder to the adapter's OnLogoutClickListener,
 * carrying the item that holder last bound.
 */
package defpackage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class AccountProfileAdapter(
    private val clickListener: OnLogoutClickListener
) : BaseListAdapter<ProfileItem, AccountProfileAdapter.ViewHolder>() {

    /**
     * Matching uses a runtime type check, so ProfileItem subclasses also match.
     */
    override fun isForViewType(item: Item2): Boolean {
        return item is ProfileItem
    }

    override fun bindViewHolder(item: ProfileItem, viewHolder: ViewHolder, payload: List<Any?>) {
        viewHolder.bind(item)
    }

    override fun createViewHolder(viewGroup: ViewGroup): ViewHolder {
        return ViewHolder(
            binding = AccountProfileBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
            clickListener = clickListener
        )
    }

    interface OnLogoutClickListener {
        fun onLogoutClick(item: ProfileItem)
    }

    class ViewHolder(
        private val binding: AccountProfileBinding,
        private val clickListener: OnLogoutClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var currentItem: ProfileItem

        /**
         * The listener is attached once per holder and reads currentItem at tap time, so bind must
         * run before any tap.
         */
        init {
            binding.btnAccountProfileLogout.setOnSafeClickListener {
                clickListener.onLogoutClick(currentItem)
            }
        }

        fun bind(item: ProfileItem) {
            currentItem = item
            binding.textAccountProfileTitle!!.apply {
                TextBinder.setText(this, item.title)
                // The title stays on one line when a display name sits under it and may wrap
                // otherwise.
                isSingleLine = item.displayName != null
            }
            binding.textAccountProfileDisplayName.apply {
                TextBinder.setNullableText(this, item.displayName)
            }
            binding.imageAccountProfileAvatar.apply {
                ImageLoader.load(this, item.avatarUrl, ShareIcons.avatarPlaceholder)
            }
        }
    }
}
