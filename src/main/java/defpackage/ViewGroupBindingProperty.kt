/*
 * Builds a view binding from a ViewGroup by finding the child with the stored id and passing it to
 * binder.
 */
package defpackage

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

public class ViewGroupBindingProperty protected constructor() : LambdaBase<ViewBinding>(0), Function1<ViewGroup, ViewBinding> {
    @JvmField
    public var id: Int = 0

    @JvmField
    public var binder: ((view: View) -> ViewBinding)? = null

    override fun invoke(viewGroup: ViewGroup): ViewBinding {
        // Throws if no view has this id; binder must also be set first.
        val view = ViewCompat.requireViewById<View>(viewGroup, id)
        return binder!!.invoke(view)
    }
}
