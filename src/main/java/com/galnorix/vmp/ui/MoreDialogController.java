/*
 * Shows a reusable popup of actions for one song in the main activity. The constructor inflates
 * the layout once, registers this object as the click listener of all seven buttons and builds a
 * single AlertDialog. Each call to show stores the song, fills in its title and singer, resets
 * every button to a default and then reveals buttons by ownership, cache state, playlist type and
 * lock. A click passes the stored song to the matching activity method, or to the helper for cache
 * removal, and then closes the dialog.
 */
package com.galnorix.vmp.ui;

import android.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import com.galnorix.vmp.R;
import com.galnorix.vmp.model.Song;
import com.galnorix.vmp.ui.activity.MainActivity;
import com.galnorix.vmp.utils.AppEnum;
import com.galnorix.vmp.utils.AppHelper;

public class MoreDialogController implements View.OnClickListener {
    /**
     * While this stays null, show treats every song as the user's own, so it offers delete and
     * never add.
     */
    private String USER_ID = null;

    private final MainActivity activity;
    private View rootView;
    private AlertDialog dialog;

    private TextView txtTitle;
    private TextView txtSinger;

    private AppCompatButton btnAdd;
    private AppCompatButton btnAddCache;
    private AppCompatButton btnRemoveCache;
    private AppCompatButton btnRemoveSpecial;
    private AppCompatButton btnDownload;
    private AppCompatButton btnDelete;
    private AppCompatButton btnRemoveRecently;

    /**
     * Set by show and read by onClick, so a click acts on the song most recently shown.
     */
    private Song currentSong;

    public MoreDialogController(MainActivity activity) {
        this.activity = activity;
        // No parent is passed because the dialog built in setup hosts this view.
        rootView = activity.getLayoutInflater().inflate(R.layout.dialog_more, null);
        setup();
    }

    public void setUserId(String id) {
        USER_ID = id;
    }

    private void setup() {
        btnAdd = (AppCompatButton) rootView.findViewById(R.id.more_add);
        btnAddCache = (AppCompatButton) rootView.findViewById(R.id.more_add_cache);
        btnDownload = (AppCompatButton) rootView.findViewById(R.id.more_download);
        btnRemoveCache = (AppCompatButton) rootView.findViewById(R.id.more_remove_cache);
        btnRemoveSpecial = (AppCompatButton) rootView.findViewById(R.id.more_remove_special);
        btnRemoveRecently = (AppCompatButton) rootView.findViewById(R.id.more_remove_recently);
        btnDelete = (AppCompatButton) rootView.findViewById(R.id.more_delete);
        btnAdd.setOnClickListener(this);
        btnAddCache.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        btnRemoveCache.setOnClickListener(this);
        btnRemoveSpecial.setOnClickListener(this);
        btnRemoveRecently.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        txtTitle = (TextView) rootView.findViewById(R.id.more_title);
        txtSinger = (TextView) rootView.findViewById(R.id.more_singer);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(rootView);
        // Created only once and reused for every song, which is why show must reset all button
        // visibility first.
        dialog = builder.create();
    }

    public void show(Song song) {
        currentSong = song;

        txtTitle.setText(song.getTitle());
        txtSinger.setText(song.getSinger());

        // Without this reset, buttons revealed for the previous song would stay visible.
        setInvisibleAll();
        // The part of the song id before "_" is the owner id: foreign songs can be added, own ones deleted
        if (USER_ID != null && !USER_ID.equals(song.getId().split("_")[0])) {
            // For example, with user id "42", song "13_7" has prefix "13" and shows add, while
            // "42_7" shows delete.
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.VISIBLE);
        }

        if (song.isOnCache()) {
            btnRemoveCache.setVisibility(View.VISIBLE);
            btnAddCache.setVisibility(View.GONE);
        }

        if (song.getPlType() == AppEnum.PL_TYPE.SPECIAL) {
            btnRemoveSpecial.setVisibility(View.VISIBLE);
        }

        if (song.getPlType() == AppEnum.PL_TYPE.RECENTLY) {
            btnRemoveRecently.setVisibility(View.VISIBLE);
        }

        // Runs after the cache check, so a locked song never shows add-to-cache or download,
        // whatever its cache state.
        if (song.getLockType() != null) {
            btnAddCache.setVisibility(View.GONE);
            btnDownload.setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * Despite the name, add-to-cache and download stay visible by default. Only the conditional
     * actions are hidden.
     */
    private void setInvisibleAll() {
        btnAdd.setVisibility(View.GONE);
        btnAddCache.setVisibility(View.VISIBLE);
        btnRemoveCache.setVisibility(View.GONE);
        btnRemoveSpecial.setVisibility(View.GONE);
        btnDownload.setVisibility(View.VISIBLE);
        btnRemoveRecently.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_add:
                activity.addToMainSongs(currentSong);
                break;

            case R.id.more_add_cache:
                activity.addToCache(currentSong);
                break;

            case R.id.more_remove_cache:
                AppHelper.removeCacheData(activity, currentSong);
                break;

            case R.id.more_remove_special:
                activity.removeFromSpecial(currentSong);
                break;

            case R.id.more_download:
                activity.downloadSong(currentSong);
                break;

            case R.id.more_remove_recently:
                activity.removeFromRecently(currentSong);
                break;

            case R.id.more_delete:
                activity.deleteSong(currentSong);
                break;
        }
        // Runs after every click, including an id no case matches, so each action closes the
        // dialog.
        dialog.cancel();
    }
}
