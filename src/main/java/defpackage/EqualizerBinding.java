/*
 * Holds typed references to the equalizer layout's views: a LinearLayoutCompat root, a chip group,
 * an equalizer view and a horizontal scroll view. inflate creates the layout and hands it to bind.
 * bind looks up each required child by id and throws with the resource name of the first one it
 * cannot find.
 */
package defpackage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.chip.ChipGroup;
import com.galnorix.vmp.common.ui.components.custom.equalizer.EqualizerView;

public final class EqualizerBinding implements ViewBinding {

  public final LinearLayoutCompat rootView;

  public final ChipGroup chipGroup;

  public final EqualizerView equalizer;

  public final HorizontalScrollView scrollView;

  public EqualizerBinding(
          LinearLayoutCompat rootView,
          ChipGroup chipGroup,
          EqualizerView equalizer,
          HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.equalizer = equalizer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static EqualizerBinding inflate(
          LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
    // Inflates without attaching so bind always receives the new layout itself as root; when
    // attachToRoot is true it is added to parent afterwards, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.equalizer, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EqualizerBinding bind(View rootView) {
    // Holds the id being looked up, so the code after the labeled block can name whichever view
    // was missing.
    int id;
    missingId:
    {
      id = R.id.chip_group;
      ChipGroup chipGroup = (ChipGroup) ViewLookup.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.equalizer;
      EqualizerView equalizer = (EqualizerView) ViewLookup.findChildViewById(rootView, id);
      if (equalizer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = (HorizontalScrollView) ViewLookup.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a LinearLayoutCompat throws
      // ClassCastException here.
      return new EqualizerBinding((LinearLayoutCompat) rootView, chipGroup, equalizer, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
