/*
 * Builds the view model factory for the common UI dialogs: Impl takes Dependencies and delegates
 * to them so their handlers are in scope, then registers one initializer per view model class,
 * which the factory matches against the class requested.
 */
package com.galnorix.vmp.common.ui.components.di

import android.os.Build

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.BottomSheetAlertDialogViewModel
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.batteryoptimization.BatteryOptimizationWarningViewModel
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.contentlistcard.CommonContentListCardViewModel
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.downloadplaylistlocation.DownloadPlaylistLocationViewModel
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.BottomSheetSelectionViewModel

/**
 * Module for [CommonUiComponentsDIComponentInternal] providing the view model factory.
 */
internal interface CommonUiComponentsDIComponentModule : CommonUiComponentsDIComponent {
    class Impl(
        private val dependencies: Dependencies
    ) : CommonUiComponentsDIComponentModule, Dependencies by dependencies {
        /**
         * This is a get() with no backing field, so every read builds a new factory.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                initializer { BottomSheetAlertDialogViewModel(resultsHandler) }
                initializer { BottomSheetSelectionViewModel() }
                initializer { CommonContentListCardViewModel() }
                initializer { DownloadPlaylistLocationViewModel() }
                // The battery optimization view model is registered only on API 23 and up; on
                // older devices, asking this factory for it fails because no initializer matches
                // its class.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    initializer { BatteryOptimizationWarningViewModel(batteryOptimizationManager) }
                }
            }
    }
}
