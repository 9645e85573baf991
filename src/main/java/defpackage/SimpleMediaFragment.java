/*
 * Shows one track in a bottom-sheet dialog: title, artist, a cover loaded with Glide, an optional
 * audio preview with seek bar and play button, and search and lyrics actions routed through the
 * router. newInstance stores four strings as arguments; onViewCreated reads them, then binds
 * views, track info, playback and actions in that order. Playback exists only when a media URL is
 * given: the player is prepared paused, a main-looper handler polls its position every 500 ms, and
 * a play state pauses the shared queue presenter. bouleversement releases the player, stops
 * polling, disposes subscriptions and resumes the queue if it was paused.
 */
package defpackage;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;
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

import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.galnorix.vmp.R;

import java.util.List;

public class SimpleMediaFragment extends BottomSheetDialogFragment {

    /**
     * Bundle keys shared by newInstance and readArguments; changing one without the other leaves
     * the matching field null.
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_ARTIST_NAME = "key_artist_name";
    private static final String KEY_COVER_URL = "key_cover_url";
    private static final String KEY_MEDIA_URL = "key_media_url";

    /**
     * Delay in milliseconds between position polls, so the seek bar and current time update twice
     * a second.
     */
    private static final int PROGRESS_UPDATE_INTERVAL = 500;
    /**
     * Turns millisecond positions into whole seconds by integer division, e.g. 61999 ms becomes 61
     * s before formatting.
     */
    private static final int MS_TO_SEC = 1000;
    private static final int ZERO_POSITION = 0;
    /**
     * Target of the seek made when playback reports state 4.
     */
    private static final long INITIAL_POSITION = 0;

    private static final String SPACE = " ";

    public final GlobalRouter router = ServiceLocator.INSTANCE.getRouter();
    public final QueuePresenter queuePresenter = DefaultConfigFactory.component.get().queuePresenter();
    public final PlayerRepository playerRepository = PlayerRepository.INSTANCE;
    /**
     * Collects the subscriptions made on each play/pause click so teardown can dispose them
     * together.
     */
    public final DisposableBag disposables = new DisposableBag();
    /**
     * Self-rescheduling poll: copies the player position in milliseconds to the seek bar, whose
     * max is the duration in the same unit, and to the current-time text, then posts itself again,
     * looping until stopProgressUpdates removes it. It is first posted only after initPlayer, so
     * player is set when it runs.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            final int currentPosition = (int) player.getCurrentPosition();
            progressBar.setProgress(currentPosition);
            currentTimeText.setText(TimeFormatter.formatSeconds(currentPosition / MS_TO_SEC));
            handler.postDelayed(this, PROGRESS_UPDATE_INTERVAL);
        }
    };

    /**
     * Filled by readArguments; each one is null when its key is absent from the bundle.
     */
    public String title;
    public String artistName;
    public String coverUrl;
    public String mediaUrl;

    public ImageView coverImage;
    public TextView titleText;
    public TextView artistText;
    public TextView typeText;
    public Group playerGroup;
    public SeekBar progressBar;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public MaterialButton playButton;
    public ViewGroup actionsLayout;
    /**
     * Assigned only once the dialog has been shown, by setupBottomSheet.
     */
    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * Stays null when mediaUrl is empty, since setupPlayback returns before initPlayer.
     */
    public AudioPlayer player;
    /**
     * Created by startProgressUpdates; null when playback was never set up.
     */
    public Handler handler;
    /**
     * Lets updateDuration run its body only the first time state 3 is reported.
     */
    public boolean durationSet = false;
    /**
     * Set once a play state has paused the queue presenter; teardown resumes the queue only when
     * it is true, keeping pause and resume paired.
     */
    public boolean playbackStarted = false;

    /**
     * Packs the four values into a Bundle under the KEY_ constants and hands it to capapie; any of
     * them may be null.
     */
    public static SimpleMediaFragment newInstance(String title, String artistName, String coverUrl, String mediaUrl) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_ARTIST_NAME, artistName);
        args.putString(KEY_COVER_URL, coverUrl);
        args.putString(KEY_MEDIA_URL, mediaUrl);

        final SimpleMediaFragment fragment = new SimpleMediaFragment();
        fragment.capapie(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_media, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // readArguments must run before initViews, because binding and playback setup read the
        // title, artist, cover and media fields.
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        initViews();
    }

    /**
     * Creates the bottom-sheet dialog with calvish() as context and cervine() as theme, and defers
     * sheet setup until the dialog is shown.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = calvish();
        final int theme = cervine();
        final BottomSheetDialog dialog = new BottomSheetDialog(context, theme);
        dialog.setOnShowListener(di -> onDialogShow(dialog, di));
        return dialog;
    }

    /**
     * Teardown steps tolerate a fragment without playback, since releasePlayer and
     * stopProgressUpdates check for null first.
     */
    @Override
    public void bouleversement() {
        super.bouleversement();
        releasePlayer();
        stopProgressUpdates();
        releaseSubscriptions();
    }

    private void readArguments() {
        final BaseBundle args = caltrap();
        title = args.getString(KEY_TITLE);
        artistName = args.getString(KEY_ARTIST_NAME);
        coverUrl = args.getString(KEY_COVER_URL);
        mediaUrl = args.getString(KEY_MEDIA_URL);
    }

    private void initViews() {
        // bindViews comes first because the other three steps use the view fields it assigns.
        bindViews();
        bindTrackInfo();
        setupPlayback();
        addBottomActions();
    }

    public final void bindViews() {
        final View rootView = camleted();
        coverImage = rootView.findViewById(R.id.image_content_cover);
        titleText = rootView.findViewById(R.id.text_content_title);
        artistText = rootView.findViewById(R.id.text_content_owner);
        typeText = rootView.findViewById(R.id.text_content_type);
        playerGroup = rootView.findViewById(R.id.group_simple_media_player);
        progressBar = rootView.findViewById(R.id.progress_player_control);
        currentTimeText = rootView.findViewById(R.id.text_player_time_current);
        totalTimeText = rootView.findViewById(R.id.text_player_time_total);
        playButton = rootView.findViewById(R.id.btn_simple_media_play);
        actionsLayout = rootView.findViewById(R.id.layout_simple_media_actions);
    }

    private void bindTrackInfo() {
        titleText.setText(title);
        artistText.setText(artistName);
        typeText.setText(getString(R.string.content_track));
        typeText.setVisibility(View.VISIBLE);
        // The same empty-cover drawable serves as placeholder while loading and as error image if
        // the load fails.
        Glide.with(coverImage)
                .apocatastasis((ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions().placeholder(R.drawable.ic_cover_empty))
                        .error(R.drawable.ic_cover_empty))
                .load(coverUrl)
                .into(coverImage);
    }

    public final void setupPlayback() {
        // TextUtils.isEmpty covers both null and an empty string; either hides the player controls
        // and skips creating the player, handler and listeners.
        if (TextUtils.isEmpty(mediaUrl)) {
            playerGroup.setVisibility(View.GONE);
            return;
        }

        initPlayer(mediaUrl);

        playButton.setOnClickListener(this::onPlayPauseClicked);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the setProgress calls from progressUpdater report fromUser
                // false, so polling never triggers a seek.
                if (fromUser) seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // no-op
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // no-op
            }
        });

        // Polling starts only after the player exists, because progressUpdater reads from it.
        startProgressUpdates();
    }

    public final void addBottomActions() {
        final View searchItem = createBottomMenuItem(
                getString(R.string.text_use_search),
                R.drawable.ic_search
        );
        searchItem.setOnClickListener(this::onSearchClicked);

        final View lyricsItem = createBottomMenuItem(
                getString(R.string.content_action_show_lyrics),
                R.drawable.ic_lyrics
        );
        lyricsItem.setOnClickListener(this::onLyricsClicked);

        // Search is added before lyrics, so it comes first in actionsLayout.
        actionsLayout.addView(searchItem);
        actionsLayout.addView(lyricsItem);
    }

    public final View createBottomMenuItem(String title, int icon) {
        final LayoutInflater layoutInflater = LayoutInflater.from(calvish());
        // Inflating with actionsLayout as parent but attachToRoot false gives the item that
        // parent's layout params while leaving it to addBottomActions to add it.
        final View item = layoutInflater.inflate(R.layout.item_bottom_menu, actionsLayout, false);

        final TextView menuTitle = item.findViewById(R.id.text_item_bottom);
        final ImageView menuIcon = item.findViewById(R.id.image_item_bottom);

        menuTitle.setText(title);
        menuIcon.setImageResource(icon);

        return item;
    }

    public final void onSearchClicked(View view) {
        performSearch();
    }

    public final void onLyricsClicked(View view) {
        openLyrics();
    }

    public final void onPlayPauseClicked(View view) {
        // Toggles playback; the icon is changed by onPlayWhenReadyChanged rather than here. Each
        // click adds another one-shot state subscription to disposables.
        player.setPlayWhenReady(!player.getPlayWhenReady());
        subscribeToPlayState();
    }

    public final void onDialogShow(BottomSheetDialog dialog, DialogInterface di) {
        // Posting with zero delay to a Handler on the current thread's looper runs
        // setupBottomSheet after the show callback returns rather than inside it.
        new Handler().postDelayed(() -> setupBottomSheet(dialog), 0);
    }

    public final void setupBottomSheet(BottomSheetDialog dialog) {
        // design_bottom_sheet is the container that BottomSheetDialog wraps the content in, and
        // BottomSheetBehavior.from needs that view.
        final FrameLayout layout = dialog.findViewById(R.id.design_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(layout);
        bottomSheetBehavior.bisson();
    }

    public final void onPlayStateEmitted(PlayerState2 playerState) {
        // Reached only for a PLAY state, through the filter in subscribeToPlayState.
        queuePresenter.pause();
        playbackStarted = true;
    }

    public final void updateDuration() {
        // Runs once per fragment; later state 3 events are ignored.
        if (durationSet) return;

        durationSet = true;
        // Example: a duration of 215000 ms formats 0 seconds as current time and 215 seconds as
        // total, and sets the seek bar max to 215000, matching progress in milliseconds.
        final int duration = (int) player.getDuration();
        currentTimeText.setText(TimeFormatter.formatSeconds(ZERO_POSITION));
        totalTimeText.setText(TimeFormatter.formatSeconds(duration / MS_TO_SEC));
        progressBar.setMax(duration);
    }

    /**
     * Builds the player from default components, attaches a listener, sets a progressive media
     * source for the URL and prepares it with playWhenReady false, so loading starts without
     * playback.
     */
    private void initPlayer(String url) {
        final Context context = calvish();

        final DefaultDataSource.Factory mediaDataSourceFactory =
                new DefaultDataSource.Factory(calvish());

        final DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        final DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(mediaDataSourceFactory);
        final DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        final DefaultLoadControl loadControl = new DefaultLoadControl();
        final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        final AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);

        final AudioPlayer.Builder playerBuilder =
                new AudioPlayer.Builder(context, renderersFactory, mediaSourceFactory, trackSelector, loadControl, bandwidthMeter, analyticsCollector);

        player = playerBuilder.build();
        // Only onPlayWhenReadyChanged and onPlaybackStateChanged act here; every other callback
        // forwards to PlayerListenerDefaults.
        player.addListener(new Player.Listener() {
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                PlayerListenerDefaults.onVideoSizeChanged(this, videoSize);
            }

            @Override
            public void onMetadata(TimedMetadata metadata) {
                PlayerListenerDefaults.onMetadata(this, metadata);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                PlayerListenerDefaults.onRepeatModeChanged(this, repeatMode);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean enabled) {
                PlayerListenerDefaults.onShuffleModeEnabledChanged(this, enabled);
            }

            @Override
            public void onCueGroupChanged(CueGroup cueGroup) {
                PlayerListenerDefaults.onCueGroupChanged(this, cueGroup);
            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {
                PlayerListenerDefaults.onAudioSessionIdChanged(this, audioSessionId);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                PlayerListenerDefaults.onLoadingChanged(this, isLoading);
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {
                PlayerListenerDefaults.onDeviceVolumeChanged(this, volume, muted);
            }

            @Override
            public void onSeekBackIncrementChanged(long incrementMs) {
                PlayerListenerDefaults.onSeekBackIncrementChanged(this, incrementMs);
            }

            @Override
            public void onDiscontinuity(int reason) {
                PlayerListenerDefaults.onDiscontinuity(this, reason);
            }

            @Override
            public void onSeekForwardIncrementChanged(long incrementMs) {
                PlayerListenerDefaults.onSeekForwardIncrementChanged(this, incrementMs);
            }

            @Override
            public void onMaxSeekToPreviousPositionChanged(long positionMs) {
                PlayerListenerDefaults.onMaxSeekToPreviousPositionChanged(this, positionMs);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                PlayerListenerDefaults.onPlaybackParametersChanged(this, parameters);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                PlayerListenerDefaults.onMediaMetadataChanged(this, mediaMetadata);
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {
                PlayerListenerDefaults.onPlayerErrorChanged(this, error);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                PlayerListenerDefaults.onMediaItemTransition(this, mediaItem, reason);
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
                PlayerListenerDefaults.onDeviceInfoChanged(this, deviceInfo);
            }

            @Override
            public void onSeekProcessed() {
                PlayerListenerDefaults.onSeekProcessed(this);
            }

            @Override
            public void onEvents(Player eventPlayer, Player.Events events) {
                PlayerListenerDefaults.onEvents(this, eventPlayer, events);
            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
                PlayerListenerDefaults.onTrackSelectionParametersChanged(this, parameters);
            }

            @Override
            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
                PlayerListenerDefaults.onPlaylistMetadataChanged(this, mediaMetadata);
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands commands) {
                PlayerListenerDefaults.onAvailableCommandsChanged(this, commands);
            }

            @Override
            public void onAudioAttributesChanged(AudioAttributes attributes) {
                PlayerListenerDefaults.onAudioAttributesChanged(this, attributes);
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                PlayerListenerDefaults.onTracksChanged(this, tracks);
            }

            @Override
            public void onCues(List list) {
                PlayerListenerDefaults.onCues(this, list);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                PlayerListenerDefaults.onIsLoadingChanged(this, isLoading);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                PlayerListenerDefaults.onIsPlayingChanged(this, isPlaying);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                // Shows the pause icon while playWhenReady is true and the play icon otherwise.
                playButton.setIconResource(
                        playWhenReady
                                ? R.drawable.ic_pause
                                : R.drawable.ic_play
                );
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                final AudioPlayer player = getPlayer(SimpleMediaFragment.this);
                switch (state) {
                    // State 3 sets the duration once; state 4 seeks back to position 0 and clears
                    // playWhenReady; other states are ignored.
                    case 3:
                        updateDurationOf(SimpleMediaFragment.this);
                        break;
                    case 4:
                        player.seekTo(INITIAL_POSITION);
                        player.setPlayWhenReady(false);
                        break;
                }
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                PlayerListenerDefaults.onPlaybackSuppressionReasonChanged(this, playbackSuppressionReason);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                PlayerListenerDefaults.onPlayerError(this, error);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                PlayerListenerDefaults.onPlayerStateChanged(this, playWhenReady, playbackState);
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                PlayerListenerDefaults.onPositionDiscontinuity(this, oldPosition, newPosition, reason);
            }

            @Override
            public void onRenderedFirstFrame() {
                PlayerListenerDefaults.onRenderedFirstFrame(this);
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
                PlayerListenerDefaults.onSkipSilenceEnabledChanged(this, skipSilenceEnabled);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                PlayerListenerDefaults.onSurfaceSizeChanged(this, width, height);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                PlayerListenerDefaults.onTimelineChanged(this, timeline, reason);
            }

            @Override
            public void onVolumeChanged(float volume) {
                PlayerListenerDefaults.onVolumeChanged(this, volume);
            }
        });
        player.setMediaSource(new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(url)));
        player.setPlayWhenReady(false);
        player.prepare();
    }

    public final void startProgressUpdates() {
        // Main-looper handler, so progressUpdater touches views on the UI thread; the first poll
        // runs 500 ms after setup.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(progressUpdater, PROGRESS_UPDATE_INTERVAL);
    }

    public final void stopProgressUpdates() {
        // handler is null when setupPlayback returned early.
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
    }

    private void releasePlayer() {
        if (player == null) return;

        // Stops before releasing; returns early when no player was built.
        player.stop();
        player.release();
    }

    public final void performSearch() {
        // Joins artist and title with one space, e.g. "Band" and "Song" give "Band Song"; Java
        // concatenation turns a null field into the text null.
        final String query = artistName + SPACE + title;
        final SearchQuery searchQuery = new SearchQuery(query);
        router.navigateTo(searchQuery);
        router.commitNavigation();
    }

    public final void openLyrics() {
        final LyricsRequest request =
                new LyricsRequest(title, artistName, coverUrl);
        // Unlike performSearch, this navigates without calling commitNavigation.
        router.navigateTo(request);
    }

    public final void subscribeToPlayState() {
        // Takes the first state from the repository, keeps it only if isPlayingState accepts it,
        // then calls onPlayStateEmitted; errors are printed.
        final TaskDisposable disposable = playerRepository.observeState()
                .firstOrError()
                .filter(SimpleMediaFragment::isPlayingState)
                .subscribe(this::onPlayStateEmitted, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    public final void releaseSubscriptions() {
        disposables.dispose();
        disposables.clear();

        // Resumes the queue presenter only if onPlayStateEmitted paused it, so a preview that
        // never played leaves the queue untouched.
        if (playbackStarted) {
            queuePresenter.resume();
        }
    }

    /**
     * Static accessors for fragment fields and methods; inside the player listener, getPlayer and
     * updateDurationOf are used.
     */
    public static SeekBar getProgressBar(final SimpleMediaFragment fragment) {
        return fragment.progressBar;
    }

    public static AudioPlayer getPlayer(final SimpleMediaFragment fragment) {
        return fragment.player;
    }

    public static Handler getHandler(final SimpleMediaFragment fragment) {
        return fragment.handler;
    }

    public static TextView getCurrentTimeText(final SimpleMediaFragment fragment) {
        return fragment.currentTimeText;
    }

    public static MaterialButton getPlayButton(final SimpleMediaFragment fragment) {
        return fragment.playButton;
    }

    /**
     * Predicate for subscribeToPlayState: true only for status PLAY.
     */
    public static boolean isPlayingState(final PlayerState2 state) {
        return state.getStatus() == PlayerState2.Status.PLAY;
    }

    public static void updateDurationOf(final SimpleMediaFragment fragment) {
        fragment.updateDuration();
    }

    public static void seekFromSeekBar(final SimpleMediaFragment fragment, final int position) {
        fragment.seekTo(position);
    }

    /**
     * Position is in milliseconds, the same unit as the seek bar progress and max.
     */
    public final void seekTo(int position) {
        player.seekTo(position);
    }
}
