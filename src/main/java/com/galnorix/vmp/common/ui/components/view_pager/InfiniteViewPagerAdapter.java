package com.galnorix.vmp.common.ui.components.view_pager;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class InfiniteViewPagerAdapter<T, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {
  public List<T> items = new ArrayList<T>();

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Example: [A, B, C] becomes [C, A, B, C, A], count 5. A single item [A] becomes [A, A, A].
   * Empty input gives count 0.
   */
  public void setItems(List<T> newItems) {
    if (newItems.isEmpty()) {
      this.items.clear();
      notifyDataSetChanged();
      return;
    }

    List<T> infiniteItems = new ArrayList<>();

    // Put the last item in front and the first item at the end so paging can wrap around.
    infiniteItems.add(newItems.get(newItems.size() - 1));
    infiniteItems.addAll(newItems);
    infiniteItems.add(newItems.get(0));

    this.items = infiniteItems;
    notifyDataSetChanged();
  }
}
