/*
 * Switches between a list and an empty-state view. An observer registered on the adapter calls
 * updateEmptyState after inserts, removals and full changes. When the item count is zero, the
 * empty view is shown and the list hidden; otherwise the reverse.
 */
package com.galnorix.vmp.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptyState extends RecyclerView {

    public View emptyView;
    /**
     * Only notifications that can change the item count are overridden; range changes and moves do
     * not trigger an update.
     */
    public AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            onDataChanged(RecyclerViewEmptyState.this);
        }

        @Override
        public void onChanged() {
            super.onChanged();
            onDataChanged(RecyclerViewEmptyState.this);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            onDataChanged(RecyclerViewEmptyState.this);
        }
    };

    public RecyclerViewEmptyState(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onDataChanged(RecyclerViewEmptyState state) {
        state.updateEmptyState();
    }

    public final void updateEmptyState() {
        Adapter adapter = getAdapter();
        // Nothing happens until both an empty view and an adapter are set. Neither setEmptyView
        // nor setAdapter refreshes, so the first update comes with the next adapter notification.
        if (emptyView == null || adapter == null) return;
        boolean empty = adapter.getItemCount() <= 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Moving the observer from the old adapter to the new one keeps a single adapter reporting
        // to this view.
        if (getAdapter() != null) getAdapter().unregisterAdapterDataObserver(dataObserver);
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(adapter);
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }
}
