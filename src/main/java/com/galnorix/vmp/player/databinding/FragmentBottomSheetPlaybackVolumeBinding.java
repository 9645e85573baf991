/*
 * Wraps the root LinearLayout of the playback volume bottom-sheet layout, with a
 * HorizontalPickerView and a TextView label as typed final fields. inflate builds the tree from
 * the layout resource and passes it to bind. bind resolves the picker first and then the label,
 * and builds the binding only when both exist.
 */
package com.galnorix.vmp.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.custom.horizontalpicker.HorizontalPickerView;
import com.galnorix.vmp.player.R;

public final class FragmentBottomSheetPlaybackVolumeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final HorizontalPickerView picker;

  /**
   * The picker comes before the label here, the reverse of the field order. Because the two have
   * different types, a swapped call does not compile.
   */
  public FragmentBottomSheetPlaybackVolumeBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalPickerView picker, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
    this.picker = picker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetPlaybackVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added to parent afterwards, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_playback_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetPlaybackVolumeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.picker;
      HorizontalPickerView picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new FragmentBottomSheetPlaybackVolumeBinding((LinearLayout) rootView, picker, label);
    }
    // Only reached by a break, with id left at the child whose lookup failed; if both are missing,
    // picker is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
