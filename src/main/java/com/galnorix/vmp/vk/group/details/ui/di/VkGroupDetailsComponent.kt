package com.galnorix.vmp.vk.group.details.ui.di

import androidx.lifecycle.ViewModelProvider

import com.galnorix.vmp.common.di.component.DIComponent

/**
 * Компонент для экрана деталей сообщества
 */
interface VkGroupDetailsComponent: DIComponent {
    /**
     * Фабрика viewModel
     */
    val viewModelFactory: ViewModelProvider.Factory
}
