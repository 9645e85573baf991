/*
 * Implements the component by building its objects from the dependencies, which it also delegates
 * to for router, accountManager and localMediaStorage. The sign-out facade is created lazily on
 * first read and then reused. The track state handler is rebuilt on each read.
 */
package com.galnorix.vmp.general.integration.ui.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.general.integration.ui.facade.GeneralSignOutDialogFacade
import com.galnorix.vmp.general.integration.ui.facade.GeneralSignOutDialogFacadeImpl

internal interface GeneralIntegrationUiComponentModule : GeneralIntegrationUiComponent {
    class Impl(
        private val dependencies: GeneralIntegrationUiComponentDependencies,
    ) : GeneralIntegrationUiComponentModule,
        GeneralIntegrationUiComponentDependencies by dependencies {

        private val _signOutDialogFacade: GeneralSignOutDialogFacade by lazyNone { createSignOutDialogFacade() }
        override val signOutDialogFacade: GeneralSignOutDialogFacade get() = _signOutDialogFacade

        // A new handler is created on every access
        override val trackStateHandler: CommonLocalTrackStateHandler
            get() = CommonLocalTrackStateHandler(localMediaStorage = localMediaStorage)

        /**
         * Called only by the lazy delegate behind _signOutDialogFacade; router and accountManager
         * are read from the dependencies at that moment.
         */
        private fun createSignOutDialogFacade(): GeneralSignOutDialogFacade {
            return GeneralSignOutDialogFacadeImpl(
                globalRouter = router,
                vkAccountManager = accountManager
            )
        }
    }
}
