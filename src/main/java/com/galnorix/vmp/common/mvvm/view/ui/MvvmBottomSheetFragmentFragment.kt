package com.galnorix.vmp.common.mvvm.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding

import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.provider.BaseRoutingProvider
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScope
import com.galnorix.vmp.common.ui.components.RoundedBottomSheetDialogFragment

/**
 * Базовый тип для всех [BottomSheetDialogFragment], которые соответствуют концепции MVVM.
 *
 * Позволяет "из коробки" получить управляемый биндинг, что позволяет исключить "проскакивание"
 * null значений в биндингах и получения возможных оберток.
 *
 * Посредством [ResultCallbackScope] позволяет упростить возврат результатов посредством [Router]
 *
 * @param VB Тип биндинга для [BottomSheetDialogFragment]
 * @param VM Тип [MvvmViewModel] для данного [BottomSheetDialogFragment]
 */
abstract class MvvmBottomSheetFragmentFragment<VB : ViewBinding, VM : MvvmViewModel>
    : RoundedBottomSheetDialogFragment<VB>(),
    ViewModelFactoryOwner {

    /**
     * [MvvmComponent] этого [Fragment]
     */
    abstract val component: MvvmComponent

    /**
     * [MvvmViewModel] этого [Fragment]
     */
    abstract val viewModel: VM

    /**
     * Taken from the component on first access and cached. A different factory returned by the
     * component later is not picked up.
     */
    private val viewModelFactoryLazy by lazy {
        buildViewModelFactory(this)
    }

    private val creationExtrasLazy by lazy {
        fetchCreationExtras(this)
    }

    /**
     * Open so subclasses can return another factory. By default this is the cached component
     * factory.
     */
    open val viewModelFactory: ViewModelProvider.Factory
        get() = viewModelFactoryLazy

    /**
     * The view model is read here, so it must be usable by the time onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (viewModel as? ResultCallbackScope)?.attachToLifecycle(this)
        // A fresh provider is set on every onCreate, including after recreation, and replaces any
        // earlier one.
        viewModel.routingProvider = BaseRoutingProvider()
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Delegates to createBinding, so subclasses only implement that method.
     */
    override fun createContentBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        return createBinding(inflater, container)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so onReady can be called many times for the same view model.
        viewModel.onReady()
    }

    companion object {

        @MainThread
        private fun fetchCreationExtras(fragment: MvvmBottomSheetFragmentFragment<*, *>): CreationExtras {
            return fragment.defaultViewModelCreationExtras
        }

        @MainThread
        private fun buildViewModelFactory(fragment: MvvmBottomSheetFragmentFragment<*, *>): ViewModelProvider.Factory {
            return fragment.component.viewModelFactory
        }
    }
}
