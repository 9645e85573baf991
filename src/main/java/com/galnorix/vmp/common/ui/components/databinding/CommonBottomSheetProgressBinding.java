package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The <b>CommonBottomSheetProgressBinding</b> type module view binding class.
 * <p>
 * Binding layout <b>common_bottom_sheet_progress</b>
 */
public final class CommonBottomSheetProgressBinding implements ViewBinding {
    /**
     * Root of the progress layout. bind casts the given view to ConstraintLayout to fill it.
     */
    public final ConstraintLayout rootView;

    /**
     * The #progress_indicator# view module binding object
     */
    public final AVLoadingIndicatorView progressIndicator;

    /**
     * The #message_text# view module binding object
     */
    public final AppCompatTextView messageText;

    public CommonBottomSheetProgressBinding(ConstraintLayout rootView,
                                            AVLoadingIndicatorView progressIndicator, AppCompatTextView messageText) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate, bind with the single API to handle the layout common_bottom_sheet_progress.xml.
     */
    @NonNull
    public static CommonBottomSheetProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens through addView, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.common_bottom_sheet_progress, parent, false);
        if (attachToParent) {
                parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Call binding class to handle the layout common_bottom_sheet_progress.xml.
     */
    @NonNull
    public static CommonBottomSheetProgressBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.progress_indicator;
            // The view with this id must be an AVLoadingIndicatorView. Any other type fails the
            // implicit cast with ClassCastException.
            AVLoadingIndicatorView progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            // Looked up only after the indicator was found, so a layout missing both reports
            // progress_indicator.
            id = R.id.message_text;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new CommonBottomSheetProgressBinding((ConstraintLayout) rootView, progressIndicator, messageText);
        }
        // id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
