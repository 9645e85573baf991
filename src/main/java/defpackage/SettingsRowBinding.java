/*
 * Binds the settings_row layout by looking up each required child by ID and holding the views in
 * final fields. bind checks the children in a fixed order and stops at the first one that is
 * missing. It then throws NullPointerException naming that ID's resource. inflate inflates the
 * layout, adds it to the parent only when asked, and then binds it.
 */
package defpackage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class SettingsRowBinding implements ViewBinding {
	public final LinearLayout rootView;

	public final ImageView leadingIcon;

	public final ImageView statusIcon;

	public final ImageView infoIcon;

	public final ImageView trailingIcon;

	public final MaterialSwitch mainSwitch;

	public final MaterialSwitch optionSwitch;

	public final MaterialSwitch extraSwitch;

	public final View divider;

	public final ConstraintLayout contentLayout;

	public final View topSpacer;

	public final View bottomSpacer;

	public SettingsRowBinding(
		LinearLayout rootView,
		ImageView leadingIcon,
		ImageView statusIcon,
		ImageView infoIcon,
		ImageView trailingIcon,
		MaterialSwitch mainSwitch,
		MaterialSwitch optionSwitch,
		MaterialSwitch extraSwitch,
		View divider,
		ConstraintLayout contentLayout,
		View topSpacer,
		View bottomSpacer
	) {
		this.rootView = rootView;
		this.leadingIcon = leadingIcon;
		this.statusIcon = statusIcon;
		this.infoIcon = infoIcon;
		this.trailingIcon = trailingIcon;
		this.mainSwitch = mainSwitch;
		this.optionSwitch = optionSwitch;
		this.extraSwitch = extraSwitch;
		this.divider = divider;
		this.contentLayout = contentLayout;
		this.topSpacer = topSpacer;
		this.bottomSpacer = bottomSpacer;
	}

	/**
	 * The root must be a LinearLayout; the cast at the end throws ClassCastException for any other
	 * root, even when every child is found.
	 */
	public static SettingsRowBinding bind(View view) {
		// id always holds the ID tried last, so the error names the first missing child. Example:
		// if info_icon is absent, id is R.id.info_icon when the message is built.
		int id = R.id.leading_icon;
		ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(view, id);
		if (leadingIcon != null) {
			id = R.id.status_icon;
			ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(view, id);
			if (statusIcon != null) {
				id = R.id.info_icon;
				ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(view, id);
				if (infoIcon != null) {
					id = R.id.trailing_icon;
					ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(view, id);
					if (trailingIcon != null) {
						id = R.id.main_switch;
						MaterialSwitch mainSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, id);
						if (mainSwitch != null) {
							id = R.id.option_switch;
							MaterialSwitch optionSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, id);
							if (optionSwitch != null) {
								id = R.id.extra_switch;
								MaterialSwitch extraSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, id);
								if (extraSwitch != null) {
									id = R.id.divider;
									View divider = ViewBindings.findChildViewById(view, id);
									if (divider != null) {
										id = R.id.content_layout;
										ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
										if (contentLayout != null) {
											id = R.id.top_spacer;
											View topSpacer = ViewBindings.findChildViewById(view, id);
											if (topSpacer != null) {
												id = R.id.bottom_spacer;
												View bottomSpacer = ViewBindings.findChildViewById(view, id);
												if (bottomSpacer != null) {
													return new SettingsRowBinding((LinearLayout) view, leadingIcon, statusIcon,
														infoIcon, trailingIcon, mainSwitch, optionSwitch, extraSwitch, divider,
														contentLayout, topSpacer, bottomSpacer);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static SettingsRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating with the parent but attachToParent false gives the view the parent's layout
		// params without adding it; addView then attaches it once, only when requested.
		View view = inflater.inflate(R.layout.settings_row, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}

		return SettingsRowBinding.bind(view);
	}

	/**
	 * Returns the LinearLayout root that bind received.
	 */
	@NonNull2
	@Override
	public LinearLayout getRoot() {
		return this.rootView;
	}
}
