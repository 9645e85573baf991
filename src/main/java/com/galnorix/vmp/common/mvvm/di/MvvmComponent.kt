package com.galnorix.vmp.common.mvvm.di

import androidx.lifecycle.ViewModelProvider

import com.galnorix.vmp.common.di.component.DIComponent

/**
 * Базовый тип для всех компонентов ДИ, используемых в связке с MVVM
 *
 */
interface MvvmComponent : DIComponent {

    /**
     * Read on the main thread through the fragment's component. The bottom sheet base keeps the
     * first value.
     */
    val viewModelFactory: ViewModelProvider.Factory
}
