/*
 * Renders PersonList blocks. Each holder hosts a HorizontalPersonsList and reports two kinds of
 * click to a shared BlockClickListener. A tap on a person yields PersonClicked with that person
 * and the block's position, and a tap on the block yields BlockClicked. The nested list attaches
 * when the holder's RecyclerView is attached and receives the block's data on each bind.
 */
package defpackage

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView

class PeopleBlockDelegate(private val blockClickListener: BlockClickListener) :
    BindingAdapter<PersonList, PeopleBlockDelegate.ViewHolder>() {

    class ViewHolder(
        binding: PeopleBlockBinding,
        private val blockClickListener: BlockClickListener
    ) : CommonItemBlockViewHolder<PersonList>(binding) {

        private val personsList =
            with(itemView.resources) {
                HorizontalPersonsList(this, object : PersonViewHolder.Listener {
                    override fun onPersonClick(person: Person) {
                        blockClickListener.onEvent(
                            BlockClickListener.Event.PersonClicked(person, blockPosition)
                        )
                    }
                })
            }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            personsList.attachTo(recyclerView)
        }

        override fun onBindViewHolder(recyclerView: RecyclerView, block: PersonList, payloads: List<Any>) {
            personsList.bind(block)
        }

        override fun bind(block: PersonList) {
            // Setting the listener replaces any earlier one, so rebinding never stacks handlers.
            itemView.setOnClickListener {
                blockClickListener.onEvent(BlockClickListener.Event.BlockClicked(blockPosition))
            }
        }
    }

    override fun isForViewType(item: ListItem): Boolean = item is PersonList

    override fun createViewHolder(binding: PeopleBlockBinding): ViewHolder =
        ViewHolder(binding, blockClickListener)
}
