package com.galnorix.vmp.common.mvvm.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding

import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.provider.BaseRoutingProvider
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScope

/**
 * Базовый тип для всех [Fragment], которые соответствуют концепции MVVM.
 *
 * Позволяет "из коробки" получить управляемый биндинг, что позволяет исключить "проскакивание"
 * null значений в биндингах и получения возможных оберток.
 *
 * Посредством [ResultCallbackScope] позволяет упростить возврат результатов посредством [Router]
 *
 * @param VB Тип биндинга для [Fragment]
 * @param VM Тип [MvvmViewModel] для данного [Fragment]
 */
abstract class MvvmFragment<VB : ViewBinding, VM : MvvmViewModel>
    : Fragment(),
    ViewModelFactoryOwner {

    /**
     * [MvvmComponent] этого [Fragment]
     */
    abstract val component: MvvmComponent

    /**
     * [MvvmViewModel] этого [Fragment]
     */
    abstract val viewModel: VM

    private val viewModelFactoryLazy by lazy {
        buildViewModelFactory(this)
    }

    private val creationExtrasLazy by lazy {
        fetchCreationExtras(this)
    }

    /**
     * [ViewBinding] для этого [Fragment]
     */
    lateinit var viewBinding: ViewBinding
    @Suppress("UNCHECKED_CAST") val binding: VB get() = viewBinding as VB

    /**
     * The view model is read here, so subclasses must have it available by onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (viewModel as? ResultCallbackScope)?.attachToLifecycle(this)
        // A new provider is set on each onCreate, so one from an earlier instance is never reused.
        viewModel.routingProvider = BaseRoutingProvider()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Replaced on every view creation. Reading it before the first onCreateView throws,
        // because it is lateinit.
        viewBinding = createBinding(inflater, container)
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Called on each onStart, so onReady runs again whenever the fragment returns to the
        // foreground and must tolerate repeated calls.
        viewModel.onReady()
    }

    /**
     * Создаёт [ViewBinding] для данного [Fragment].
     * Привязка происходит на одном из самых ранних этапах жизни [Fragment],
     * поэтому внутри не стоит пытаться получать [viewBinding] или наблюдать за LiveData.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    companion object {

        @MainThread
        private fun fetchCreationExtras(fragment: MvvmFragment<*, *>): CreationExtras {
            return fragment.defaultViewModelCreationExtras
        }

        @MainThread
        private fun buildViewModelFactory(fragment: MvvmFragment<*, *>): ViewModelProvider.Factory {
            return fragment.component.viewModelFactory
        }
    }
}
