/*
 * Provides the app update view model factory. The APK installer is created lazily from the
 * context, and the factory builds AppUpdateViewModel with that installer and the file system
 * provider.
 */
package com.galnorix.vmp.main.app.update.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.main.app.update.installer.ApkInstallerImpl
import com.galnorix.vmp.main.app.update.ui.update.AppUpdateViewModel

internal interface Module : AppUpdateComponent {

    class Impl(
        private val dependencies: Dependencies
    ) :
        Module,
        Dependencies by dependencies {

        private val apkInstaller by lazyNone { ApkInstallerImpl(context) }

        /**
         * Because this is a getter, each read returns a new factory, but every factory shares the
         * same lazily built installer.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() = viewModelFactory {

                initializer {
                    AppUpdateViewModel(
                        apkInstaller = apkInstaller,
                        fileSystemProvider = fileSystemProvider
                    )
                }
            }
    }
}
