/*
 * Contract for opening the sign-out dialog, with result handling bound to the passed callback
 * scope.
 */
package com.galnorix.vmp.general.integration.ui.facade

import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScope

interface GeneralSignOutDialogFacade {
    fun showSignOutDialog(resultCallbackScope: ResultCallbackScope)
}
