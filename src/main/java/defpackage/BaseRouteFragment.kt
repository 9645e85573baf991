/*
 * Base holding a Router, which must be assigned before routing is read; back presses default to
 * not handled.
 */
package defpackage

abstract class BaseRouteFragment : CloseableViewModel() {


    lateinit var routing: Router

    open fun onRouteReady() {
    }

    open fun handlesBack(): Boolean {
        return false
    }
}
