/*
 * Builds the ViewModelProvider factory for the shared UI components, delegating every Dependencies
 * member to the supplied instance so view models get resultsHandler and sdkCheck from it. Each
 * read of viewModelFactory builds a new factory, which runs the initializer matching the requested
 * view model class.
 */
package defpackage

import android.os.Build
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

interface CommonUiComponentsDIComponentModule : ConfigSource {

    class Impl(private val dependencies: Dependencies): CommonUiComponentsDIComponentModule, Dependencies by dependencies {
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {
                initializer<BottomSheetAlertDialogViewModel> {
                    BottomSheetAlertDialogViewModel(resultsHandler = resultsHandler)
                }
                initializer<BottomSheetSelectionViewModel> {
                    BottomSheetSelectionViewModel()
                }
                initializer<CommonContentListCardViewModel> {
                    CommonContentListCardViewModel()
                }
                initializer<DownloadPlaylistLocationViewModel> {
                    DownloadPlaylistLocationViewModel()
                }
                // BatteryOptimizationWarningViewModel is registered only on API 23 (M) and above.
                // On older devices no initializer matches it, so asking this factory for it fails.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    initializer<BatteryOptimizationWarningViewModel> {
                        BatteryOptimizationWarningViewModel(sdkCheck = sdkCheck)
                    }
                }
            }
    }

    class Marker
}
