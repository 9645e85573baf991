/*
 * Finds the fragment's root view by viewId and converts it with binder, which must be set before
 * invoke.
 */
package defpackage

internal class BindingFactory : Function1<Fragment, ViewBinding> {

    lateinit var binder: Function1<Any, Any>

    var viewId: Int = 0

    override fun invoke(fragment: Fragment): ViewBinding {
        val ref = ViewBindingUtils.findRootView(fragment as DialogHostFragment, viewId)
        return binder(ref) as ViewBinding
    }

}
