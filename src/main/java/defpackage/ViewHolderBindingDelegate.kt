/*
 * Builds a binding for a view holder by getting its view from viewProvider and passing it to
 * bindingFactory; both must be assigned before invoking.
 */
package defpackage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolderBindingDelegate<VB : ViewBinding> protected constructor() : (RecyclerView.ViewHolder) -> VB {

    lateinit var viewProvider: (viewHolder: RecyclerView.ViewHolder) -> View
    lateinit var bindingFactory: (View) -> VB

    override fun invoke(viewHolder: RecyclerView.ViewHolder) : VB {
        val view = viewProvider(viewHolder)
        return bindingFactory(view)
    }
}
