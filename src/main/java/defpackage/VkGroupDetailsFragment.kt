package defpackage

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Фрагмент для отображения подробной информации о группе.
 * Показывает заголовок группы в toolbar и список постов с подгрузкой
 * при приближении к концу списка.
 *
 * @property screen ViewBinding для доступа к view фрагмента
 * @property uiStateFactory Компонент, предоставляющий фабрику ViewModel
 * @property viewModel ViewModel для управления состоянием экрана
 * @property config Конфигурация экрана, переданная через аргументы
 * @property adapter Адаптер списка постов
 * @property screenStateSwitcher Переключатель состояния экрана
 * @property nearEndListener Слушатель близости к концу списка для пагинации
 */
internal class VkGroupDetailsFragment : Fragment(R.layout.fragment_vk_group_details) {

    private val screen by viewBinding(FragmentVkGroupDetailsBinding::bind)
    private val uiStateFactory by lazy { UiStateFactory.instance.get() }
    private val viewModel by viewModels<VkGroupDetailsViewModel>(
        factoryProducer = uiStateFactory::viewModelFactory
    )

    /**
     * Throws on first access if the argument is missing or not a GroupId. onCreate reads it only
     * when the ViewModel has to be initialized.
     */
    private val config by lazy {
        // The typed getParcelable overload exists only from API 33; older versions use the untyped
        // call and a safe cast, so a wrong type also counts as missing.
        val groupId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ConfigKey, GroupId::class.java)
        } else {
            (arguments?.getParcelable<Parcelable>(ConfigKey)) as? GroupId
        } ?: throw IllegalArgumentException("Fragment requires $ConfigKey argument")
        
        groupId
    }

    private val adapter by lazy {
        VkGroupDetailsAdapter(
            ContentConfig.instance.get().wallPostAdapter().delegates(),
            viewModel.actions()::onFollowButtonClick,
            viewModel.actions()::onMusicCardClick,
            viewModel.actions().wallPostActions(),
            viewModel.actions().postLongClickListener()::invoke,
            viewModel.actions().postClickListener()::invoke,
        )
    }

    private val screenStateSwitcher by lazy {
        ScreenStateSwitcher(
            { listOf(screen.loading.root) },
            { listOf(screen.list.root) }
        )
    }

    /**
     * Kept in a field so Content states can refresh it after new posts arrive.
     */
    private var nearEndListener: PagedActionBase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing in onCreate registers the collector once per fragment instance, not once per
        // recreated view.
        viewModel.screenState().collectWhenStarted(this, ::handleState)
        // Runs on first creation and after the process was recreated. After recreation in the same
        // process the ViewModel from viewModels() already holds its state, so calling initialize
        // again would restart loading.
        if (savedInstanceState == null || savedInstanceState.getInt(PidKey, -1) != Process.myPid()) {
            viewModel.initialize(config)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(PidKey, Process.myPid())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecycler()
        setupFloatingButton()
    }

    /**
     * Настраивает toolbar экрана.
     */
    private fun setupToolbar() {
        screen.toolbarLayout.toolbar.setupNavigation(
            true,
            function = viewModel::onBackPressed
        )
        screen.toolbarLayout.toolbar.setupToolbarOffset(screen.list.root)
        screen.toolbarLayout.toolbar.applyStatusBarPadding()
    }

    /**
     * Настраивает RecyclerView и привязывает слушатель приближения к концу списка.
     */
    private fun setupRecycler() {
        screen.list.root.applyNavigationBarPadding()
        screen.list.root.layoutManager = LinearLayoutManager(requireContext())
        screen.list.root.adapter = adapter
        screen.list.root.setItemViewCacheSize(5)
        
        // Called after the adapter is attached, so the listener observes the populated list.
        nearEndListener = screen.list.root.doOnNearEnd(
            function = viewModel::onNearEnd
        )
    }

    /**
     * Настраивает кнопку прокрутки вверх.
     */
    private fun setupFloatingButton() {
        screen.buttonUp.applyNavigationBarMargin()
        screen.buttonUp.setupWithRecyclerView(screen.list.root)
    }

    /**
     * Обрабатывает изменения состояния экрана (загрузка, ошибка, контент).
     */
    fun handleState(state: VkGroupDetailsScreenState) {
        when (state) {
            is VkGroupDetailsScreenState.Loading -> {
                screenStateSwitcher.setState(ScreenStateSwitcher.Switch.Loading())
            }

            is VkGroupDetailsScreenState.Content -> {
                screenStateSwitcher.setState(ScreenStateSwitcher.Switch.Content)
                // The title is set on every Content state, so it follows changes from the
                // ViewModel.
                screen.toolbarLayout.toolbar.title = state.title.asString(requireContext())
                // refresh is passed as a callback to setItems, so the near-end check can run again
                // against the new list.
                adapter.setItems(
                    posts = state.items,
                    function = { nearEndListener?.refresh() }
                )
            }

            is VkGroupDetailsScreenState.Error -> {
                screenStateSwitcher.setState(ScreenStateSwitcher.Switch.Error)
            }
        }
    }

    companion object {
        private const val ConfigKey = "key.config"
        private const val PidKey = "key.pid"

        /**
         * Создаёт новый экземпляр фрагмента с указанным ID группы.
         * @param groupId ID группы VK
         * @return Новый экземпляр VkGroupDetailsFragment
         */
        fun newInstance(groupId: String): VkGroupDetailsFragment = VkGroupDetailsFragment().apply {
            // The id is wrapped in GroupId because config accepts only that type.
            arguments = bundleOf(ConfigKey to GroupId(value = groupId))
        }
    }
}
