/*
 * Builds a bottom sheet in which a shared frame, holding a close button and a message text, wraps
 * a content layout chosen by the subclass through getContentLayoutId. onCreateView inflates the
 * frame and places the subclass layout in its content area. onViewCreated then looks up the close
 * button and message view, so setMessage works only after the view exists. Close clicks go through
 * dismissSheet, which subclasses can override to change how the sheet closes.
 */
package com.galnorix.vmp.ui.dialog.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnorix.vmp.R;
import com.galnorix.vmp.ui.custom.RoundedBottomSheetDialogFragment;

public abstract class BaseBottomSheetDialog extends RoundedBottomSheetDialogFragment {

    public String className = getClass().getName();

    public TextView messageView;

    @LayoutRes
    public abstract int getContentLayoutId();

    public void dismissSheet() {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.base_bottom_sheet_dialog, container, false);
        FrameLayout contentFrame = rootView.findViewById(R.id.base_dialog_content_frame);
        // rootView is passed only to supply layout params; with attachToRoot false, the view is
        // then added to the content frame rather than to the root.
        View contentView = inflater.inflate(getContentLayoutId(), rootView, false);
        contentFrame.addView(contentView);
        return rootView;
    }

    private void initViews() {
        View view = requireView();
        view.findViewById(R.id.base_bottom_sheet_close_button).setOnClickListener(this::onCloseClicked);
        messageView = view.findViewById(R.id.base_bottom_sheet_message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public final void onCloseClicked(View v) {
        dismissSheet();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

}
