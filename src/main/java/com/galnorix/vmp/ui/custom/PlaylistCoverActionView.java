/*
 * Compound view that inflates an icon and a caption into itself and switches both between an edit
 * state and an add state. initViews looks the two views up once during construction. showEditState
 * and showAddState therefore depend on the layout containing both ids.
 */
package com.galnorix.vmp.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnorix.vmp.R;

public class PlaylistCoverActionView extends FrameLayout {

    public ImageView actionImage;
    public TextView actionText;

    public PlaylistCoverActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        // With attachToRoot true the layout's views are added to this FrameLayout, and the
        // returned root is this view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.view_playlist_cover_action, this, true);
        actionImage = root.findViewById(R.id.image_cover_action);
        actionText = root.findViewById(R.id.text_cover_action);
    }

    public void showEditState() {
        actionImage.setImageResource(R.drawable.ic_edit);
        actionText.setText(getContext().getString(R.string.text_playlist_cover_edit));
    }

    public void showAddState() {
        actionImage.setImageResource(R.drawable.ic_add);
        actionText.setText(getContext().getString(R.string.text_playlist_cover_add));
    }
}
