package defpackage

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Creates the view binding of a fragment by passing the view that [viewProvider] returns for it to [viewBindingFactory].
 */
internal class FragmentViewBindingDelegate<F : Fragment, T : ViewBinding> protected constructor() : Function1<F, T> {
    /**
     * Both properties must be assigned before invoke. Otherwise it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBindingFactory : Function1<Any?, T>
    lateinit var viewProvider : Function1<F, Any?>

    override operator fun invoke(fragment: F): T  = viewBindingFactory(viewProvider(fragment))
}
