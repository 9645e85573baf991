/*
 * Keeps the player's queue and playback state in RxJava BehaviorSubjects: the track list, custom
 * covers, a progress pair, and the repeat-one and shuffle flags. The plain queue list and
 * currentTrack field sit beside these subjects. The constructor gives every subject an initial
 * value, reading the two flags from SharedPreferences, so each firstOrError snapshot resolves at
 * once. It then wires listeners: track changes load covers, current-track updates drive radio
 * resume and cover cancellation, an emptied list clears the queue, and later shuffle toggles
 * reorder the list. Most operations take one snapshot, build a new list copy and push it through
 * the shared trackListObserver.
 */
package com.galnorix.vmp.player.api;

import android.content.SharedPreferences;

import com.galnorix.plugin.itunes.model.CoverQuality;
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase;
import com.galnorix.vmp.common.player.data.data.MediaTrackCustomCoverRepository;
import com.galnorix.vmp.common.player.data.model.CurrentTrack;
import com.galnorix.vmp.common.player.data.model.CurrentTrackChange;
import com.galnorix.vmp.common.player.data.model.MediaTrack;
import com.galnorix.vmp.common.player.data.model.PlayerTrackCustomCover;
import com.galnorix.vmp.common.player.data.model.RadioMediaTrack;
import com.galnorix.vmp.common.player.data.model.TrackCurrentProgress;
import com.galnorix.vmp.common.ui.utils.RxExtKt;
import com.galnorix.vmp.player.data.AppPreferenceManager;
import com.galnorix.vmp.player.di.DependenciesDeprecated;
import com.galnorix.vmp.player.mapper.CoverQualityMapper;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * Responsible for current queue placed in the player. Provide access to queue's tracks. Allow to
 * perform operation (delete, reorder, pause, playing).
 * @noinspection rawtypes
 */
public class PlayerContentManager {
    /**
     * Each constant carries the SharedPreferences key under which its boolean flag is stored;
     * getPreferenceKey and toString both return that key.
     */
    public enum PrefKey {
        IS_REPEAT_ONE("playback_is_repeat_one"),
        IS_SHUFFLE("playback_is_shuffle");

        private final String value;

        PrefKey(final String value) {
            this.value = value;
        }

        public static String getPreferenceKey(PrefKey key) {
            return key.value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    public final SharedPreferences preferences;
    /**
     * The list the UI observes. While shuffle is on it can be in a different order from queue.
     */
    public final BehaviorSubject<List<MediaTrack>> tracks = BehaviorSubject.create();
    public final PlayerCurrentTrackChangeSource currentTrackChanges = PlayerCurrentTrackChangeSource.INSTANCE;
    public final BehaviorSubject<PlayerTrackCustomCover> covers = BehaviorSubject.create();
    public final CurrentTrackUseCase currentTrackUseCase = CurrentTrackUseCase.INSTANCE;
    /**
     * The first item is the position and buffered amount; the second is the playing flag.
     */
    public final BehaviorSubject<Pair<TrackCurrentProgress, Boolean>> progress = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> repeatOne = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> shuffle = BehaviorSubject.create();
    public final MediaTrackCustomCoverRepository customCoverRepository =
            DependenciesDeprecated.INSTANCE.getMediaTrackCustomCoverRepository();

    public final AppPreferenceManager preferenceManager;
    /**
     * The track order kept apart from tracks. updateQueue stores the unshuffled order here, so
     * turning shuffle off can restore it.
     */
    public List<MediaTrack> queue = new ArrayList<>();
    /**
     * Updated by playTrack, by Update changes and by clearQueue. Many checks compare it by
     * reference or by id.
     */
    public MediaTrack currentTrack = null;
    /**
     * The in-flight custom cover load. It is disposed before a new load starts, so an older,
     * slower load cannot emit a cover after a newer one.
     */
    public Disposable pendingCover;
    /**
     * Set while a radio track is in any state other than PLAY. On the next PLAY it is cleared and
     * the progress is reset.
     */
    public boolean resumePending = false;

    /**
     * One stateless instance is subscribed by many pipelines. Each success replaces the tracks
     * value, and errors are only printed.
     */
    public final MaybeObserver<List<MediaTrack>> trackListObserver = new MaybeObserver<List<MediaTrack>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onSuccess(List<MediaTrack> mediaTracks) {
            tracks.onNext(mediaTracks);
        }

        @Override
        public void onError(Throwable throwable) {
            handleError(PlayerContentManager.this, throwable);
        }

        // An empty Maybe (a filter that rejected its value) ends here and leaves tracks unchanged.
        @Override
        public void onComplete() {

        }
    };

    /**
     * Seeding runs before subscribeToStreams. The tracks listener therefore first sees the empty
     * list while currentTrack is still null, so it does not call clearQueue.
     */
    public PlayerContentManager(AppPreferenceManager appPreferenceManager) {
        preferenceManager = appPreferenceManager;
        preferences = preferenceManager.getPreferences();
        tracks.onNext(Collections.emptyList());
        progress.onNext(new Pair<>(new TrackCurrentProgress(0, 0), false));
        repeatOne.onNext(preferences.getBoolean(PrefKey.getPreferenceKey(PrefKey.IS_REPEAT_ONE), false));
        shuffle.onNext(preferences.getBoolean(PrefKey.getPreferenceKey(PrefKey.IS_SHUFFLE), false));
        subscribeToStreams();
    }

    public Observable<List<MediaTrack>> observeTracks() {
        return tracks;
    }

    /**
     * The subject always holds a value after construction, so this emits the current list
     * immediately instead of waiting for the next change.
     */
    public Single<List<MediaTrack>> firstTracks() {
        return observeTracks().firstOrError();
    }

    public Observable<PlayerTrackCustomCover> observeCovers() {
        return covers;
    }

    public Observable<Pair<TrackCurrentProgress, Boolean>> observeProgress() {
        return progress;
    }

    public Observable<Boolean> observeRepeatOne() {
        return repeatOne;
    }

    public Single<Boolean> firstRepeatOne() {
        return repeatOne.firstOrError();
    }

    public Observable<Boolean> observeShuffle() {
        return shuffle;
    }

    public Single<Boolean> firstShuffle() {
        return shuffle.firstOrError();
    }

    /**
     * Maps every current-track update to true only for PLAY; any other state gives false.
     */
    public Observable<Boolean> observePlaying() {
        return currentTrackUseCase.subscribe().map(PlayerContentManager::isPlaying);
    }

    /**
     * Out-of-range positions give an empty Maybe instead of an error; for example, position 3 in a
     * three-track list yields nothing.
     */
    public Maybe<MediaTrack> getTrackAt(int position) {
        return firstTracks().flatMapMaybe(
                tracks -> trackAt(position, tracks)
        );
    }

    /**
     * Swaps in the given instance wherever an equal track already sits. It does this in the
     * observed list, in queue and, when the latest change holds an equal track, in the current
     * track. Tracks not already present are not added.
     */
    public void addTrack(MediaTrack track) {
        firstTracks()
                .filter(tracks -> listContainsTrack(track, tracks))
                .map(tracks -> replaceInQueue(track, tracks))
                .subscribe(trackListObserver);
        // The contains filter is required, because replaceQueueTrack calls set with indexOf and an
        // absent track would give index -1.
        Single.just(queue)
                .filter(tracks -> queueContainsTrack(track, tracks))
                .flatMapCompletable(tracks -> replaceQueueTrack(track, tracks))
                .subscribe(PlayerContentManager::emptyAction, this::printError);
        currentTrackChanges.asFlowable().firstOrError()
                .filter(change -> changeMatchesTrack(track, change))
                .map(change -> createUpdate(track, change))
                .doOnSuccess(this::applyChange)
                .compose(RxExtKt.maybeTransformer())
                .subscribe(currentTrackChanges::emitChange);
    }

    /**
     * The returned Single is cold, so tracks is updated only when a caller subscribes. For
     * example, moving A to 2 in [A, B, C] removes A to give [B, C], then inserts it to give [B, C,
     * A]. newPosition must lie within the shortened list's bounds, or add fails.
     */
    public Single<List<MediaTrack>> moveTrackTo(MediaTrack trackToMove, int newPosition) {
        return firstTracks()
                .map(tracks -> moveTrack(trackToMove, newPosition, tracks))
                .doOnSuccess(this.tracks::onNext);
    }

    /**
     * Replaces oldTrack by equality in both lists, then makes newTrack the current track if
     * oldTrack was current.
     */
    public void swapTrack(MediaTrack oldTrack, MediaTrack newTrack) {
        firstTracks()
                .map(tracks -> replaceTrackInList(oldTrack, newTrack, tracks))
                .toMaybe()
                .compose(RxExtKt.maybeTransformer())
                .subscribe(trackListObserver);
        Single.just(queue)
                .flatMapCompletable(tracks -> replaceInQueueAndSave(oldTrack, newTrack, tracks))
                .subscribe(PlayerContentManager::emptyRunnable, this::printError);
        // Captured before the Update below runs applyUpdate, which sets currentTrack to newTrack.
        // A later reference check against oldTrack would then be false.
        final boolean wasCurrent = isCurrentTrack(oldTrack, newTrack);
        Single.just(newTrack)
                .filter(track -> isCurrentTrack(oldTrack, track))
                .map(CurrentTrackChange.Update::new)
                .doOnSuccess(this::applyUpdate)
                .compose(RxExtKt.maybeTransformer())
                .subscribe(currentTrackChanges::emitChange);
        // Replaces the playing media only when oldTrack was current at the call and is loaded,
        // keeping its play or pause state.
        currentTrackUseCase.subscribe()
                .firstOrError()
                .filter(current -> wasCurrent)
                .filter(PlayerContentManager::isTrackLoaded)
                .map(current -> withTrackMedia(newTrack, current))
                .subscribe(currentTrackUseCase::trySetCurrentTrack);
    }

    /**
     * Stops the player and sends a null Replace change only when a track was current, then empties
     * both lists.
     */
    public void clearQueue() {
        if (currentTrack != null) {
            currentTrackUseCase.trySetCurrentTrack(null);
            currentTrackChanges.emitChange(new CurrentTrackChange.Replace(null));
        }
        queue.clear();
        // Must be cleared before tracks receives the empty list. Otherwise onQueueEmptied would
        // see a current track and call clearQueue again.
        currentTrack = null;
        tracks.onNext(Collections.emptyList());
    }

    public void pause() {
        setPlaybackState(CurrentTrack.State.PAUSE);
    }

    public void play() {
        setPlaybackState(CurrentTrack.State.PLAY);
    }

    /**
     * Reads the current state once and flips it: PLAY becomes PAUSE, and every other state becomes
     * PLAY.
     */
    public void togglePlayback() {
        currentTrackUseCase.subscribe()
                .firstOrError()
                .map(PlayerContentManager::toggledState)
                .compose(RxExtKt.singleTransformer())
                .subscribe(this::setPlaybackState, this::printError);
    }

    /**
     * Pairs the list with the latest change's track and plays the following one. From the last
     * track it wraps to the first, and a one-track list replays the same track, which playTrack
     * turns into a play/pause toggle.
     */
    public void playNext() {
        queueWithCurrent()
                .map(PlayerContentManager::nextTrack)
                .compose(RxExtKt.singleTransformer())
                .subscribe(this::playTrack, this::printError);
    }

    /**
     * The isPastThreshold test chooses the outcome. At progress 3000, or on a radio track, the
     * previous track plays. At 12000 the filter empties the Maybe and onComplete calls
     * resetProgress, which returns the current track to position 0.
     */
    public void playPrevious() {
        observeProgress()
                .firstOrError()
                .filter(this::isPastThreshold)
                .flatMap(this::currentQueueMaybe)
                .map(PlayerContentManager::previousTrack)
                .compose(RxExtKt.maybeTransformer())
                .subscribe(this::playTrack, this::printError, this::resetProgress);
    }

    /**
     * The preference is written inside the callable before the value reaches repeatOne, so
     * subscribers never see a flag that has not been stored.
     */
    public void setRepeatOne(boolean isRepeatOneEnabled) {
        Single.fromCallable(() -> saveRepeatOne(isRepeatOneEnabled))
                .compose(RxExtKt.singleTransformer())
                .subscribe(repeatOne::onNext, this::printError);
    }

    /**
     * Emitting on shuffle also triggers onShuffleToggled, which reorders the observed list.
     */
    public void setShuffle(boolean isShuffleEnabled) {
        Single.fromCallable(() -> saveShuffle(isShuffleEnabled))
                .compose(RxExtKt.singleTransformer())
                .subscribe(shuffle::onNext, this::printError);
    }

    public void playTrack(MediaTrack mediaTrack) {
        // The same id toggles play and pause instead of restarting the track.
        if (currentTrack != null && mediaTrack.getId().equals(currentTrack.getId())) {
            this.togglePlayback();
        } else {
            // Steps run in this order: record the track, announce the Replace (which starts the
            // cover load), zero the progress, then start playback.
            currentTrack = mediaTrack;
            currentTrackChanges.emitChange(new CurrentTrackChange.Replace(mediaTrack));
            emitProgress(0, 0, false);
            currentTrackUseCase.trySetCurrentTrack(new CurrentTrack<>(mediaTrack, CurrentTrack.State.PLAY));
        }
    }

    /**
     * Selecting the track already current (same id) empties the filter, so onComplete calls
     * fallbackPlay, which toggles playback and leaves the queue untouched.
     */
    public void updateQueue(List<MediaTrack> newQueue, MediaTrack currentTrack) {
        // If the selected track differs by id, the new list is copied. setQueue stores a second
        // copy as the unshuffled queue, and only the first copy is shuffled when the flag is on,
        // with the selected track moved to index 0. onQueueUpdated then publishes that list and
        // plays the selected track.
        Single.just(currentTrack)
                .filter(this::isOtherTrack)
                .map(track -> copyQueue(newQueue, track))
                .doOnSuccess(this::setQueue)
                .zipWith(shuffle.firstOrError().toMaybe(),
                        (tracks, isShuffle) -> shuffleIfNeeded(currentTrack, tracks, isShuffle)
                )
                .subscribe(tracks -> onQueueUpdated(currentTrack, tracks),
                        this::printError,
                        () -> fallbackPlay(currentTrack)
                );
    }

    /**
     * Must run once; the constructor does this after seeding the subjects, because each call adds
     * another set of subscriptions.
     */
    public final void subscribeToStreams() {
        currentTrackChanges.asFlowable().subscribe(this::onTrackChange);
        currentTrackUseCase.subscribe().subscribe(this::onCurrentTrack);
        tracks.subscribe(this::onQueueEmptied);
        // skip(1) drops the value seeded from preferences, so only later setShuffle calls reorder
        // the list.
        shuffle.skip(1L).subscribe(this::onShuffleToggled);
    }

    /**
     * A change with no track, such as the null Replace from clearQueue, starts no cover load.
     */
    public final void onTrackChange(CurrentTrackChange change) {
        MediaTrack changed = change.getTrack();
        if (changed != null) {
            loadCover(changed);
        }
    }

    /**
     * A null current track cancels any cover still loading. Otherwise only radio handling follows.
     */
    public final void onCurrentTrack(CurrentTrack currentTrack) {
        if (currentTrack == null) {
            cancelPendingCover();
            return;
        }
        handleRadioPlayback(currentTrack);
    }

    /**
     * An empty list published while a track is current stops playback through clearQueue.
     */
    public final void onQueueEmptied(List<MediaTrack> queue) {
        if (queue.isEmpty() && currentTrack != null) {
            clearQueue();
        }
    }

    /**
     * Rebuilds the observed list from queue. When shuffle is turned on the copy is shuffled with
     * the current change's track first. When it is turned off, queue's order is published
     * unchanged, which restores the unshuffled order.
     */
    public final void onShuffleToggled(Boolean isShuffle) {
        Single.just(queue)
                .zipWith(
                        currentTrackChanges.asFlowable().firstOrError(),
                        (tracks, change) -> maybeShuffle(isShuffle, tracks, change)
                )
                .toMaybe()
                .compose(RxExtKt.maybeTransformer())
                .subscribe(trackListObserver);
    }

    /**
     * Publishes the new list before playing, so observers already hold the queue when the track
     * change arrives.
     */
    public final void onQueueUpdated(MediaTrack selected, ArrayList<MediaTrack> tracks) {
        trackListObserver.onSuccess(tracks);
        playTrack(selected);
    }

    public final void fallbackPlay(MediaTrack fallback) {
        playTrack(fallback);
    }

    /**
     * Reorders a copy of the tracks with the latest change's track moved to the front, and copies
     * that order into queue only when shuffle is off. Either way the reordered list is published.
     */
    public void bindQueueUpdates() {
        firstTracks()
                .zipWith(
                        currentTrackChanges.asFlowable().firstOrError(),
                        (tracks, change) -> shuffleOnChange(tracks, change)
                )
                .zipWith(
                        shuffle.firstOrError(),
                        (tracks, isShuffle) -> syncQueueUnlessShuffled(tracks, isShuffle)
                )
                .toMaybe()
                .compose(RxExtKt.maybeTransformer())
                .subscribe(trackListObserver); // Same shared observer.
    }

    public final void applyChange(CurrentTrackChange.Update update) {
        currentTrack = update.getTrack();
    }

    public final void applyUpdate(CurrentTrackChange.Update update) {
        currentTrack = update.getTrack();
    }

    /**
     * Keeps the buffered amount from the current pair and replaces only the position and the
     * playing flag.
     */
    public void updateProgress(int progress, boolean isPlaying) {
        observeProgress().firstOrError()
                .map(current -> withProgress(progress, isPlaying, current))
                .compose(RxExtKt.singleTransformer())
                .subscribe(this.progress::onNext, this::printError);
    }

    /**
     * Replaces the whole pair, buffered amount included; playTrack uses this to zero it for a new
     * track.
     */
    public void emitProgress(int currentTime, int duration, boolean isPlaying) {
        progress.onNext(new Pair<>(new TrackCurrentProgress(currentTime, duration), isPlaying));
    }

    public final void loadCover(MediaTrack mediaTrack) {
        final Disposable subscription = pendingCover;
        if (subscription != null) {
            subscription.dispose();
        }
        // A radio track gets a custom cover only if it has track info and that info has no cover
        // of its own. An info-less radio track is skipped.
        if (mediaTrack instanceof RadioMediaTrack) {
            RadioMediaTrack radio = (RadioMediaTrack) mediaTrack;
            RadioMediaTrack.TrackInfo info = radio.getTrackInfo();
            // Radio tracks only get a custom cover when they have no cover of their own.
            if (info == null || (info.getCover() != null && !info.getCover().isEmpty())) {
                return;
            }
        }
        CoverQuality quality = CoverQualityMapper.INSTANCE.toCoverQuality("3");
        Single<PlayerTrackCustomCover> coverSingle = customCoverRepository.loadCustomCoverRx(
                mediaTrack,
                quality
        ).map(cover -> toCoverTrack(mediaTrack, cover)).compose(RxExtKt.singleTransformer());
        // The subscription is kept so that the next loadCover or a null current track can dispose
        // it.
        pendingCover = coverSingle.subscribe(covers::onNext, this::printError);
    }

    /**
     * Applies only to radio tracks. Leaving PLAY marks a resume as pending, and the next PLAY
     * resets the progress once; for example, pause then play sets progress to 0 with playing true.
     */
    public final void handleRadioPlayback(CurrentTrack currentTrack) {
        if (currentTrack == null || currentTrack == CurrentTrack.EMPTY || currentTrack.getTrack() == null) {
            return;
        }
        if (!(currentTrack.getTrack() instanceof RadioMediaTrack)) {
            return;
        }
        if (currentTrack.getState() == CurrentTrack.State.PLAY) {
            if (resumePending) {
                resumePending = false;
                resetProgress();
            }
        } else {
            resumePending = true;
        }
    }

    public final void cancelPendingCover() {
        final Disposable subscription = pendingCover;
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public final void resetProgress() {
        updateProgress(0, true);
    }

    /**
     * Does nothing when no track is loaded. Otherwise it republishes the current track with only
     * its state changed.
     */
    public void setPlaybackState(CurrentTrack.State state) {
        currentTrackUseCase.subscribe()
                .firstOrError()
                .filter(PlayerContentManager::isTrackPresent)
                .map(current -> withState(state, current))
                .compose(RxExtKt.maybeTransformer())
                .subscribe(currentTrackUseCase::trySetCurrentTrack, this::printError);
    }

    public static Boolean isPlaying(CurrentTrack currentTrack) {
        return currentTrack.getState() == CurrentTrack.State.PLAY;
    }

    /**
     * When oldTrack is not found by equals, an unchanged copy is returned.
     */
    public static List<MediaTrack> replaceTrackInList(MediaTrack oldTrack, MediaTrack track, List<MediaTrack> tracks) {
        int index = tracks.indexOf(oldTrack);
        List<MediaTrack> updated = new ArrayList<>(tracks);
        if (index >= 0) {
            updated.set(index, track);
        }
        return updated;
    }

    /**
     * Compares by id, so a different instance with the same id counts as the current track.
     */
    public final boolean isOtherTrack(MediaTrack track) {
        return currentTrack == null || !track.getId().equals(currentTrack.getId());
    }

    /**
     * Ignores its second argument and compares currentTrack with oldTrack by reference.
     */
    public final boolean isCurrentTrack(MediaTrack oldTrack, MediaTrack track) {
        return currentTrack == oldTrack;
    }

    /**
     * Assigns the result to queue as a side effect and returns an already completed Completable so
     * the chain can finish.
     */
    public final CompletableSource replaceInQueueAndSave(MediaTrack old, MediaTrack newTrack, List<MediaTrack> tracks) {
        List<MediaTrack> replaced = new ArrayList<>(tracks);
        int index = replaced.indexOf(old);
        if (index >= 0) {
            replaced.set(index, newTrack);
        }
        queue = replaced;
        return Completable.complete();
    }

    /**
     * The incoming change is ignored; the Update always carries the given track.
     */
    public static CurrentTrackChange.Update createUpdate(MediaTrack track, CurrentTrackChange change) {
        return new CurrentTrackChange.Update(track);
    }

    public final List<MediaTrack> shuffleOnChange(List<MediaTrack> tracks, CurrentTrackChange change) {
        List<MediaTrack> shuffled = new ArrayList<>(tracks);
        shuffleKeepingTrack(shuffled, change.getTrack());
        return shuffled;
    }

    /**
     * The list passes through unchanged either way; only the queue side effect depends on the
     * flag.
     */
    public final List<MediaTrack> syncQueueUnlessShuffled(List<MediaTrack> tracks, Boolean isShuffle) {
        if (!isShuffle) {
            queue = new ArrayList<>(tracks);
        }
        return tracks;
    }

    public final Boolean saveShuffle(boolean isShuffleEnabled) {
        preferenceManager.putBoolean(preferences, PrefKey.getPreferenceKey(PrefKey.IS_SHUFFLE), isShuffleEnabled);
        return isShuffleEnabled;
    }

    public final Boolean saveRepeatOne(boolean isRepeatOneEnabled) {
        preferenceManager.putBoolean(preferences, PrefKey.getPreferenceKey(PrefKey.IS_REPEAT_ONE), isRepeatOneEnabled);
        return isRepeatOneEnabled;
    }

    public final List<MediaTrack> maybeShuffle(Boolean isShuffleEnabled, List<MediaTrack> tracks, CurrentTrackChange change) {
        List<MediaTrack> shuffled = new ArrayList<>(tracks);
        if (isShuffleEnabled) {
            shuffleKeepingTrack(shuffled, change.getTrack());
        }
        return shuffled;
    }

    /**
     * Shuffles the given list in place. updateQueue passes its own copy, so the queue stored by
     * setQueue keeps its order.
     */
    public final ArrayList<MediaTrack> shuffleIfNeeded(MediaTrack track, ArrayList<MediaTrack> tracks, Boolean isShuffle) {
        if (isShuffle) {
            shuffleKeepingTrack(tracks, track);
        }
        return tracks;
    }

    /**
     * Example: in [A, B, C] with current C, the index is 2, and 3 >= 3 wraps to A. A current track
     * missing from the list gives index -1, so the first track is chosen.
     */
    public static MediaTrack nextTrack(Pair<List<MediaTrack>, MediaTrack> pair) {
        List<MediaTrack> tracks = pair.getFirst();
        MediaTrack current = pair.getSecond();
        if (tracks.size() == 1) {
            return current;
        }
        int index = tracks.indexOf(current);
        if (index + 1 >= tracks.size()) {
            return tracks.get(0); // Wrap to first track
        }
        return tracks.get(index + 1);
    }

    /**
     * Example: in [A, B, C] with current A, the index is 0, and -1 < 0 wraps to C. A missing
     * current track also gives the last track.
     */
    public static MediaTrack previousTrack(Pair<List<MediaTrack>, MediaTrack> pair) {
        List<MediaTrack> tracks = pair.getFirst();
        MediaTrack current = pair.getSecond();
        if (tracks.size() == 1) {
            return current;
        } else {
            int index = tracks.indexOf(current);
            if (index - 1 < 0) {
                return tracks.get(tracks.size() - 1); // Wrap to last track
            } else {
                return tracks.get(index - 1);
            }
        }
    }

    public static ArrayList<MediaTrack> copyQueue(List<MediaTrack> newQueue, MediaTrack current) {
        return new ArrayList<>(newQueue);
    }

    /**
     * Precondition: the track must be in the list, because an index of -1 makes set fail. addTrack
     * filters on contains first.
     */
    public static List<MediaTrack> replaceInQueue(MediaTrack track, List<MediaTrack> tracks) {
        List<MediaTrack> updated = new ArrayList<>(tracks);
        int index = updated.indexOf(track);
        updated.set(index, track);
        return updated;
    }

    public static boolean queueContainsTrack(MediaTrack track, List<MediaTrack> tracks) {
        return tracks.contains(track);
    }

    public static boolean listContainsTrack(MediaTrack track, List<MediaTrack> tracks) {
        return tracks.contains(track);
    }

    public static CurrentTrack.State toggledState(CurrentTrack track) {
        return track.getState() == CurrentTrack.State.PLAY
                ? CurrentTrack.State.PAUSE
                : CurrentTrack.State.PLAY;
    }

    /**
     * The progress argument is not used; it only lets this method serve as a flatMap step after
     * the threshold filter.
     */
    public final MaybeSource<Pair<List<MediaTrack>, MediaTrack>> currentQueueMaybe(Pair<TrackCurrentProgress, Boolean> progress) {
        return queueWithCurrent().toMaybe();
    }

    public final void setQueue(ArrayList<MediaTrack> tracks) {
        queue = new ArrayList<>(tracks);
    }

    /**
     * Pairs the current list snapshot with the track of the latest change; both sources emit their
     * first value only.
     */
    public final Single<Pair<List<MediaTrack>, MediaTrack>> queueWithCurrent() {
        return firstTracks()
                .zipWith(
                        currentTrackChanges.asFlowable().firstOrError().map(CurrentTrackChange::getTrack),
                        Pair::new
                );
    }

    /**
     * Despite the name, this is true for radio tracks or for a position under 5000. That choice
     * sends playPrevious to the previous track; otherwise it restarts the current one.
     */
    public final boolean isPastThreshold(Pair<TrackCurrentProgress, Boolean> currentProgress) {
        return currentTrack instanceof RadioMediaTrack
                || currentProgress.getFirst().getProgress() < 5000;
    }

    /**
     * Example: [A, B, C] might shuffle to [B, C, A]. With current A, swapping indexes 0 and 2
     * gives [A, C, B]. A track not in the list leaves the shuffle as is.
     */
    public final void shuffleKeepingTrack(List<MediaTrack> result, MediaTrack currentTrack) {
        Collections.shuffle(result);
        if (result.contains(currentTrack)) {
            Collections.swap(result, 0, result.indexOf(currentTrack));
        }
    }

    /**
     * Carries over the play or pause state so that swapping the media does not change it.
     */
    public static CurrentTrack withTrackMedia(MediaTrack track, CurrentTrack currentTrack) {
        return new CurrentTrack<>(track, currentTrack.getState());
    }

    public static boolean isTrackLoaded(CurrentTrack track) {
        return track != null && track.getTrack() != null;
    }

    /**
     * Precondition: the track must be present, because set with index -1 fails; addTrack's
     * contains filter ensures this.
     */
    public final CompletableSource replaceQueueTrack(MediaTrack track, List<MediaTrack> tracks) {
        List<MediaTrack> updated = new ArrayList<>(tracks);
        int index = tracks.indexOf(track);
        updated.set(index, track);
        queue = updated;
        return Completable.complete();
    }

    /**
     * Returns false for a change with no track instead of failing on null.
     */
    public static boolean changeMatchesTrack(MediaTrack targetTrack, CurrentTrackChange change) {
        return change.getTrack() != null && change.getTrack().equals(targetTrack);
    }

    public static List<MediaTrack> moveTrack(MediaTrack selectedTrack, int newPosition, List<MediaTrack> tracks) {
        List<MediaTrack> moved = new ArrayList<>(tracks);
        moved.remove(selectedTrack);
        moved.add(newPosition, selectedTrack);
        return moved;
    }

    /**
     * No-op callbacks for the completion of pipelines whose work happens as side effects.
     */
    public static void emptyRunnable() {}

    public static void emptyAction() {}

    public static void handleError(PlayerContentManager manager, Throwable throwable) {
        manager.printError(throwable);
    }

    /**
     * Errors from every pipeline end here and are printed only, so a failed step leaves the state
     * as it was.
     */
    public final void printError(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static PlayerTrackCustomCover toCoverTrack(MediaTrack track, String cover) {
        return new PlayerTrackCustomCover(track, cover);
    }

    public static CurrentTrack withState(CurrentTrack.State state, CurrentTrack currentTrack) {
        return currentTrack.withState(state);
    }

    public static boolean isTrackPresent(CurrentTrack currentTrack) {
        return currentTrack != null && currentTrack.getTrack() != null;
    }

    /**
     * Example: current (7000, buffered 9000) with updateProgress(0, true) gives (0, buffered 9000)
     * and playing true.
     */
    public static Pair<TrackCurrentProgress, Boolean> withProgress(int progress, boolean isPlaying, Pair<TrackCurrentProgress, Boolean> current) {
        TrackCurrentProgress loading = new TrackCurrentProgress(
                progress,
                current.getFirst().getBuffered()
        );
        return new Pair<>(loading, isPlaying);
    }

    public static MaybeSource<MediaTrack> trackAt(int position, List<MediaTrack> tracks) {
        if (position >= 0 && position < tracks.size()) {
            return Maybe.just(tracks.get(position));
        }
        return Maybe.empty();
    }
}
