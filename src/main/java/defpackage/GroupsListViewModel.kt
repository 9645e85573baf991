/*
 * Loads groups page by page and turns each paging result into a ScreenState on a StateFlow. On
 * creation it starts a refresh and then collects the pager's results. A success appends the mapped
 * groups to a local list and publishes a snapshot of it. Loading and Error only replace the screen
 * while nothing is loaded yet. A refresh clears the list first, and nearing the end of the list
 * appends the next page.
 */
package defpackage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class GroupsListViewModel(
    private val getGroupsListUseCase: GetGroupsListUseCase,
) : BaseViewModel() {

    private val _state = MutableStateFlow<ScreenState>(ScreenState.Loading)
    val state: StateFlow<ScreenState> = _state.asStateFlow()

    private val pager by lazy {
        // The same paging source instance is handed out on every factory call
        val pagingSource = GroupsPagingSource(
            getGroupsListUseCase = getGroupsListUseCase,
            perPage = 20,
        )
        Pager<Int, ListPage>(
            initialKey = PagingKey(0),
            pagingSourceFactory = { pagingSource },
        )
    }

    private val groups = mutableListOf<GroupItem>()

    init {
        initPager()
    }

    private fun initPager() {
        launchInScope {
            pager.load(PagingLoadType.REFRESH)
            pager.flow.collectLatest(::handlePagingResult)
        }
    }

    private fun handlePagingResult(
        pagingResult: PagingResult<ListPage>,
    ) {
        when (val loadState = pagingResult.loadState) {
            is LoadState.Loading -> {
                // This keeps existing content visible during an append, so only an empty list
                // shows the full-screen loading state.
                if (groups.isEmpty()) {
                    launchInScope {
                        emitState(ScreenState.Loading)
                    }
                }
            }

            is LoadState.Success -> {
                handleSuccessLoadResult(loadState.data.data)
            }

            is LoadState.Error -> {
                if (groups.isEmpty()) {
                    launchInScope {
                        emitState(ScreenState.Error(loadState.error))
                    }
                }
            }
        }
    }

    fun handleSuccessLoadResult(
        groupList: ListPage,
    ) {
        groups.addAll(groupList.items.map { VkGroupMapper.map(it) })
        launchInScope {
            // toList emits a new list, so later pages added to groups do not change a state
            // already emitted. For example, after two pages of 20 the list holds 40 groups.
            emitState(ScreenState.Content(groups.withLoadingItem(pager.hasMore).toList()))
        }
    }

    private fun handleRefreshClick() {
        // Clearing first lets the refresh show Loading or Error again, and stops the new first
        // page from being appended after the old groups.
        groups.clear()
        launchInScope {
            pager.load(PagingLoadType.REFRESH)
        }
    }

    fun onGroupClick(item: GroupItem) {
        // Returns silently when no loaded group's item id matches the clicked item.
        val group = pager.pages
            .map { it.data.items }
            .flatten()
            .find { it.toItemId() == item.id } ?: return

        navigation.router.navigate(OpenGroup(group.id))
    }

    fun onNearEnd() {
        // Does nothing once the pager reports that no more pages remain.
        if (!pager.hasMore) return
        launchInScope {
            pager.load(PagingLoadType.APPEND)
        }
    }

    fun handleIntent(intent: GroupsListIntent) {
        when (intent) {
            is GroupsListIntent.Refresh -> handleRefreshClick()
            is GroupsListIntent.GroupClick -> onGroupClick(intent.item)
        }
    }

    suspend fun emitState(newState: ScreenState) {
        _state.emit(newState)
    }
}
