package com.galnorix.vmp.common.mvvm.di

import androidx.lifecycle.ViewModelProvider

/**
 * Стандартный базовый тип для всех компонентов ДИ, используемых в связке с MVVM
 *
 * @see MvvmComponent
 */
interface DefaultMvvmComponent : MvvmComponent {

    /**
     * Kept abstract here, so every implementation must supply its own factory.
     */
    override val viewModelFactory: ViewModelProvider.Factory
}
