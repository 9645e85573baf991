/*
 * Shows a list of groups that can be searched, with an empty-state view. onViewCreated creates the
 * presenter once and wires the toolbar and recycler view; each onResume asks the presenter to
 * refresh, and results come back through onGroupsLoaded or onError. The groups list is handed to
 * the adapter by reference, so loads update it in place, while search text goes through the
 * adapter's Filter. Tapping a row opens that group's details by id, and toolbar navigation returns
 * to the root screen.
 */
package com.galnorix.vmp.ui.fragment.group;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galnorix.vmp.R;
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder;
import com.galnorix.vmp.common.navigation.router.GlobalRouter;
import com.galnorix.vmp.common.navigation.screen.MainPageFragment;
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper;
import com.galnorix.vmp.common.ui.utils.ToolbarExtKt;
import com.galnorix.vmp.model.Group;
import com.galnorix.vmp.vk.navigation.group.VkGroupDetailsDirection;
import com.galnorix.vmp.ui.custom.RecyclerViewEmptyState;
import com.galnorix.vmp.ui.fragment.BaseFragment;
import com.galnorix.vmp.ui.fragment.UpdatableFragment;
import com.galnorix.vmp.ui.fragment.group.adapter.GroupListAdapter;
import com.galnorix.vmp.ui.fragment.group.presenter.GroupListPresenter;
import com.galnorix.vmp.ui.fragment.group.repository.GroupListRepository;
import com.galnorix.vmp.ui.utils.InsetsExtKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class GroupListFragment extends BaseFragment implements GroupListRepository.GroupListHandler, SearchView.OnQueryTextListener, UpdatableFragment, MainPageFragment {

    public final GlobalRouter router = RoutingComponentHolder.INSTANCE.getRouter();
    public GroupListPresenter presenter;
    public RecyclerViewEmptyState recyclerView;
    /**
     * This is the same instance the adapter holds, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    public List<Group> groups = new ArrayList<>();
    public GroupListAdapter adapter;
    public FrameLayout emptyContainer;

    private void setupToolbar() {
        Toolbar toolbar = view.findViewById(R.id.group_list_toolbar);
        ToolbarExtKt.setupNavigation(toolbar, false, this::navigateBack);
        ToolbarExtKt.setupWithRecyclerView(toolbar, view.findViewById(R.id.group_list_recyclerview), null);
        InsetsExtKt.applySystemBarsPadding(toolbar);
        toolbar.setTitle(getString(R.string.communities));
    }

    private void updateEmptyState() {
        // Only an empty result replaces the container's content; otherwise whatever it already
        // held stays.
        if (groups.isEmpty()) {
            String title = getString(R.string.error_empty_response);
            View errorView = EmptyViewHelper.create(context)
                            .withTitle(title)
                            .withIconRes(R.drawable.empty_view_icon_group)
                            .createView();

            emptyContainer.removeAllViews();
            emptyContainer.addView(errorView);
        }
    }

    /**
     * Returns Unit because the Kotlin toolbar helper expects a function that returns Unit.
     */
    private Unit navigateBack() {
        router.backToRoot();
        return Unit.INSTANCE;
    }

    private void filterGroups(String query) {
        // An empty query shows the empty-query message but still filters, which restores the full
        // list in the adapter.
        if (query.equals("")) {
            View errorView = EmptyViewHelper.create(context)
                    .withTitle(getString(R.string.error_empty_query))
                    .withIconRes(R.drawable.empty_view_icon_search)
                    .createView();

            emptyContainer.removeAllViews();
            emptyContainer.addView(errorView);
        }
        adapter.getFilter().filter(query);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_list;
    }

    @Override
    public Page getPage() {
        return Page.COMMUNITIES;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit action; filtering already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filterGroups(newText);
        return true;
    }

    @Override
    public void onGroupsLoaded(@NonNull List<Group> groups) {
        this.groups.clear();
        this.groups.addAll(groups);

        updateEmptyState();

        // The adapter shows filteredItems, which is this same list until a non-empty filter
        // publishes a separate one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        activity.showMessage(getString(R.string.error_group_list));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is kept when only the view is recreated, so it is built on the first view
        // creation only.
        if (presenter == null) {
            presenter = new GroupListPresenter(activity, this);
        }
        setupToolbar();
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is true while nothing is loaded, as on the first resume or after an empty
        // result.
        presenter.refresh(groups.isEmpty());
    }

    public final void setupRecyclerView() {
        emptyContainer = view.findViewById(R.id.group_list_empty_container);
        recyclerView = view.findViewById(R.id.group_list_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false));
        // Lets rows draw into the padding area while scrolling instead of being clipped at it.
        recyclerView.setClipToPadding(false);
        recyclerView.setEmptyView(emptyContainer);

        adapter = new GroupListAdapter(context, groups, group -> router.navigateTo(new VkGroupDetailsDirection(group.id)));
        recyclerView.setAdapter(adapter);

        InsetsExtKt.applyImeInsets(recyclerView);
    }
}
