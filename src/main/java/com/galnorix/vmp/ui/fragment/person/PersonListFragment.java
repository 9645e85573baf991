/*
 * Friend-list screen that doubles as a person picker. When ownerId is null, it shows a vertical
 * list and opens a person's music profile on tap. Otherwise, it shows a three-column grid and
 * returns the tapped person as a "key_result_select_person" result. onViewCreated builds the
 * presenter once, then the toolbar and recycler. onResume asks the presenter to search, and
 * results return through onPersonsLoaded or onError. The search text filters the adapter, and a
 * FrameLayout acts as the recycler's empty view, with its content swapped for search, empty and
 * error cases.
 */
package com.galnorix.vmp.ui.fragment.person;

import android.os.Bundle;
import android.view.View;
import android.widget.Filter;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnorix.vmp.R;
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder;
import com.galnorix.vmp.common.navigation.router.GlobalRouter;
import com.galnorix.vmp.common.navigation.screen.MainPageFragment;
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper;
import com.galnorix.vmp.common.ui.utils.ToolbarExtKt;
import com.galnorix.vmp.model.Person;
import com.galnorix.vmp.vk.navigation.person.VkProfileMusicDirection;
import com.galnorix.vmp.ui.custom.RecyclerViewEmptyState;
import com.galnorix.vmp.ui.decoration.ItemArtistVerticalLargeDecorator;
import com.galnorix.vmp.ui.fragment.BaseFragment;
import com.galnorix.vmp.ui.fragment.UpdatableFragment;
import com.galnorix.vmp.ui.fragment.person.adapter.PersonListAdapter;
import com.galnorix.vmp.ui.fragment.person.presenter.PersonListPresenter;
import com.galnorix.vmp.ui.fragment.person.repository.PersonListRepository;
import com.galnorix.vmp.ui.utils.InsetsExtKt;

import java.util.List;

import kotlin.Unit;

public class PersonListFragment extends BaseFragment implements UpdatableFragment, PersonListRepository.PersonListHandler,
    PersonListAdapter.PersonClickListener, androidx.appcompat.widget.SearchView.OnQueryTextListener, MainPageFragment {

    /**
     * Null selects browse mode and non-null selects picker mode; the layout manager, item type,
     * toolbar navigation and click result all branch on it.
     */
    @Nullable
    public String ownerId;
    /**
     * When null, the title falls back to R.string.friends.
     */
    public String toolbarTitle;

    public PersonListPresenter presenter;
    public PersonListAdapter adapter;
    public RecyclerViewEmptyState recyclerView;
    public FrameLayout emptyContainer;

    /**
     * The router is fetched once when the fragment object is constructed.
     */
    public final GlobalRouter router = RoutingComponentHolder.INSTANCE.getRouter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_list;
    }

    @Override
    public Page getPage() {
        return Page.FRIENDS;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This relies on onViewCreated, which runs before onResume, having created presenter and
        // adapter. The second argument is true only while the adapter shows no items.
        presenter.search(ownerId, adapter.getItemCount() == 0);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to SearchView's default handling, since filtering already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        filterPersons(s);
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (presenter == null)
            presenter = new PersonListPresenter(activity, this);
        setupToolbar();
        initRecycler();
    }

    public final void filterPersons(String request) {
        // Only an empty query swaps in the search-empty view. A non-empty query leaves the
        // container with whatever content it had before.
        if (request.isEmpty()) {
            // Show an empty view
            View emptyView = EmptyViewHelper.create(context)
                .withTitle(
                    getString(R.string.empty_friends_search)
                )
                .withIconRes(
                    R.drawable.empty_view_icon_person_search
                )
                .createView();
            emptyContainer.removeAllViews();
            emptyContainer.addView(emptyView);
        }

        // Each call gets a new Filter holding a fresh snapshot of the adapter's items.
        Filter filter = adapter.getFilter();
        filter.filter(request);
    }

    private void showEmptyState() {
        // The empty view is replaced only when no items are shown, so a non-empty load leaves the
        // container's previous content in place.
        if (adapter.getItemCount() == 0) {
            String title = getString(R.string.empty_friends);
            View emptyView = EmptyViewHelper.create(context)
                .withTitle(title)
                .withMessage(null)
                .withIconRes(R.drawable.empty_view_icon_person)
                .createView();

            emptyContainer.removeAllViews();
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public void onError() {
        String title = getString(R.string.empty_friends_error);
        View emptyView = EmptyViewHelper.create(context)
            .withTitle(title)
            .withMessage(
                getString(R.string.empty_friends_message)
            )
            .withIconRes(
                R.drawable.empty_view_icon_error
            )
            .createView();
        emptyContainer.removeAllViews();
        emptyContainer.addView(emptyView);
    }

    @Override
    public void onPersonsLoaded(@NonNull List<Person> persons) {
        adapter.setItems(persons);
        // This must run after setItems, because it reads the adapter's updated count.
        showEmptyState();
    }

    @Override
    public void onPersonClick(Person person) {
        // Browse mode navigates to the person's music profile by id and name. Picker mode sends
        // the person back under a fixed result key.
        if (ownerId == null)
            router.navigateTo(new VkProfileMusicDirection(person.getId(), person.getName()));
        else
            router.sendResult("key_result_select_person", person);
    }

    public final void initRecycler() {
        emptyContainer = view.findViewById(R.id.empty_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setEmptyView(emptyContainer);
        recyclerView.setClipToPadding(false);

        RecyclerView.LayoutManager manager;
        // Browse mode uses a plain vertical list. Picker mode uses a 3-span grid, plus a decorator
        // built with the same value 3.
        if (ownerId == null)
            manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        else {
            recyclerView.addItemDecoration(new ItemArtistVerticalLargeDecorator(context, 3));
            manager = new GridLayoutManager(context, 3);
        }
        recyclerView.setLayoutManager(manager);
        // The item type matches the layout manager: HORIZONTAL rows go in the list and VERTICAL
        // cells go in the grid.
        PersonListAdapter.ItemType itemType = (ownerId == null)?
            PersonListAdapter.ItemType.HORIZONTAL : PersonListAdapter.ItemType.VERTICAL;
        adapter = new PersonListAdapter(context, itemType, this);
        recyclerView.setAdapter(adapter);

        InsetsExtKt.applyImeInsets(recyclerView);
    }

    public final void setupToolbar() {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The navigation flag is true only in picker mode, and taps on it go to onToolbarNavigate.
        ToolbarExtKt.setupNavigation(
            toolbar,
            ownerId != null,
            this::onToolbarNavigate
        );
        ToolbarExtKt.setupWithRecyclerView(
            toolbar,
            view.findViewById(R.id.recycler_view),
            null
        );
        InsetsExtKt.applySystemBarsPadding(toolbar);
        toolbar.setTitle(
            toolbarTitle == null ? getString(R.string.friends) : toolbarTitle
        );
        // This clears any items already in the toolbar menu, so the screen shows no menu actions.
        toolbar.getMenu().clear();
    }

    /**
     * Returns Unit so it can be passed where a Kotlin function type is expected. Picker mode
     * dismisses the dialog, and browse mode returns to the root screen.
     */
    public final Unit onToolbarNavigate() {
        if (ownerId != null)
            router.dismissDialog();
        else
            router.backToRoot();
        return Unit.INSTANCE;
    }
}
