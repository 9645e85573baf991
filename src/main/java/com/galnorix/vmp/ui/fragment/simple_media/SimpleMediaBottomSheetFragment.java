/*
 * Plays a single media URL in a bottom sheet with its own ExoPlayer, apart from the app's main
 * player, and shows the title, artist and cover passed in through newInstance. onViewCreated reads
 * the arguments, binds the views, prepares the player paused, polls progress every 500 ms on the
 * main looper, and adds two action rows that navigate to a search screen and a lyrics screen.
 * Tapping play also checks the main player's current track and pauses it if it is playing;
 * hasPlayed records this so onDestroy can resume it after releasing this sheet's player and
 * stopping the polling.
 */
package com.galnorix.vmp.ui.fragment.simple_media;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.galnorix.vmp.R;
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder;
import com.galnorix.vmp.common.navigation.router.GlobalRouter;
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase;
import com.galnorix.vmp.common.player.data.model.CurrentTrack;
import com.galnorix.vmp.feature.lyrics.ui.navigation.LyricsScreenDirection;
import com.galnorix.vmp.player.api.PlayerContentManager;
import com.galnorix.vmp.player.di.CommonPlayerComponent;
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder;
import com.galnorix.vmp.utils.AppHelper;
import com.galnorix.vmp.vk.navigation.search.VkSearchDirection;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SimpleMediaBottomSheetFragment extends BottomSheetDialogFragment {

    // Arguments
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_ARTIST_NAME = "key_artist_name";
    private static final String KEY_COVER_URL = "key_cover_url";
    private static final String KEY_MEDIA_URL = "key_media_url";

    /**
     * Router taken from the shared routing holder; both action buttons navigate through it.
     */
    public final GlobalRouter router = RoutingComponentHolder.INSTANCE.getRouter();
    public BottomSheetBehavior behavior;
    public String title;
    public String artistName;
    public String coverUrl;
    public ImageView cover;
    public TextView titleView;
    public TextView artistView;
    public TextView stateView;
    public Group controlsGroup;
    public SeekBar seekBar;
    public TextView positionView;
    public TextView durationView;
    public MaterialButton playButton;
    /**
     * Guards updateDuration so only the first STATE_READY sets the duration text and the seek bar
     * maximum.
     */
    public boolean durationInitialized = false;
    /**
     * Created only when a media URL is present, so it stays null for sheets without controls;
     * stopProgressUpdates checks for that.
     */
    public Handler handler;
    public ExoPlayer player;
    /**
     * Set once this sheet has paused the main player; disposeResources uses it to resume that
     * player.
     */
    public boolean hasPlayed = false;
    public String mediaUrl;
    public ViewGroup container;

    public final PlayerContentManager playerContentManager = ((CommonPlayerComponent) CommonPlayerComponentHolder.INSTANCE.getComponent()).getPlayerContentManager();
    public final CurrentTrackUseCase currentTrackUseCase = CurrentTrackUseCase.INSTANCE;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Reschedules itself every 500 ms until removed. The seek bar works in milliseconds and the
     * label in seconds, so a position of 65400 ms sets progress 65400 and passes 65 to
     * formatDuration.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int currentPos = (int) player.getCurrentPosition();
            seekBar.setProgress(currentPos);
            positionView.setText(AppHelper.formatDuration(currentPos / 1000));
            handler.postDelayed(this, 500);
        }
    };

    /**
     * The values go through the arguments bundle, which the framework keeps when it recreates the
     * fragment; readArguments reads them back under the same keys.
     */
    public static SimpleMediaBottomSheetFragment newInstance(
            String title,
            String artistName,
            String coverUrl,
            String mediaUrl
    ) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_ARTIST_NAME, artistName);
        args.putString(KEY_COVER_URL, coverUrl);
        args.putString(KEY_MEDIA_URL, mediaUrl);

        SimpleMediaBottomSheetFragment fragment = new SimpleMediaBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());

        // The sheet can only be expanded once the dialog is showing and its bottom-sheet frame
        // exists, so expansion starts from the show listener.
        dialog.setOnShowListener((DialogInterface di) -> onDialogShow(dialog, di));

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_player_sheet, container, false);
    }

    /**
     * Releases the player, removes the pending progress callback, then disposes the track
     * subscription and resumes the main player if this sheet paused it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        releasePlayer();
        stopProgressUpdates();
        disposeResources();
    }

    /**
     * Toggles play-when-ready instead of calling play or pause, so one button does both; each tap
     * also checks the main player, which only matters when it is currently playing.
     */
    public final void onPlayPauseClick(View view) {
        player.setPlayWhenReady(!player.getPlayWhenReady());
        observeCurrentTrack();
    }

    public final void expandSheet(BottomSheetDialog dialog) {
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public final void onDialogShow(BottomSheetDialog bottomSheetDialog, DialogInterface dialogInterface) {
        // A zero delay still defers expansion to a later pass of the message loop, after the show
        // callback has returned.
        new Handler().postDelayed(
                () -> expandSheet(bottomSheetDialog),
                0
        );
    }

    /**
     * Called only for a track in PLAY state, which the filter in observeCurrentTrack ensures.
     */
    public final void onTrackUpdated(CurrentTrack track) {
        playerContentManager.pause();
        hasPlayed = true;
    }

    public static boolean isPlaying(CurrentTrack currentTrack) {
        return currentTrack.getState() == CurrentTrack.State.PLAY;
    }

    /**
     * bindViews must run first because the other steps use the view fields it fills; setupButtons
     * adds its rows to the container found there.
     */
    private void setupViews() {
        bindViews();
        bindTrackInfo();
        setupPlayback();
        setupButtons();
    }

    public final void bindViews() {
        View view = requireView();

        cover = view.findViewById(R.id.coverImageView);

        titleView = view.findViewById(R.id.sheetTitle);
        artistView = view.findViewById(R.id.sheetSubTitle);
        stateView = view.findViewById(R.id.sheetState);

        controlsGroup = view.findViewById(R.id.controlsGroup);
        seekBar = view.findViewById(R.id.seekBar);
        positionView = view.findViewById(R.id.textPosition);
        durationView = view.findViewById(R.id.textDuration);
        playButton = view.findViewById(R.id.playButton);
        container = view.findViewById(R.id.buttonsLinearLayout);
    }

    /**
     * The same placeholder covers loading, a failed load and a null cover URL.
     */
    private void bindTrackInfo() {
        titleView.setText(title);
        artistView.setText(artistName);
        stateView.setText(getString(R.string.player_state_paused));
        stateView.setVisibility(View.VISIBLE);
        Glide
                .with(cover)
                .load(coverUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_song_empty)
                        .error(R.drawable.ic_song_empty)
                )
                .into(cover);
    }

    /**
     * Each action is an inflated row of text and icon; the rows are added in order, search first
     * and lyrics second.
     */
    public final void setupButtons() {
        final String vkSearchDescription = getString(R.string.vk_search);
        final int vkSearchIconRes = R.drawable.iimg_vk_search;
        View vkSearchView = createActionView(
                vkSearchDescription,
                vkSearchIconRes
        );
        vkSearchView.setOnClickListener(this::onVkSearchClick);

        final String lyricsDescription = getString(R.string.now_playing_lyrics_title);
        final int lyricsIconRes = R.drawable.iimg_text;
        View lyricsSearchView = createActionView(
                lyricsDescription,
                lyricsIconRes
        );
        lyricsSearchView.setOnClickListener(this::onLyricsClick);

        container.addView(vkSearchView);
        container.addView(lyricsSearchView);
    }

    /**
     * Inflating against container with attachToRoot false gives the row that container's layout
     * params without adding it, so the caller decides when and in what order rows are added.
     */
    public final View createActionView(
            String description,
            int iconRes
    ) {
        View view = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_player_additional_button, container, false);
        TextView descriptionTextView = view.findViewById(R.id.text);
        ImageView iconImageView = view.findViewById(R.id.icon);
        descriptionTextView.setText(description);
        iconImageView.setImageResource(iconRes);
        return view;
    }

    public final void onVkSearchClick(View view) {
        openVkSearch();
    }

    public final void onLyricsClick(View view) {
        openLyrics();
    }

    public final void setupPlayback() {
        // Without a media URL the whole controls group is hidden and no player or progress handler
        // is created, so the player field stays null.
        if (TextUtils.isEmpty(mediaUrl)) {
            controlsGroup.setVisibility(View.GONE);
        } else {
            preparePlayer(mediaUrl);
            playButton.setOnClickListener(this::onPlayPauseClick);
            seekBar.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // setProgress from progressUpdater also triggers this callback with
                            // fromUser false; only drags by the user seek, so the player is not
                            // pushed back to the position it just reported.
                            if (fromUser) {
                                seekPlayerTo(progress);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            // No-op
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // No-op
                        }
                    }
            );
            startProgressUpdates();
        }
    }

    public final void preparePlayer(String url) {
        Context context = requireContext();
        // The same data source factory serves both the player's default media source factory and
        // the progressive source built below.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(requireContext());

        player = new ExoPlayer.Builder(
                context,
                new DefaultRenderersFactory(context),
                new DefaultMediaSourceFactory(dataSourceFactory),
                new DefaultTrackSelector(context),
                new DefaultLoadControl(),
                new DefaultBandwidthMeter.Builder(context).build(),
                new DefaultAnalyticsCollector(Clock.DEFAULT)
        ).build();

        player.addListener(
                new Player.Listener() {
                    @Override
                    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                        playButton.setIconResource(
                                playWhenReady ? R.drawable.exo_icon_pause : R.drawable.exo_icon_play
                        );
                    }

                    @Override
                    public void onPlaybackStateChanged(int state) {
                        switch (state) {
                            // STATE_READY can occur more than once, such as after a seek, but
                            // updateDuration acts only the first time.
                            case Player.STATE_READY:
                                updateDuration();
                                break;

                            // At the end the player rewinds to 0 and stops, so the play-when-ready
                            // listener shows the play icon and the next tap starts from the
                            // beginning.
                            case Player.STATE_ENDED:

                                player.seekTo(0);
                                player.setPlayWhenReady(false);

                                break;
                        }
                    }
                }
        );

        MediaItem mediaItem = MediaItem.fromUri(url);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem);

        player.setMediaSource(mediaSource);
        // Preparing with play-when-ready false buffers the media without starting it; playback
        // waits for the first tap on the play button.
        player.setPlayWhenReady(false);
        player.prepare();
    }

    public final void updateDuration() {
        if (durationInitialized) return;

        durationInitialized = true;

        // The duration is in milliseconds; a duration of 215000 ms gives a seek bar maximum of
        // 215000 and passes 215 to formatDuration, while the position text starts at 0.
        int duration = (int) player.getDuration();
        positionView.setText(AppHelper.formatDuration(0));
        durationView.setText(AppHelper.formatDuration(duration / 1000));
        seekBar.setMax(duration);
    }

    public final void startProgressUpdates() {
        // The handler uses the main looper because progressUpdater touches views and the player;
        // the first update runs 500 ms after setup.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(progressUpdater, 500);
    }

    public final void stopProgressUpdates() {
        if (handler != null)
            handler.removeCallbacks(progressUpdater);
    }

    public final void seekPlayerTo(int progress) {
        // The progress value is already in milliseconds, since the seek bar maximum was set from
        // the player's duration.
        player.seekTo(progress);
    }

    private void releasePlayer() {
        // Returns early when no media URL was given and no player was created.
        if (player == null) return;

        player.stop();
        player.release();
    }

    public final void readArguments() {
        // requireArguments throws if the fragment was not created with an arguments bundle, as
        // newInstance does; any missing key reads as null.
        Bundle args = requireArguments();
        title = args.getString(KEY_TITLE);
        artistName = args.getString(KEY_ARTIST_NAME);
        coverUrl = args.getString(KEY_COVER_URL);
        mediaUrl = args.getString(KEY_MEDIA_URL);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be read before setupViews, which shows title, artist and cover and
        // checks mediaUrl.
        readArguments();
        setupViews();
    }

    public final void openVkSearch() {
        // The query is the artist and title joined by one space, so artist "A" and title "B" give
        // "A B"; after navigating, the router is asked to go back once.
        String query = artistName + " " + title;
        router.navigateTo(new VkSearchDirection(query));
        router.goBack();
    }

    public final void openLyrics() {
        router.navigateTo(new LyricsScreenDirection(title, artistName, coverUrl));
    }

    /**
     * The current-track stream is cut to its first value, and filtering turns it into a Maybe, so
     * onTrackUpdated runs only if that first value is in PLAY state; errors are only printed.
     */
    public final void observeCurrentTrack() {
        // Pause the main player if it is currently playing
        Disposable disposable = currentTrackUseCase.subscribe()
                .firstOrError()
                .filter(SimpleMediaBottomSheetFragment::isPlaying)
                .subscribe(this::onTrackUpdated, Throwable::printStackTrace);

        disposables.add(disposable);
    }

    public final void disposeResources() {
        // Disposing cancels any pending track check before the main player may be resumed below.
        disposables.dispose();
        disposables.clear();

        // Resume the main player if it was paused here
        if (hasPlayed) {
            playerContentManager.play();
        }
    }
}
