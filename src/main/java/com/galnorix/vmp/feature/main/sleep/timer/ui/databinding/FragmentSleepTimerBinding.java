/*
 * Wraps the sleep-timer screen layout so callers reach its views through typed fields instead of
 * repeated id lookups. inflate builds the view tree without attaching it and then calls bind. bind
 * finds four required children by id and stores them with the root in final fields, throwing if
 * any one is absent. The fragment uses getRoot as its view and the fields for the button, the
 * picker and the two text views.
 */
package com.galnorix.vmp.feature.main.sleep.timer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnorix.vmp.common.ui.components.custom.horizontalpicker.HorizontalPickerView;
import com.galnorix.vmp.feature.main.sleep.timer.ui.R;

public final class FragmentSleepTimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final HorizontalPickerView picker;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public FragmentSleepTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull HorizontalPickerView picker,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.button = button;
    this.picker = picker;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepTimerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a failed check leaves id on the missing view. Checks run
    // button, picker, first_text, second_text and stop at the first miss: if picker and
    // second_text are both absent, the message names picker.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.picker;
      HorizontalPickerView picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Only reached once all four views were found; the root is cast to ConstraintLayout, which
      // throws ClassCastException for a root of any other type.
      return new FragmentSleepTimerBinding((ConstraintLayout) rootView, button, picker, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and that root
    // is what bind needs; parent still supplies layout params. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_sleep_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
