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
 * The <b>CommonBottomSheetSelectionListBinding</b> type module view binding class.
 * <p>
 * Binding layout <b>common_bottom_sheet_selection_list</b>
 *
 * @see CommonListScreenBinding
 */
public final class CommonBottomSheetSelectionListBinding implements ViewBinding {
    /**
     * Root of the selection list layout. Unlike the content list card, there is no second
     * reference to the same root.
     */
    public final FrameLayout rootView;

    /**
     * The #selection_list_screen# view module binding object
     */
    public final CommonListScreenBinding listScreen;

    public CommonBottomSheetSelectionListBinding(FrameLayout rootView, CommonListScreenBinding listScreen) {
        this.rootView = rootView;
        this.listScreen = listScreen;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate, bind with the single API to handle the layout common_bottom_sheet_selection_list.xml.
     */
    @NonNull
    public static CommonBottomSheetSelectionListBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. addView needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.common_bottom_sheet_selection_list, parent, false);
        if (attachToParent) {
                parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Call binding class to handle the layout common_bottom_sheet_selection_list.xml.
     */
    @NonNull
    public static CommonBottomSheetSelectionListBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing view can be reported by name.
        int id;
        missingId: {
            View listScreen;
            id = R.id.selection_list_screen;
            // The included screen uses the id selection_list_screen here, not content_list_screen
            // as in the content list card.
            listScreen = ViewBindings.findChildViewById(rootView, id);
            if (listScreen == null) {
                break missingId;
            }
            // The nested bind throws for any missing child of the included screen before this
            // binding is built.
            CommonListScreenBinding listScreenBinding = CommonListScreenBinding.bind(listScreen);

            return new CommonBottomSheetSelectionListBinding((FrameLayout) rootView, listScreenBinding);
        }
        // Reached only after the break, with id set to the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
