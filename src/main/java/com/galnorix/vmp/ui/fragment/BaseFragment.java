/*
 * Base for screen fragments: onAttach caches the context and the host cast to MainActivity, and
 * onCreateView inflates the subclass's getLayoutId layout and keeps it in view for later lookups.
 */
package com.galnorix.vmp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galnorix.vmp.ui.activity.main.MainActivity;

public abstract class BaseFragment extends Fragment {

    public MainActivity activity;
    public View view;
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other activity type.
        activity = (MainActivity) getActivity();
        this.context = context;
    }

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

}
