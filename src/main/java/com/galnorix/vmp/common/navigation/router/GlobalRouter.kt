/*
 * Sends navigation requests to whichever navigator the NavigatorProvider holds, turning each
 * direction into a screen through ScreenProvider. Results travel two ways: navigateWithResult
 * registers a callback on a private ResultWire under the direction's resultKey, and sendResult
 * delivers data both to that wire and to the ResultsHandler. External directions are launched for
 * result under their own resultKey. Dialogs, toasts and snackbars go straight to the navigator.
 */
package com.galnorix.vmp.common.navigation.router

import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.entity.ExternalDirection
import com.galnorix.vmp.common.navigation.entity.WithResultDirection
import com.galnorix.vmp.common.navigation.matcher.ScreenProvider
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.common.navigation.result.ResultListener
import com.galnorix.vmp.common.navigation.result.ResultWire
import com.galnorix.vmp.common.navigation.router.result.ResultsHandler
import com.galnorix.vmp.common.navigation.screen.FragmentScreen
import com.galnorix.vmp.common.resources.span.string.text.TextResource

interface GlobalRouter {
    fun backToRoot()
    fun goBack()
    fun navigateTo(direction: Direction)
    fun navigateToFragments(fragmentDirections: List<Direction>)
    fun navigateWithResult(direction: WithResultDirection, onResult: (Any) -> Unit)
    fun navigateExternal(direction: ExternalDirection)
    fun showAlertDialog(
        title: TextResource? = null,
        message: TextResource? = null,
        action: TextResource? = null,
        secondAction: TextResource? = null,
        onAction: (() -> Unit)? = null
    )

    fun showToast(message: TextResource)
    /**
     * Closes any open dialogs before the toast, so implementers only need to supply dismissDialog
     * and showToast.
     */
    fun showMessage(message: TextResource) {
        dismissDialog()
        showToast(message)
    }
    fun showSnackbar(message: TextResource)
    fun dismissDialog()
    fun sendResult(key: String, data: Any)


    class BaseGlobalRouter(
        private val screenProvider: ScreenProvider,
        private val navigatorProvider: NavigatorProvider,
        private val resultsHandler: ResultsHandler,
    ) : GlobalRouter {

        // This router owns the wire, so callbacks from navigateWithResult can only be reached by
        // sendResult on this same instance.
        private val resultWire = ResultWire()

        private fun registerResultListener(key: String, listener: ResultListener) {
            resultWire.register(key, listener)
        }

        // The navigator is read from the provider on every call rather than cached, so each call
        // uses the navigator current at that moment.
        override fun showAlertDialog(title: TextResource?, message: TextResource?, action: TextResource?, secondAction: TextResource?, onAction: (() -> Unit)?) {
            navigatorProvider.navigator.showDialog(title, message, action, secondAction, onAction)
        }

        override fun goBack() = navigatorProvider.navigator.goBack()
        override fun navigateWithResult(direction: WithResultDirection, onResult: (Any) -> Unit) {
            // The listener is bound to the key before navigating, so it is already in place when
            // the destination screen opens.
            registerResultListener(
                key = direction.resultKey,
                listener = ResultListener { result -> onResult(result) }
            )
            navigateTo(direction)
        }

        override fun navigateTo(direction: Direction) {
            val screen = screenProvider.findScreen(direction)
            navigatorProvider.navigator.navigateTo(screen)
        }

        override fun navigateToFragments(fragmentDirections: List<Direction>) {
            navigatorProvider.navigator.newRootChain(fragmentDirections.map {
                // The map runs eagerly, so any direction that is not a FragmentScreen throws
                // IllegalStateException before newRootChain is called, and no partial chain is
                // applied.
                screenProvider.findScreen(it) as? FragmentScreen
                    ?: error("Only fragment screen is allowed for this navigation type")
            })
        }

        override fun showToast(message: TextResource) {
            navigatorProvider.navigator.showToast(message)
        }

        override fun sendResult(key: String, data: Any) {
            // The result goes to both channels: listeners on this router and scopes registered
            // with the ResultsHandler.
            resultWire.deliver(key, data)
            resultsHandler.deliverResult(key, data)
        }

        override fun showSnackbar(message: TextResource) {
            navigatorProvider.navigator.showSnackbar(message)
        }

        override fun dismissDialog() {
            navigatorProvider.navigator.dismissDialogs()
        }

        override fun navigateExternal(direction: ExternalDirection) {
            val screen = screenProvider.findScreen(direction)
            navigatorProvider.navigator.launchForResult(screen, direction.resultKey)
        }

        override fun backToRoot() {
            navigatorProvider.navigator.backToRoot()
        }
    }
}
