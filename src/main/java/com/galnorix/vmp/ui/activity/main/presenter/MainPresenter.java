/*
 * Handles links and onboarding tips for the main screen. openLink strips newlines and picks a link
 * type from substrings. It drops single-audio and profile links, passes matching playlist and
 * album links to parsePlaylist, and opens everything else with an ACTION_VIEW intent.
 * showOnboardingTip shows each known tip once, storing a flag in localData before calling
 * showDialog, which loops an animated icon. The notification helpers check and request
 * POST_NOTIFICATIONS.
 */
package com.galnorix.vmp.ui.activity.main.presenter;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.galnorix.vmp.R;
import com.galnorix.vmp.app.BasePresenter;
import com.galnorix.vmp.ui.activity.main.MainActivity;

import java.util.regex.Pattern;

public class MainPresenter extends BasePresenter {
    /**
     * Each pattern is used with matches(), so it must cover the whole link. The trailing .* allows
     * extra text after the two ids, and -? allows a minus on either number.
     */
    public final static Pattern audioPattern = Pattern.compile("https://vk.com/audio-?[0-9]+_-?[0-9]+.*");
    public final static Pattern audioPlaylistPattern = Pattern.compile("https://vk.com/[a-zA-Z]+\\?z=audio_playlist-?[0-9]+_-?[0-9]+.*");
    public final static Pattern albumPattern = Pattern.compile("https://vk.com/music/album/-?[0-9]+_-?[0-9]+.*");
    public final static Pattern playlistPattern = Pattern.compile("https://vk.com/music/playlist/-?[0-9]+_-?[0-9]+.*");
    public final static Pattern profilePattern = Pattern.compile("https://vk.com/id[0-9]+");
    public final static Pattern userPattern = Pattern.compile("https://vk.com/[a-zA-Z0-9_.]+");

    public MainPresenter(MainActivity activity) {
        super(activity);
    }

    public void openLink(String link){
        if(link == null){
            activity.showMessage(activity.getString(R.string.msg_link_open_error));
            return;
        }

        // Regex '.' does not match a line break by default, so a trailing newline in a pasted link
        // would make every matches() call below fail.
        link = link.replace("\n", "");

        // Type 3 means neither keyword was found. Playlist and album are checked before audio, so
        // an audio_playlist link counts as type 1.
        int linkType = 3;
        if(link.contains("playlist") || link.contains("album")){
            linkType = 1;
        }else if(link.contains("audio")){
            linkType = 0;
        }

        // Arrow cases do not fall through: a type 1 or type 3 link whose patterns fail leaves the
        // switch and is opened by the intent below.
        switch (linkType) {
            case 0 -> {
                // single audio links are not opened
                return;
            }
            case 1 -> {
                if (audioPlaylistPattern.matcher(link).matches() || albumPattern.matcher(link).matches() || playlistPattern.matcher(link).matches()) {
                    parsePlaylist(link);
                    return;
                }
            }
            case 3 -> {
                // profile links are not opened
                if (profilePattern.matcher(link).matches() || userPattern.matcher(link).matches()) {
                    return;
                }
            }
        }

        // An exception here, such as no app handling the URI, is printed rather than thrown.
        try {
            Intent vkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            activity.startActivity(vkIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Splits the ids out of a link and expects at least one underscore after the marker, which
     * openLink's patterns guarantee. Example: music/album/-12_34_ab gives owner -12, playlist 34
     * and key ab.
     */
    public final void parsePlaylist(String link){
        if (link.contains("music/")) {
            String url = "album/";
            if (!link.contains("album/")) {
                url = "playlist/";
            }
            String[] data = link.substring(link.indexOf(url)+url.length()).split("_");
            String ownerId = data[0];
            String playlistId = data[1];
            if (data.length >= 3) {
                String accessKey = data[2];
            }
        } else{
            // The offset 8 is the length of playlist. For ?z=audio_playlist-1_2/ab, the text after
            // it, -1_2/ab, splits on slashes into -1_2 and ab.
            String[] data = link.substring(link.indexOf("playlist")+8).split("/");
            data[0].split("_");
            if (data.length != 1) {
                String playlist = data[1];
            }
        }
    }

    /**
     * Does nothing below API 23 or when the action's flag is already set. Unknown actions leave
     * title null, so nothing is stored or shown, and showDialog never gets the -1 image.
     */
    public void showOnboardingTip(String action) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        if (!localData.getBoolean(action)) {
            int image = -1;
            String message = null;
            String title = null;
            switch (action) {
                case "onboard_play_queue":
                    image = R.drawable.avd_onboard_play_queue;
                    title = activity.getString(R.string.onboard_play_queue_title);
                    message = activity.getString(R.string.onboard_play_queue_message);
                    break;
                case "onboard_playlist_reorder":
                    image = R.drawable.avd_onboard_playlist_reorder;
                    title = activity.getString(R.string.onboard_playlist_reorder_title);
                    message = activity.getString(R.string.onboard_playlist_reorder_message);
                default:
                    break;
            }
            if (title != null) {
                localData.putBoolean(action, true);
                showDialog(image, title, message);
            }
        }
    }

    public boolean hasNotificationPermission(){
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public String[] getNotificationPermissions(){
        return new String[]{Manifest.permission.POST_NOTIFICATIONS};
    }

    public void requestNotificationPermission(){
        requestPermissions(getNotificationPermissions());
    }

    /**
     * The request code 123 is the value the activity's permission result callback receives.
     */
    public final void requestPermissions(String[] permissions){
        ActivityCompat.requestPermissions(activity, permissions, 123);
    }

    /**
     * The first start comes from the show listener. Each end callback posts a restart to the icon
     * view's queue, so the animation loops. res must name an animated vector, since create returns
     * null otherwise.
     */
    public final void showDialog(int res, String title, String description) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_onboarding_tip, null);
        Dialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView).create();
        TextView titleView = dialogView.findViewById(R.id.title);
        TextView descriptionView = dialogView.findViewById(R.id.description);
        ImageView iconView = dialogView.findViewById(R.id.icon);
        titleView.setText(title);
        descriptionView.setText(description);
        AnimatedVectorDrawableCompat drawable = AnimatedVectorDrawableCompat.create(activity, res);
        drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable animated) {
                iconView.post(drawable::start);
            }
        });
        iconView.setImageDrawable(drawable);
        dialog.setOnShowListener(dialogInterface -> startAnimation(drawable, dialogInterface));
        dialog.show();
    }

    public static void startAnimation(AnimatedVectorDrawableCompat drawable, DialogInterface dialogInterface) {
        drawable.start();
    }
}
