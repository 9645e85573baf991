/*
 * Runs the player's bottom sheet in MainActivity, with a collapsed mini toolbar and an expanded
 * panel. Callers push the current song, title, artist, cover, times and play state in through the
 * setters, and the class shows them in both views. Taps and seek-bar drags go out as playback
 * broadcasts or as calls back into the activity. Repeat and shuffle are flipped here and saved to
 * LocalData. The constructor must run after the activity's layout is set, because setup looks up
 * every view by id. The isNeedOpen and peekHeight fields tie the constructor, show and hide
 * together.
 */
package com.galnorix.vmp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnorix.vmp.R;
import com.galnorix.vmp.model.Song;
import com.galnorix.vmp.ui.activity.MainActivity;
import com.galnorix.vmp.utils.AppEnum.Playback;
import com.galnorix.vmp.utils.AppEnum.PrefKey;
import com.galnorix.vmp.utils.LocalData;

/**
 * One object serves three roles: it receives the sheet's state and slide changes, handles clicks
 * for every button wired in setup, and listens to the seek bar.
 */
public class BSController extends BottomSheetBehavior.BottomSheetCallback implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener{
    private MainActivity activity;
    private Context context;

    /**
     * Bound in setup to the behavior of the bottom_player view, so that view must sit in a
     * CoordinatorLayout with a bottom-sheet behavior.
     */
    public BottomSheetBehavior bottomSheet;
    private InputMethodManager inputMethodManager;
    private LocalData localData;
    private RequestOptions requestOptions;

    private View shadowView;
    private View bsToolbar;
    private View bsCoverBack;
    private ImageView toolbarCover;
    private ImageView bsCover;
    private ImageView toolbarPlay;
    private ImageView play;
    private ImageView equalizer;
    private ImageView repeatOne;
    private ImageView shuffle;
    private ImageView sleepTimer;
    private TextView toolbarTitle;
    private TextView toolbarSigner;
    private TextView title;
    private TextView signer;
    private TextView totalTime;
    private TextView currentTime;
    private ProgressBar toolbarProgress;
    private AppCompatSeekBar seekProgress;
    private Drawable explicitDrawable;

    private Song currentSong;
    private boolean isPlaying = false;
    private boolean isRepeatOne = false;
    private boolean isShuffle = false;
    /**
     * Set by the constructor and used only once, by the next show() call, which expands the sheet
     * and then clears the flag.
     */
    public boolean isNeedOpen = false;

    /**
     * Both intents are reused. Each click overwrites playActionIntent's action, and each drag
     * overwrites the "seekPos" extra.
     */
    private Intent seekUpdateIntent;
    private Intent playActionIntent;

    /**
     * Fallback background behind the cover, used while loading, on failure, with no URL, or when
     * the palette yields no usable swatch.
     */
    private int coverBackColor;
    private Palette palette;
    private Palette.Swatch swatchColor;

    /**
     * Blue marks an active toggle (repeat, shuffle, equalizer, sleep timer) and white an inactive
     * one.
     */
    private final int BLUE_COLOR;
    private final int WHITE_COLOR;

    /**
     * Read from the layout in setup so that hide() can drop the peek height to 0 and show() can
     * restore it.
     */
    private int peekHeight = 0;

    /**
     * A single Glide target shared by every setCover call. It fills both cover views and sets the
     * panel background to match the cover.
     */
    private SimpleTarget<Bitmap> coverTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            toolbarCover.setImageBitmap(bitmap);
            bsCover.setImageBitmap(bitmap);

            // The palette is generated from the bitmap, and getBackgroundColor picks the
            // background color from it.
            palette = Palette.from(bitmap).generate();
            bsCoverBack.setBackgroundColor(getBackgroundColor(palette));
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            // Glide passes the big empty-cover placeholder from requestOptions here, and the
            // background resets so no previous song's color lingers.
            toolbarCover.setImageDrawable(placeholder);
            bsCover.setImageDrawable(placeholder);
            bsCoverBack.setBackgroundColor(coverBackColor);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            toolbarCover.setImageDrawable(errorDrawable);
            bsCover.setImageDrawable(errorDrawable);
            bsCoverBack.setBackgroundColor(coverBackColor);
        }
    };

    /**
     * The colors must be resolved before setup(), which tints icons with them. hide() must follow
     * setup() because it uses the bound views.
     */
    public BSController(MainActivity activity, boolean needOpen) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        BLUE_COLOR = ContextCompat.getColor(context, R.color.colorAccent);
        WHITE_COLOR = ContextCompat.getColor(context, R.color.image_button_primary);
        setup();

        isNeedOpen = needOpen;
        // Dropping the peek height to 0 keeps the sheet out of sight until show() is called.
        if (!needOpen) hide();

        // requestOptions is built here, and setCover applies it to each load.
        requestOptions = new RequestOptions()
                .placeholder(AppCompatResources.getDrawable(context, R.drawable.ic_cover_empty_big))
                .error(AppCompatResources.getDrawable(context, R.drawable.ic_cover_empty_big));
    }

    private void setup() {
        explicitDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_explicit);

        seekUpdateIntent = new Intent(Playback.SEEK_TO.toString());
        playActionIntent = new Intent();
        localData = new LocalData(context);
        coverBackColor = ContextCompat.getColor(context, R.color.cover_back_filled);

        bottomSheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottom_player));

        bsToolbar = activity.findViewById(R.id.bs_toolbar);
        toolbarPlay = (ImageView)activity.findViewById(R.id.bs_toolbar_image_play);
        title = (TextView)activity.findViewById(R.id.bs_title);
        signer = (TextView)activity.findViewById(R.id.bs_signer);
        signer.setOnClickListener(this);
        toolbarTitle = (TextView)activity.findViewById(R.id.bs_toolbar_title);
        toolbarSigner = (TextView)activity.findViewById(R.id.bs_toolbar_signer);
        currentTime = (TextView)activity.findViewById(R.id.bs_time_current);
        totalTime = (TextView)activity.findViewById(R.id.bs_time_total);
        seekProgress = (AppCompatSeekBar)activity.findViewById(R.id.bs_progress_control);
        toolbarProgress = (ProgressBar) activity.findViewById(R.id.progress_bottom_player);
        shadowView = activity.findViewById(R.id.shadow_view);
        bsCoverBack = activity.findViewById(R.id.bs_cover_back);

        toolbarCover = (ImageView)activity.findViewById(R.id.bs_toolbar_cover);
        bsCover = (ImageView)activity.findViewById(R.id.bs_cover);
        play = (ImageView)activity.findViewById(R.id.btn_play);
        equalizer = (ImageView) activity.findViewById(R.id.btn_equalizer);
        repeatOne = (ImageView) activity.findViewById(R.id.btn_repeat_one);
        shuffle = (ImageView) activity.findViewById(R.id.btn_shuffle);
        sleepTimer = (ImageView)activity.findViewById(R.id.btn_sleep_timer);

        bottomSheet.setBottomSheetCallback(this);
        toolbarPlay.setOnClickListener(this);
        bsToolbar.setOnClickListener(this);
        seekProgress.setOnSeekBarChangeListener(this);

        activity.findViewById(R.id.btn_more).setOnClickListener(this);
        play.setOnClickListener(this);
        activity.findViewById(R.id.btn_backward).setOnClickListener(this);
        activity.findViewById(R.id.btn_forward).setOnClickListener(this);
        equalizer.setOnClickListener(this);
        repeatOne.setOnClickListener(this);
        shuffle.setOnClickListener(this);
        sleepTimer.setOnClickListener(this);

        // Read here, before any hide() call sets the peek height to 0, so the layout's value is
        // kept.
        peekHeight = bottomSheet.getPeekHeight();

        // Restores the saved repeat and shuffle toggles so the icons match the stored state at
        // startup.
        if (localData.getIsRepeat()) {
            isRepeatOne = true;
            repeatOne.setColorFilter(BLUE_COLOR);
        } else repeatOne.setColorFilter(WHITE_COLOR);

        if (localData.getIsShuffle()) {
            isShuffle = true;
            shuffle.setColorFilter(BLUE_COLOR);
        } else shuffle.setColorFilter(WHITE_COLOR);

        if (localData.getPreferences().getBoolean(PrefKey.EQ_ENABLED.toString(), false))
            equalizer.setColorFilter(BLUE_COLOR);
        else equalizer.setColorFilter(WHITE_COLOR);

        // The second comma-separated value is the timer's end time in seconds
        String sleepTime = localData.getPreferences().getString(PrefKey.SLEEP_TIME.toString(), null);
        // The timer icon is blue only while the saved end time is not yet past. With end 1000 and
        // now 940 it is 60 seconds away, so blue. With now 1010 the result is -10, so white.
        // Exactly 0 still counts as running. The stored value must have a numeric second field.
        if (sleepTime == null) {
            sleepTimer.setColorFilter(WHITE_COLOR);
        } else {
            long endTime = Long.parseLong(sleepTime.split(",")[1]);
            long currSeconds = System.currentTimeMillis()/1000;
            long sleepSeconds = endTime - currSeconds;
            if (sleepSeconds < 0) sleepTimer.setColorFilter(WHITE_COLOR);
            else sleepTimer.setColorFilter(BLUE_COLOR);
        }
    }

    /**
     * Only the fully expanded state counts as open. Dragging, settling and collapsed all return
     * false.
     */
    public boolean isOpen() {return bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;}

    /**
     * Any state other than expanded, including dragging or settling, leads to an expand request.
     */
    public void inverseBSState() {
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED)
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        else bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Tints the icon from the old value, then flips the flag and saves the new value.
     * inverseShuffle follows the same order.
     */
    private void inverseRepeatOne() {
        if (isRepeatOne) repeatOne.setColorFilter(WHITE_COLOR);
        else repeatOne.setColorFilter(BLUE_COLOR);
        isRepeatOne = !isRepeatOne;
        localData.storeRepeating(isRepeatOne);
    }

    private void inverseShuffle() {
        if (isShuffle) shuffle.setColorFilter(WHITE_COLOR);
        else shuffle.setColorFilter(BLUE_COLOR);
        isShuffle = !isShuffle;
        localData.storeShuffle(isShuffle);
    }

    public void updateTimerIcon(boolean isRun) {
        if (isRun) sleepTimer.setColorFilter(BLUE_COLOR);
        else sleepTimer.setColorFilter(WHITE_COLOR);
    }

    public void updateEqualizerIcon(boolean isEnabled) {
        if (isEnabled) equalizer.setColorFilter(BLUE_COLOR);
        else equalizer.setColorFilter(WHITE_COLOR);
    }

    /**
     * With isNeedOpen set, the sheet expands once and the toolbar is hidden at once, without
     * waiting for onStateChanged. Later calls only collapse the sheet.
     */
    public void show() {
        bottomSheet.setPeekHeight(peekHeight);
        if (isNeedOpen) {
            isNeedOpen = false;
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            bsToolbar.setVisibility(View.INVISIBLE);
        }
        else bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * A peek height of 0 together with the collapsed state leaves the sheet with no visible
     * height. The time label and both progress bars also reset to zero.
     */
    public void hide() {
        bottomSheet.setPeekHeight(0);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        setCurrentTime("0:00", 0);
    }

    public void setSong(Song song) {currentSong = song;}

    public Song getSong() {return currentSong;}

    /**
     * The toolbar and panel play buttons always show the same icon, pause while playing and play
     * otherwise.
     */
    public void setPlaying(boolean value) {
        isPlaying = value;
        if (isPlaying) {
            toolbarPlay.setImageResource(R.drawable.ic_pause);
            play.setImageResource(R.drawable.ic_pause);
        }
        else {
            toolbarPlay.setImageResource(R.drawable.ic_play);
            play.setImageResource(R.drawable.ic_play);
        }
    }

    public void setTitle(String value) {
        toolbarTitle.setText(value);
        // setSelected(true) is what lets a TextView set to marquee ellipsizing scroll long text.
        // The same applies in setSigner.
        toolbarTitle.setSelected(true);
        title.setText(value);
        title.setSelected(true);
    }

    public void setSigner(String value) {
        toolbarSigner.setText(value);
        toolbarSigner.setSelected(true);
        signer.setText(value);
        signer.setSelected(true);
    }

    public void setExplicit(boolean value) {
        if (value) {
            // The explicit badge is drawn at the right end of both title views, and passing all
            // nulls removes it.
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, explicitDrawable, null);
            toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, explicitDrawable, null);
        }
        else {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * A null or empty URL shows the small empty-cover icons at once. Otherwise the bitmap loads
     * asynchronously into coverTarget.
     */
    public void setCover(String url) {
        if (url == null || url.equals("")) setEmptyCover();
        else Glide.with(context).asBitmap().load(url).apply(requestOptions).into(coverTarget);
    }

    private void setEmptyCover() {
        toolbarCover.setImageResource(R.drawable.ic_cover_empty);
        bsCover.setImageResource(R.drawable.ic_cover_empty);

        bsCoverBack.setBackgroundColor(coverBackColor);
    }

    public void setTotalTime(String value) {totalTime.setText(value);}

    /**
     * Setting progress from code reaches onProgressChanged with fromUser false, so position
     * updates never echo back as seek broadcasts.
     */
    public void setCurrentTime(String time, int progress) {
        currentTime.setText(time);
        seekProgress.setProgress(progress);
        toolbarProgress.setProgress(progress);
    }

    /**
     * Prefers the muted swatch, then the vibrant one, and falls back to coverBackColor when the
     * palette has neither.
     */
    private int getBackgroundColor(Palette palette) {
        swatchColor = palette.getMutedSwatch();
        if (swatchColor != null) return swatchColor.getRgb();
        swatchColor = palette.getVibrantSwatch();
        if (swatchColor != null) return swatchColor.getRgb();
        return coverBackColor;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Once fully expanded, the mini toolbar hides and any soft keyboard of the focused view is
        // dismissed. The null checks cover the case where no view has focus.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            bsToolbar.setVisibility(View.INVISIBLE);
            if (activity != null && activity.getCurrentFocus() != null &&
                    activity.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } else {
            bsToolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // The shadow's alpha follows the slide offset. The toolbar fades 1.5 times faster: offset
        // 0 gives alpha 1, 0.5 gives 0.25, and about 0.67 or more gives 0 or below.
        shadowView.setAlpha(slideOffset);
        bsToolbar.setAlpha(1F-(slideOffset*1.5F));
    }

    @Override
    public void onClick(View v) {
        // Play, previous and next go out as broadcasts with the matching Playback action. Repeat
        // and shuffle are handled here, and the rest is handed to the activity.
        switch (v.getId()) {
            case R.id.bs_toolbar:
                inverseBSState();
                break;

            case R.id.bs_toolbar_image_play:
            case R.id.btn_play:
                playActionIntent.setAction(Playback.PLAY_PAUSE.toString());
                activity.sendBroadcast(playActionIntent);
                break;

            case R.id.btn_repeat_one:
                inverseRepeatOne();
                break;

            case R.id.btn_shuffle:
                inverseShuffle();
                break;

            case R.id.btn_backward:
                playActionIntent.setAction(Playback.PLAY_PREV.toString());
                activity.sendBroadcast(playActionIntent);
                break;

            case R.id.btn_forward:
                playActionIntent.setAction(Playback.PLAY_NEXT.toString());
                activity.sendBroadcast(playActionIntent);
                break;

            case R.id.btn_sleep_timer:
                activity.showSleepTimerDialog();
                break;

            case R.id.btn_equalizer:
                activity.showEqualizerDialog();
                break;

            case R.id.btn_more:
                activity.onMoreClick(currentSong);
                break;

            case R.id.bs_signer:
                // Uses the song last passed to setSong, so setSong must have been called before
                // the artist view is tapped.
                activity.setSearchMode(currentSong.getSinger());
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags broadcast. The raw seek-bar progress is sent under "seekPos", and each
        // move while dragging sends a new broadcast.
        if (fromUser) {
            seekUpdateIntent.putExtra("seekPos", progress);
            activity.sendBroadcast(seekUpdateIntent);
        }
    }

    /**
     * Nothing happens at the start or end of a touch, because seeking is already broadcast from
     * onProgressChanged during the drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
