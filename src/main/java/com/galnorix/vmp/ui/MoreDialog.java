/*
 * Builds one reusable action menu for a song, wired to MainActivity. The constructor inflates the
 * layout once and setup() binds the buttons, title and singer views, and an AlertDialog. Each
 * show() call stores the song, resets every button through init(), then reveals only the actions
 * that fit that song's owner, cache state, playlist type, lock and text. A click forwards the
 * stored song to the matching MainActivity action, or to AppHelper for cache removal, then closes
 * the dialog. setUserId should be called before show(), or every song is treated as the user's
 * own.
 */
package com.galnorix.vmp.ui;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import com.galnorix.vmp.R;
import com.galnorix.vmp.model.Song;
import com.galnorix.vmp.ui.activity.MainActivity;
import com.galnorix.vmp.utils.AppEnum;
import com.galnorix.vmp.utils.AppHelper;

public class MoreDialog implements View.OnClickListener
{
	private final MainActivity activity;
	private View rootView;
	private AlertDialog dialog;
	private AppCompatButton btnAdd, btnAddCache, btnDownload, btnDelete, btnRemoveRecently;
	private AppCompatButton btnRemoveCache, btnRemoveSpecial, btnShowText;
	private TextView txtTitle, txtSinger;
	/**
	 * Set by show() and read by onClick(), so clicks always act on the song shown last.
	 */
	private Song currentSong;
	/**
	 * While null, show() takes every song as owned and offers delete instead of add.
	 */
	private String USER_ID = null;

	public MoreDialog(MainActivity activity)
	{
		this.activity = activity;
		rootView = activity.getLayoutInflater().inflate(R.layout.dialog_more, null);
		setup();
	}

	public void setUserId(String ID)
	{
		USER_ID = ID;
	}

	private void setup()
	{
		btnAdd = (AppCompatButton) rootView.findViewById(R.id.more_add);
		btnAddCache = (AppCompatButton) rootView.findViewById(R.id.more_add_cache);
		btnDownload = (AppCompatButton) rootView.findViewById(R.id.more_download);
		btnShowText = (AppCompatButton) rootView.findViewById(R.id.more_text);
		btnRemoveCache = (AppCompatButton) rootView.findViewById(R.id.more_remove_cache);
		btnRemoveSpecial = (AppCompatButton) rootView.findViewById(R.id.more_remove_special);
		btnRemoveRecently = (AppCompatButton) rootView.findViewById(R.id.more_remove_recently);
		btnDelete = (AppCompatButton) rootView.findViewById(R.id.more_delete);

		btnAdd.setOnClickListener(this);
		btnAddCache.setOnClickListener(this);
		btnDownload.setOnClickListener(this);
		btnShowText.setOnClickListener(this);
		btnRemoveCache.setOnClickListener(this);
		btnRemoveSpecial.setOnClickListener(this);
		btnRemoveRecently.setOnClickListener(this);
		btnDelete.setOnClickListener(this);

		txtTitle = (TextView) rootView.findViewById(R.id.more_title);
		txtSinger = (TextView) rootView.findViewById(R.id.more_singer);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(rootView);
		dialog = builder.create();
	}

	/**
	 * Later checks override earlier ones: a null add hash hides add even for a song the user does
	 * not own, and a lock hides add-to-cache and download whatever the cache state.
	 */
	public void show(Song song)
	{
		this.currentSong = song;
		txtTitle.setText(song.getTitle());
		txtSinger.setText(song.getSinger());

		// The dialog and its buttons are reused, so visibility from the previous song must be
		// cleared before the checks below.
		init();

		// The owner is the part of the id before the first underscore. For id "42_1001", a user id
		// of "7" shows add, while "42" shows delete.
		if (USER_ID != null && !USER_ID.equals(song.getId().split("_")[0]))
			btnAdd.setVisibility(View.VISIBLE);
		else
			btnDelete.setVisibility(View.VISIBLE);

		if (song.isOnCache())
		{
			btnRemoveCache.setVisibility(View.VISIBLE);
			btnAddCache.setVisibility(View.GONE);
		}

		if (song.getPlType() == AppEnum.PL_TYPE.SPECIAL)
			btnRemoveSpecial.setVisibility(View.VISIBLE);

		if (song.getPlType() == AppEnum.PL_TYPE.RECENTLY)
			btnRemoveRecently.setVisibility(View.VISIBLE);

		if (song.getLockType() != null)
		{
			btnAddCache.setVisibility(View.GONE);
			btnDownload.setVisibility(View.GONE);
		}

		// A text value of "0" counts as no text, the same as null.
		if (song.getText() != null && !song.getText().equals("0"))
			btnShowText.setVisibility(View.VISIBLE);

		if (song.getAddHash() == null)
			btnAdd.setVisibility(View.GONE);

		dialog.show();
	}

	private void init()
	{
		btnAdd.setVisibility(View.GONE);
		btnAddCache.setVisibility(View.VISIBLE);
		btnShowText.setVisibility(View.GONE);
		btnRemoveCache.setVisibility(View.GONE);
		btnRemoveSpecial.setVisibility(View.GONE);
		btnDownload.setVisibility(View.VISIBLE);
		btnRemoveRecently.setVisibility(View.GONE);
		btnDelete.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.more_add:
				activity.addToMainSongs(currentSong);
				break;
			case R.id.more_add_cache:
				activity.addToCache(currentSong);
				break;
			case R.id.more_download:
				activity.downloadSong(currentSong);
				break;
			case R.id.more_text:
				activity.getSongText(currentSong);
				break;
			case R.id.more_remove_cache:
				AppHelper.removeFromCache(activity, currentSong);
				break;
			case R.id.more_remove_special:
				activity.removeFromSpecial(currentSong);
				break;
			case R.id.more_remove_recently:
				activity.removeFromRecently(currentSong);
				break;
			case R.id.more_delete:
				activity.deleteSong(currentSong);
				break;
		}

		// Runs after every button, so each action closes the menu.
		dialog.cancel();
	}
}
