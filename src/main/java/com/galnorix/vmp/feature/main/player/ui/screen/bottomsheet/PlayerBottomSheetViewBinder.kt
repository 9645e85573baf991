/*
 * Wraps PlayerBottomSheetBinding.bind as a ViewGroup-to-tvh function, so the binder can be passed
 * wherever that function type is expected.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet

import android.view.ViewGroup
import defpackage.PlayerBottomSheetBinding
import defpackage.tvh

class PlayerBottomSheetViewBinder : (ViewGroup) -> tvh {
    override fun invoke(viewGroup: ViewGroup): tvh {
        return PlayerBottomSheetBinding.bind(viewGroup)
    }
}
