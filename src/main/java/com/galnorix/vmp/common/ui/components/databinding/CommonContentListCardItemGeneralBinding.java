package com.galnorix.vmp.common.ui.components.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.R;

/**
 * The <b>CommonContentListCardItemGeneralBinding</b> type module view binding class.
 *
 * @see AppCompatImageView
 * @see AppCompatTextView
 */
public final class CommonContentListCardItemGeneralBinding implements ViewBinding {
    /**
     * This binding has no inflate method. It is built only by bind on a view already inside
     * another layout, as the simple and switch item bindings do.
     */
    public final LinearLayoutCompat rootView;

    /**
     * The #item_icon# view module binding object
     */
    public final AppCompatImageView icon;

    /**
     * The #item_title# view module binding object
     */
    public final AppCompatTextView titleText;

    /**
     * The #item_subtitle# view module binding object
     */
    public final AppCompatTextView subtitleText;

    public CommonContentListCardItemGeneralBinding(LinearLayoutCompat rootView, AppCompatImageView icon,
                                                   AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Binds the general part of a content list card item.
     */
    @NonNull
    public static CommonContentListCardItemGeneralBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing view can be reported by name.
        int id;
        // The three children are searched below the given view, which is the included general item
        // rather than a whole list item.
        missingId: {
            id = R.id.item_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.item_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.item_subtitle;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The included view must be a LinearLayoutCompat, or this cast throws
            // ClassCastException.
            return new CommonContentListCardItemGeneralBinding((LinearLayoutCompat) rootView,
                    icon, titleText, subtitleText);
        }
        // id holds the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
