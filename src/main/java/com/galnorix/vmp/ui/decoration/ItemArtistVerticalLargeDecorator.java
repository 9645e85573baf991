/*
 * Sizes the cards of a multi-column artist grid so each card's square preview fills its column.
 * The column width is fixed once from the screen width in the constructor. Each getItemOffsets
 * call then rewrites the card's vertical padding and the sizes of its preview and info views. The
 * side padding is read from the first card laid out and reused for all later ones.
 */
package com.galnorix.vmp.ui.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnorix.vmp.R;
import com.galnorix.vmp.utils.AppHelper;

public class ItemArtistVerticalLargeDecorator extends RecyclerView.ItemDecoration {

    /**
     * Top and bottom padding forced onto every card, 16dp converted to pixels.
     */
    public final int verticalPadding;
    /**
     * -1 means not yet read; it is filled from the first card's start padding.
     */
    public int horizontalPadding = -1;
    /**
     * -1 means not yet computed; it is set once, after horizontalPadding is known.
     */
    public int imageSize = -1;
    public final int columnWidth;

    public ItemArtistVerticalLargeDecorator(Context context, int spanCount) {
        verticalPadding = AppHelper.dpToPx(context, 16);

        // Screen width split evenly between the columns
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Dividing by density and then multiplying by it again cancels out, so columnWidth is
        // widthPixels / spanCount, truncated. For example, 1080 px at density 2.75 with 2 spans
        // gives 392.7 dp, then 196.4 dp per column, then 540 px.
        float widthDp = metrics.widthPixels / metrics.density;
        columnWidth = (int) (widthDp / spanCount * metrics.density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        view.setPadding(view.getPaddingStart(), verticalPadding, view.getPaddingEnd(), verticalPadding);

        // Both values are cached on first use, so later cards with different padding still get the
        // first card's sizes. With 540 px columns and 24 px padding, the image is 540 - 48 = 492
        // px.
        if (horizontalPadding == -1) horizontalPadding = view.getPaddingStart();
        if (imageSize == -1) imageSize = columnWidth - horizontalPadding * 2;

        // outRect is never changed, so this decoration adds no offset. Its only effect is these
        // direct edits to the card's padding and layout params.
        View preview = view.findViewById(R.id.bottom_preview);
        preview.getLayoutParams().width = imageSize;
        preview.getLayoutParams().height = imageSize;

        View info = view.findViewById(R.id.info_background);
        info.getLayoutParams().width = imageSize;
    }
}
