/*
 * Base for dialogs that fill the whole window, with a toolbar above a content area. onCreateView
 * inflates a shared shell and places the subclass layout from getLayoutId inside its container.
 * onViewCreated then sets up or hides the toolbar according to title. onStart stretches the window
 * to full size. Subclasses reach their views through getContainer and getToolbar from onStart
 * onward, which runs after the view is created.
 */
package com.galnorix.vmp.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.galnorix.vmp.R;

public abstract class FullScreenDialog extends DialogFragment {

    public FrameLayout container;
    public Toolbar toolbar;
    public AppCompatActivity activity;
    /**
     * Read only in onViewCreated, so setTitle must be called before the dialog is shown.
     */
    public String title;

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    public abstract int getLayoutId();

    public View getContainer() {
        return container;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_full_screen, container, false);
        this.container = view.findViewById(R.id.container);
        toolbar = view.findViewById(R.id.toolbar);

        // The subclass layout is inflated with the container as its parent, which gives it that
        // parent's layout params. It is then added as the container's child.
        this.container.addView(inflater.inflate(getLayoutId(), this.container, false));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // activity is assigned here and not earlier, so it stays null until the dialog starts.
        activity = (AppCompatActivity) getActivity();
        // Without this, a dialog window takes its default wrap-content size instead of filling the
        // screen.
        if (dialog != null) dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (title != null) {
            toolbar.setTitle(title);
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        } else toolbar.setVisibility(View.GONE);
    }

    public final void onNavigationClick(View view) {
        dismiss();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public interface DialogCompleteListener {
    }
}
