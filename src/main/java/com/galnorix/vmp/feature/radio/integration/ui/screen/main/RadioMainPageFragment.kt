package com.galnorix.vmp.feature.radio.integration.ui.screen.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmFragment
import com.galnorix.vmp.common.navigation.screen.MainPageFragment
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.common.ui.utils.setupWithRecyclerView
import com.galnorix.vmp.feature.radio.integration.ui.R
import com.galnorix.vmp.feature.radio.integration.ui.databinding.FragmentRadioMainPageBinding
import com.galnorix.vmp.feature.radio.integration.ui.di.RadioIntegrationUiComponentHolder
import com.galnorix.vmp.feature.radio.integration.ui.screen.main.adapter.RadioMainItemDecorator
import com.galnorix.vmp.feature.radio.integration.ui.screen.main.adapter.RadioMainPageItemDelegate
import com.galnorix.vmp.common.ui.R as CommonR

/**
 * Главная страница модуля радио.
 */
internal class RadioMainPageFragment : MvvmFragment<FragmentRadioMainPageBinding, RadioMainPageViewModel>(), MainPageFragment {

    override val component: MvvmComponent = RadioIntegrationUiComponentHolder.component
    override val page = MainPageFragment.Page.RADIO
    override val viewModel by viewModels<RadioMainPageViewModel>(factoryProducer = component::viewModelFactory)

    /**
     * Created once per fragment instance and reattached to each new RecyclerView in
     * setupRecyclerView.
     */
    val listAdapter by lazyNone { createListAdapter() }
    val stateSwitcher by lazyNone { createStateSwitcher() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRadioMainPageBinding {
        return FragmentRadioMainPageBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        binding.listScreen.root.adapter = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is made before setupView, so states produced by that call reach
        // handleState.
        viewModel.state.collectWithLifecycle(this, ::handleState)
        viewModel.setupView()
    }

    /**
     * Создает лейаут элементов и задает обработчики действий пользователя.
     */
    private fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        setupEmptyView()
    }

    private fun setupToolbar() = with(binding.toolbar.toolbar) {
        setTitle(getString(R.string.radio_title))

        // Навигация назад к корневому экрану
        setupNavigation(withBackButton = false, ::onToolbarNavigationClick)

        // Связываем toolbar со списком и применяем инсеты
        setupWithRecyclerView(binding.listScreen.root)
        applyPaddingConsumingInsets()
    }

    /**
     * Создает представление пустого состояния и задает обработчики действий пользователя.
     */
    fun setupEmptyView() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(CommonR.drawable.ic_empty)     // Иконка
            .withTitle(getString(CommonR.string.empty_title))        // Заголовок
            .withMessage(getString(R.string.radio_empty_message)) // Сообщение описывающее ошибку
            .withButton(getString(R.string.retry), ::onRetryClick)  // Кнопка для повтора запроса страницы
            .bindView(binding.emptyStateView.root)
    }

    /**
     * Инициализирует список и задает обработчики действий пользователя.
     */
    fun setupRecyclerView() = with(binding.listScreen) {
        root.applyCaptionBarPadding() // Ставим отступы под toolbar'ом

        // Задаем грид RecyclerView, для того чтоб в линию отображалось 3 элемента
        root.layoutManager = GridLayoutManager(requireContext(), 3)
        root.adapter = listAdapter

        // Existing decorations are cleared first, so setting up the list again does not stack a
        // second RadioMainItemDecorator with doubled spacing.
        root.removeAllItemDecorations()
        root.addItemDecoration(RadioMainItemDecorator())
    }

    /**
     * Устанавливает в UI состояние страницы.
     *
     * @param state состояние страницы
     */
    fun handleState(state: RadioMainPageState) {
        when (state) {
            is RadioMainPageState.Loading -> stateSwitcher.showState(ScreenStateSwitcher.State.Loading(animate = true))
            is RadioMainPageState.Content -> {
                // Показываем контент
                stateSwitcher.showState(ScreenStateSwitcher.State.Content)

                listAdapter.setItems(state.items) // отображаем список в recyclerView

                // Установка количества занимаемых ячеек элементом
                (binding.listScreen.root.layoutManager as GridLayoutManager).spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {

                        /**
                         * Возвращает количество занимаемых ячеек
                         * для текущего элемента для текущего макета.
                         */
                        override fun getSpanSize(position: Int): Int {
                            // spanSizes is indexed by adapter position, so it must have one entry
                            // per item in state.items, in the same order. A missing entry throws
                            // IndexOutOfBoundsException. With 3 columns, a size of 3 fills a whole
                            // row and a size of 1 is one of three tiles.
                            return state.spanSizes[position]
                        }
                    }
            }

            is RadioMainPageState.Error -> stateSwitcher.showState(ScreenStateSwitcher.State.Error) // Показываем пустое состояние
        }
    }

    /**
     * Создает адаптер для отображения списка радиостанций.
     */
    private fun createListAdapter(): CommonAsyncDelegateAdapter {
        return CommonAsyncDelegateAdapter(
            listOf(RadioMainPageItemDelegate(onClick = viewModel::onItemClick))
        )
    }

    /**
     * Создает объект для переключения между видимостью
     * соответствующих состояний страницы.
     */
    private fun createStateSwitcher(): ScreenStateSwitcher {
        // Views are passed as functions, so binding is read when a state is shown rather than when
        // the switcher is created.
        return ScreenStateSwitcher(
            loadingFn = ::getLoadingViews,
            contentFn = ::getContentViews,
            errorFn = ::getErrorViews
        )
    }

    /**
     * Возвращает просмотры состояния [RadioMainPageState.Loading].
     */
    private fun getLoadingViews(): List<View> {
        return binding.placeholderScreen.root.singletonList()
    }

    /**
     * Возвращает просмотры состояния [RadioMainPageState.Content].
     */
    private fun getContentViews(): List<View> {
        return binding.listScreen.root.singletonList()
    }

    /**
     * Возвращает просмотры состояния [RadioMainPageState.Error].
     */
    private fun getErrorViews(): List<View> {
        return binding.emptyStateView.root.singletonList()
    }

    /**
     * Возврат к корневому экрану.
     */
    private fun onToolbarNavigationClick() {
        // Returns to the root screen rather than one step back, matching withBackButton = false in
        // the toolbar setup.
        viewModel.routingProvider.router.backToRoot()
    }

    /**
     * Попытка загрузить контент снова.
     */
    private fun onRetryClick(ignore: View) {
        // Retry makes the same call as onCreate, so loading starts over from the beginning.
        viewModel.setupView()
    }
}
