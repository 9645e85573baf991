/*
 * Builds or fills an empty-state view from values collected by chained with-methods, each storing
 * one value and returning the same helper. createView inflates the layout and passes it to
 * bindView, which shows each part only when its value is set and hides it otherwise. Each bindView
 * call resets every part's visibility, so one helper can refill a reused view.
 */
package com.galnorix.vmp.common.ui.components.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource;
import com.galnorix.vmp.common.ui.components.R;

public class EmptyViewHelper {
  public Context context;
  public String title;
  public String message;
  public SpannableString styledMessage;
  /**
   * null means no icon, and bindView then hides the image view.
   */
  public DrawableResource icon = null;
  public String buttonText;
  public View.OnClickListener buttonListener;

  public EmptyViewHelper(Context context) {
    this.context = context;
  }

  public static EmptyViewHelper create(Context context) {
    return new EmptyViewHelper(context);
  }

  public EmptyViewHelper withTitle(String title) {
    this.title = title;
    return this;
  }

  /**
   * If both a plain and a styled message are set, bindView shows only the plain one.
   */
  public EmptyViewHelper withMessage(String message) {
    this.message = message;
    return this;
  }

  public EmptyViewHelper withStyledMessage(SpannableString message) {
    this.styledMessage = message;
    return this;
  }

  public EmptyViewHelper withIcon(DrawableResource icon) {
    this.icon = icon;
    return this;
  }

  /**
   * Converts the resource ID into a DrawableResource, replacing any icon set by withIcon.
   */
  public EmptyViewHelper withIconRes(@DrawableRes int iconRes) {
    this.icon = DrawableResource.Companion.fromRes(iconRes);
    return this;
  }

  public EmptyViewHelper withButton(String buttonText, View.OnClickListener onClickListener) {
    this.buttonText = buttonText;
    this.buttonListener = onClickListener;
    return this;
  }

  public View createView() {
    // With a null parent the inflater ignores the layout root's own layout parameters, so the view
    // gets none until it is added somewhere.
    View view = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
    bindView(view);
    return view;
  }

  public void bindView(View view) {
    TextView titleView = view.findViewById(R.id.empty_state_title);
    TextView messageView = view.findViewById(R.id.empty_state_subtitle);
    ImageView iconView = view.findViewById(R.id.empty_state_image);
    Button button = view.findViewById(R.id.empty_state_button);

    // Lets link spans in a styled message respond to taps; it is applied even when the message
    // view ends up hidden.
    messageView.setMovementMethod(LinkMovementMethod.getInstance());
    messageView.setClickable(true);

    if (title == null) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(title);
    }

    if (message != null) {
      messageView.setVisibility(View.VISIBLE);
      messageView.setText(message);
    } else if (styledMessage != null) {
      messageView.setVisibility(View.VISIBLE);
      messageView.setText(styledMessage);
    } else {
      messageView.setVisibility(View.GONE);
    }

    if (icon == null) {
      iconView.setVisibility(View.GONE);
    } else {
      iconView.setVisibility(View.VISIBLE);
      // The drawable is resolved against the helper's context on every bind.
      iconView.setImageDrawable(this.icon.resolve(context));
    }

    // The button is shown only when a listener is set; button text alone does not show it.
    if (buttonListener == null) {
      button.setVisibility(View.GONE);
    } else {
      button.setVisibility(View.VISIBLE);
      bindButton(button);
    }
  }

  public final void bindButton(Button button) {
    // A null or empty buttonText leaves the button's existing text unchanged.
    if (!TextUtils.isEmpty(buttonText)) {
      button.setText(buttonText);
    }

    button.setOnClickListener(buttonListener);
  }
}
