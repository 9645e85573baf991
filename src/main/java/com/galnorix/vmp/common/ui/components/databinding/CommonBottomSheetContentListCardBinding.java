package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.R;

/**
 * The <b>CommonBottomSheetContentListCardBinding</b> type module view binding class.
 * <p>
 * Binding layout <b>common_bottom_sheet_content_list_card</b>
 *
 * @see CommonListScreenBinding
 */
public final class CommonBottomSheetContentListCardBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout. getRoot returns it, and bind fills it by casting the
     * view it is given.
     */
    public final FrameLayout rootView;

    /**
     * The #content_list_screen# view module binding object
     */
    public final CommonListScreenBinding listScreen;

    /**
     * Holds the same FrameLayout as rootView, because both fields come from casting the one root
     * view.
     */
    public final FrameLayout root;

    public CommonBottomSheetContentListCardBinding(FrameLayout rootView, CommonListScreenBinding listScreen,
                                                   FrameLayout root) {
        this.rootView = rootView;
        this.listScreen = listScreen;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate, bind with the single API to handle the layout common_bottom_sheet_content_list_card.xml.
     */
    @NonNull
    public static CommonBottomSheetContentListCardBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout params.
        // Attaching happens through addView below, so parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.common_bottom_sheet_content_list_card, parent, false);
        if (attachToParent) {
                parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Call binding class to handle the layout common_bottom_sheet_content_list_card.xml.
     */
    @NonNull
    public static CommonBottomSheetContentListCardBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing view can be reported by name.
        int id;
        missingId: {
            View listScreen;
            id = R.id.content_list_screen;
            // findChildViewById searches below rootView, so the root itself never matches this id.
            listScreen = ViewBindings.findChildViewById(rootView, id);
            if (listScreen == null) {
                break missingId;
            }
            // The included list screen binds its own children and throws for any of them that is
            // missing.
            CommonListScreenBinding listScreenBinding = CommonListScreenBinding.bind(listScreen);
            FrameLayout root = (FrameLayout)rootView;

            return new CommonBottomSheetContentListCardBinding((FrameLayout) rootView, listScreenBinding, root);
        }
        // Reached only through a break, so id holds the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
