/*
 * Abstract ViewModel base with no-op ready and back hooks; routingProvider is lateinit, so assign
 * it before reading.
 */
package com.galnorix.vmp.common.mvvm.view.vm

import androidx.lifecycle.ViewModel
import com.galnorix.vmp.common.navigation.provider.RoutingProvider

abstract class MvvmViewModel : ViewModel() {

    open fun onReady() {}

    /**
     * Method return true, if backPressed consumed
     */
    open fun onBackPressed(): Boolean = false

    lateinit var routingProvider: RoutingProvider
}
