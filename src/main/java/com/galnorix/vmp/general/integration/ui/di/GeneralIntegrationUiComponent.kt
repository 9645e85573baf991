/*
 * Exposes the general integration's UI objects, a track state handler and a sign-out dialog
 * facade. GeneralIntegrationUiComponentInternal supplies them by delegating to its module.
 */
package com.galnorix.vmp.general.integration.ui.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.common.ui.utils.handler.CommonLocalTrackStateHandler
import com.galnorix.vmp.general.integration.ui.facade.GeneralSignOutDialogFacade

interface GeneralIntegrationUiComponent : DIComponent {

    val trackStateHandler: CommonLocalTrackStateHandler

    val signOutDialogFacade: GeneralSignOutDialogFacade
}
