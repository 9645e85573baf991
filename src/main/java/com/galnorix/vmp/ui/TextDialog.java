/*
 * Shows a title, a subtitle and an HTML-formatted body in one reusable AlertDialog. The dialog is
 * built once at construction, and show() refills the three views before displaying it. It closes
 * from the close icon and, because it is cancelable, also by back press or an outside tap.
 */
package com.galnorix.vmp.ui;

import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnorix.vmp.R;
import com.galnorix.vmp.ui.activity.MainActivity;

public class TextDialog implements View.OnClickListener
{
	private final MainActivity activity;
	private View rootView;
	private AlertDialog dialog;
	private TextView title, subTitle, text;
	private ImageView btnClose;
	
	public TextDialog(MainActivity activity)
	{
		this.activity = activity;
		
		rootView = activity.getLayoutInflater().inflate(R.layout.dialog_text, null);
		setup();
	}
	
	private void setup()
	{
		title = (TextView) rootView.findViewById(R.id.text_title);
		subTitle = (TextView) rootView.findViewById(R.id.text_singer);
		text = (TextView) rootView.findViewById(R.id.text);
		btnClose = (ImageView) rootView.findViewById(R.id.text_close);
		
		btnClose.setOnClickListener(this);
		
		dialog = new AlertDialog.Builder(activity)
					.setView(rootView)
					.setCancelable(true)
					.create();
	}
	
	public void show(String title, String subTitle, String text)
	{
		this.title.setText(title);
		this.subTitle.setText(subTitle);

		// Html.fromHtml with a mode flag exists only from API 24; older devices use the
		// single-argument form.
		if (Build.VERSION.SDK_INT >= 24)
			this.text.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
		else
			this.text.setText(Html.fromHtml(text));

		dialog.show();
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.text_close:
				dialog.cancel();
				break;
		}
	}
}
