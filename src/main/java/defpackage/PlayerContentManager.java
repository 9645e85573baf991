/*
 * Holds the player's track queue, current track, play state and progress, and publishes each of
 * them as a stream. The stored list mediaTracks and the published tracksSubject are kept apart:
 * shuffling only publishes a reordered copy, while insert, replace and update change both. User
 * actions read the first value of a stream, derive a new value, and post it to
 * currentTrackUseCase, changeStore or progressSubject. The constructor seeds the subjects and then
 * subscribes to queue events, current-track updates, the track list and shuffle flags. Those
 * subscriptions drive media-link loading, video restarts and queue clearing.
 */
package defpackage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerContentManager {

    public final ValueSubject<List<MediaTrack>> tracksSubject = ValueSubject.create();
    public final ChangeStore changeStore = ChangeStore.INSTANCE;
    public final ValueSubject<MediaLink> mediaLinkSubject = ValueSubject.create();
    public final CurrentTrackUseCase currentTrackUseCase = CurrentTrackUseCase.INSTANCE;
    /**
     * Each value pairs position and max with a flag; seek passes its start argument as the flag,
     * and emitProgress passes its seek argument.
     */
    public final ValueSubject<ValuePair<ProgressState, Boolean>> progressSubject = ValueSubject.create();
    public final MediaTrackCoverRepository coverRepository = Repositories.INSTANCE.coverRepository();
    /**
     * The media-link load in flight. loadMediaLink disposes it before starting another, so only
     * the newest lookup publishes.
     */
    public ScheduledTask pendingTask;
    /**
     * The stored queue order. Shuffling never reorders this list, so turning shuffle off
     * republishes this order.
     */
    public List<MediaTrack> mediaTracks = new ArrayList<>();
    /**
     * Compared by id in onTrackSelected, and by object identity in replaceTrack.
     */
    public MediaTrack currentTrack = null;
    /**
     * Set when a video leaves the PLAY state, so that handleCurrentTrack restarts it from 0 on the
     * next PLAY.
     */
    public boolean resumeAfterVideo = false;

    /**
     * The shared sink for rebuilt lists: a successful list becomes the published queue, and errors
     * are only printed.
     */
    public final OptionalObserver<List<MediaTrack>> listObserver = new OptionalObserver<List<MediaTrack>>() {
        @Override
        public void onSubscribe(ScheduledTask d) {
        }

        @Override
        public void onSuccess(List<MediaTrack> mediaTracks) {
            tracksSubject.onNext(mediaTracks);
        }

        @Override
        public void onError(Throwable e) {
            printError(e);
        }

        @Override
        public void onComplete() {
        }
    };

    public final PlayerControls playerControls = DefaultConfigFactory.PROVIDER.get().playerControls();

    /**
     * Seeds an empty queue and zero progress before subscribeToStreams wires up the listeners.
     */
    public PlayerContentManager() {
        tracksSubject.onNext(
                Collections.<MediaTrack>emptyList()
        );
        progressSubject.onNext(
                new ValuePair<>(
                        new ProgressState(0, 0), false
                )
        );
        subscribeToStreams();
    }

    public EventStream<ValuePair<ProgressState, Boolean>> progressStream() {
        return progressSubject;
    }

    public final void cancelPendingTask() {
        if (pendingTask != null) {
            pendingTask.dispose();
        }
    }

    public final void printError(Throwable t) {
        t.printStackTrace();
    }

    /**
     * Runs on the io pool and publishes through listObserver; mediaTracks itself is never assigned
     * here.
     */
    public final void onShuffleChanged(Boolean shuffle) {
        ValueTask.of(mediaTracks)
                .zipWith(changeStore.events().latest(), (mediaTracks, queueEvent) -> {
                    // Works on a copy, so with shuffle off the unchanged stored order is what gets
                    // republished.
                    List<MediaTrack> copy = new ArrayList<>(mediaTracks);
                    if (shuffle) {
                        // The track from the latest queue event is kept at index 0, so the
                        // selected track stays first.
                        shuffleKeepingFirst(copy, queueEvent.track());
                    }
                    return copy;
                })
                .toOptional()
                .subscribeOn(ThreadPools.io())
                .subscribe(listObserver);
    }

    /**
     * Subscribed to tracksSubject, so publishing an empty list while a track is current clears the
     * whole queue.
     */
    public final void clearIfEmpty(List<MediaTrack> mediaTracks) {
        if (mediaTracks.isEmpty() && currentTrack != null) {
            clearQueue();
        }
    }

    /**
     * Any queue event that carries a track starts a media-link load. Events with a null track,
     * such as the Changed(null) posted by clearQueue, are ignored.
     */
    public final void onQueueEvent(QueueEvent queueEvent) {
        MediaTrack mediaTrack = queueEvent.track();
        if (mediaTrack != null) {
            loadMediaLink(mediaTrack);
        }
    }

    public final void onCurrentTrack(CurrentTrack currentTrack) {
        if (currentTrack == null) {
            // A null update, such as the one clearQueue posts, stops any media-link load still in
            // flight.
            cancelPendingTask();
        } else {
        handleCurrentTrack(currentTrack);
        }
    }

    /**
     * True for MediaItem5 tracks, or when the position is under 5000. For example, 3200 allows
     * going back, while 7000 on another track type fails the filter.
     */
    private boolean canGoBack(ValuePair<ProgressState, Boolean> progress) {
        return currentTrack instanceof MediaItem5
                || progress.first().position() < 5000;
    }

    /**
     * The progress argument is ignored; it exists only so the method fits flatMap after the
     * canGoBack filter.
     */
    private OptionalSource<ValuePair<List<MediaTrack>, MediaTrack>> currentTrackMaybe(ValuePair<ProgressState, Boolean> progress) {
        return currentTrackPair().toOptional();
    }

    private void seekToStart() {
        seek(0, true);
    }

    /**
     * Replaces only the first element equal to prevTrack, then stores the copy as mediaTracks. If
     * prevTrack is absent, an unchanged copy is stored.
     */
    private CompletionTask replaceTrackList(
            MediaTrack prevTrack, MediaTrack nextTrack, List<MediaTrack> list
    ) {
        List<MediaTrack> copy = new ArrayList<>(list);
        int index = copy.indexOf(prevTrack);
        if (index >= 0) {
            copy.set(index, nextTrack);
        }
        mediaTracks = copy;
        return CompletionTasks.complete();
    }

    /**
     * nextTrack plays no part here; the result is true only when currentTrack is the same object
     * as prevTrack.
     */
    private boolean isSameTrackPair(MediaTrack prevTrack, MediaTrack nextTrack) {
        return currentTrack == prevTrack;
    }

    private void onSelectedEvent(QueueEvent.Selected selectedEvent) {
        PlayerContentManager.this.currentTrack = selectedEvent.track();
    }

    private boolean isCurrentOf(MediaTrack prevTrack, CurrentTrack currTrack) {
        return currentTrack == prevTrack;
    }

    /**
     * mediaTrack must already be in the list, which the listContains filter in updateTrack
     * ensures; otherwise indexOf returns -1 and set throws. Setting the equal element swaps the
     * stored instance for the passed one.
     */
    private CompletionTask setTrackInList(MediaTrack mediaTrack, List<MediaTrack> list) {
        List<MediaTrack> copy = new ArrayList<>(list);
        copy.set(list.indexOf(mediaTrack), mediaTrack);
        mediaTracks = copy;
        return CompletionTasks.complete();
    }

    private void onSelected(QueueEvent.Selected selectedEvent) {
        PlayerContentManager.this.currentTrack = selectedEvent.track();
    }

    public final void loadMediaLink(final MediaTrack mediaTrack) {
        // Disposing the earlier load first stops a slow, older lookup from publishing after a
        // newer one.
        if (pendingTask != null) {
            pendingTask.dispose();
        }
        // Videos without a source, or whose source already has a url, need no lookup
        if (
                mediaTrack instanceof MediaItem5
                        && (
                        ((MediaItem5) mediaTrack).source() == null
                                || !(((MediaItem5) mediaTrack).source().url() == null
                                || ((MediaItem5) mediaTrack).source().url().isEmpty())
                )
        ) {
            return;
        }
        Priority priority = ToggleStateMapper.INSTANCE.map("3");
        // The looked-up string is parsed into a MediaLink and published on the main thread;
        // failures are only printed.
        pendingTask = coverRepository.load(mediaTrack, priority)
                .map(s -> toMediaLink(mediaTrack, s))
                .observeOn(ThreadPools.mainThread())
                .handle(mediaLinkSubject::onNext, this::printError);
    }

    /**
     * Tracks are matched by id: selecting the current track again toggles play/pause, so next or
     * previous in a one-track queue also toggles. Otherwise the new track is posted as Changed,
     * progress is reset to 0/0 with the flag false, and the track is posted as playing.
     */
    public void onTrackSelected(MediaTrack mediaTrack) {
        if (currentTrack != null && mediaTrack.id().equals(currentTrack.id())) {
            togglePlayPause();
        } else {
            currentTrack = mediaTrack;
            changeStore.post(new QueueEvent.Changed(mediaTrack));
            emitProgress(0, 0, false);
            currentTrackUseCase.post(
                    new CurrentTrack<>(
                            mediaTrack,
                            CurrentTrack.PlayState.PLAY
                    )
            );
        }
    }

    /**
     * Only the PLAY state maps to true; every other state maps to false.
     */
    public EventStream<Boolean> playingStream() {
        return currentTrackUseCase.updates()
                .map(PlayerContentManager::isPlaying);
    }

    public EventStream<List<MediaTrack>> tracksStream() {
        return tracksSubject;
    }

    private static MediaLink toMediaLink(
            MediaTrack mediaTrack, String url
    ) {
        return new MediaLink(mediaTrack, TextExtKt.parse(url));
    }

    /**
     * Reads the first value of the published queue; every queue edit below starts from this read.
     */
    public ValueTask<List<MediaTrack>> tracksSingle() {
        return tracksStream().firstOrError();
    }

    public EventStream<MediaLink> mediaLinkStream() {
        return mediaLinkSubject;
    }

    public void pause() {
        setPlayState(CurrentTrack.PlayState.PAUSE);
    }

    public void play() {
        setPlayState(CurrentTrack.PlayState.PLAY);
    }

    /**
     * mediaTracks and the published queue change only when the returned task succeeds.
     */
    public ValueTask insertTrack(final MediaTrack mediaTrack, final int index) {
        return tracksSingle()
                .map(list -> insertAt(mediaTrack, index, list))
                .doOnSuccess(list -> {
                    mediaTracks = list;
                    tracksSubject.onNext(list);
                });
    }

    /**
     * Removes an equal track first, so inserting an existing track moves it. For example, [A, B,
     * C] with C at 0 becomes [A, B] and then [C, A, B]. The index counts positions after the
     * removal, so an index above that size makes add throw.
     */
    private static List<MediaTrack> insertAt(
            MediaTrack mediaTrack, int index, List<MediaTrack> list
    ) {
        List<MediaTrack> copy = new ArrayList<>(list);
        copy.remove(mediaTrack);
        copy.add(index, mediaTrack);
        return copy;
    }

    /**
     * The successor goes through onTrackSelected on the main thread. Errors, such as get(0) on an
     * empty queue, are only printed.
     */
    public void playNext() {
        currentTrackPair()
                .map(PlayerContentManager::nextTrack)
                .observeOn(ThreadPools.mainThread())
                .handle(
                        this::onTrackSelected, this::printError
                );
    }

    /**
     * Wraps past the end: in [A, B, C] with C current, the index becomes 3, is reset to 0, and A
     * is returned. A current track missing from the list gives -1 + 1, which is the first track. A
     * one-track list returns the current track itself.
     */
    private static MediaTrack nextTrack(
            ValuePair<List<MediaTrack>, MediaTrack> pair
    ) {
        List<MediaTrack> mediaTracks = pair.first();
        MediaTrack currentTrack = pair.second();
        if (mediaTracks.size() == 1) {
            return currentTrack;
        } else {
            int next = mediaTracks.indexOf(currentTrack) + 1;
            if (next >= mediaTracks.size()) {
                next = 0;
            }
            return mediaTracks.get(next);
        }
    }

    private static CurrentTrack withTrack(MediaTrack track, CurrentTrack current) {
        return new CurrentTrack<>(
                track,
                current.state()
        );
    }

    /**
     * Runs four independent chains. The published queue and the stored mediaTracks are rewritten
     * separately, then the selection and the playing track follow only if prevTrack was current.
     */
    public void replaceTrack(
            final MediaTrack prevTrack, final MediaTrack nextTrack
    ) {
        tracksSingle()
                .map(list -> replaceInList(prevTrack, nextTrack, list))
                .toOptional()
                .subscribeOn(ThreadPools.io())
                .subscribe(listObserver);

        ValueTask.of(mediaTracks)
                .flatMapCompletion(list -> replaceTrackList(prevTrack, nextTrack, list))
                .handle(() -> {

                }, this::printError);

        // Captured before the Selected chain below sets currentTrack to nextTrack, so the last
        // chain still knows whether prevTrack was current.
        final boolean wasCurrent = isSameTrackPair(prevTrack, nextTrack);
        // Runs only when prevTrack is current: it sets currentTrack to nextTrack and posts
        // Selected(nextTrack).
        ValueTask.of(nextTrack)
                .filter(track -> isSameTrackPair(prevTrack, track))
                .map(QueueEvent.Selected::new)
                .doOnSuccess(this::onSelectedEvent)
                .subscribeOn(ThreadPools.io())
                .ifPresent(changeStore::post);

        // Reposts the first current-track value with nextTrack and the same play state. This is
        // skipped when prevTrack was not current or when no track is set.
        currentTrackUseCase.updates()
                .firstOrError()
                .filter(currentTrack -> wasCurrent)
                .filter(PlayerContentManager::hasTrack)
                .map(currentTrack -> withTrack(nextTrack, currentTrack))
                .ifPresent(currentTrackUseCase::post);
    }

    /**
     * Replaces only the first equal element. For example, replacing A with D in [A, B, A] gives
     * [D, B, A], and an absent prevTrack leaves the copy unchanged.
     */
    private static List<MediaTrack> replaceInList(
            MediaTrack prevTrack, MediaTrack nextTrack, List<MediaTrack> list
    ) {
        int index = list.indexOf(prevTrack);
        List<MediaTrack> copy = new ArrayList<>(list);
        if (index >= 0) {
            copy.set(index, nextTrack);
        }
        return copy;
    }

    private static boolean hasTrack(CurrentTrack currentTrack) {
        return currentTrack != null && currentTrack.track() != null;
    }

    /**
     * Acts only on MediaItem5 tracks. A non-PLAY state sets resumeAfterVideo, and the next PLAY
     * clears it and seeks to 0 with the flag true. So PAUSE followed by PLAY restarts the video,
     * while a first PLAY with the flag still false does not seek.
     */
    public final void handleCurrentTrack(CurrentTrack currentTrack) {
        if (currentTrack != null && currentTrack != CurrentTrack.EMPTY
                && currentTrack.track() != null
                && currentTrack.track() instanceof MediaItem5) {
            if (currentTrack.state() == CurrentTrack.PlayState.PLAY) {
                if (resumeAfterVideo) {
                    resumeAfterVideo = false;
                    seek(0, true);
                }
            } else {
                resumeAfterVideo = true;
            }
        }
    }

    /**
     * Copies the first current-track value with the new state and posts it from the io pool. A
     * value with no track is filtered out, and then nothing is posted.
     */
    public void setPlayState(
            final CurrentTrack.PlayState state
    ) {
        currentTrackUseCase.updates()
                .firstOrError()
                .filter(PlayerContentManager::hasTrackValue)
                .map(current -> withState(state, current))
                .subscribeOn(ThreadPools.io())
                .handle(
                        currentTrackUseCase::post,
                        this::printError
                );
    }

    private static boolean hasTrackValue(CurrentTrack currentTrack) {
        return currentTrack != null && currentTrack.track() != null;
    }

    private static CurrentTrack withState(
            CurrentTrack.PlayState playState, CurrentTrack currentTrack
    ) {
        return currentTrack.withState(playState);
    }

    /**
     * Publishes the given position and max as they are, unlike seek, which keeps the current max.
     */
    public void emitProgress(int position, int max, boolean seek) {
        progressSubject.onNext(
                new ValuePair<>(
                        new ProgressState(position, max), seek
                )
        );
    }

    /**
     * Reads the first progress value, then publishes it on the main thread with only the position
     * and the flag changed.
     */
    public void seek(final int progress, final boolean start) {
        progressStream()
                .firstOrError()
                .map(progressData -> withProgress(progress, start, progressData))
                .observeOn(ThreadPools.mainThread())
                .handle(progressSubject::onNext, this::printError);
    }

    /**
     * Keeps the previous max: (30000, 180000) after seek(0, true) becomes (0, 180000) with the
     * flag true.
     */
    private static ValuePair<ProgressState, Boolean> withProgress(
            int progress, boolean start, ValuePair<ProgressState, Boolean> progressData
    ) {
        return new ValuePair<>(
                new ProgressState(progress, progressData.first().max()), start
        );
    }

    // Goes to the previous track within the first five seconds or for videos, otherwise restarts the current one
    public void seekPreviousOrRestart() {
        // When canGoBack rejects, no track reaches the chain and the third handler, seekToStart,
        // restarts at 0. Otherwise the previous track goes to onTrackSelected.
        progressStream()
                .firstOrError()
                .filter(this::canGoBack)
                .flatMap(this::currentTrackMaybe)
                .map(PlayerContentManager::previousTrack)
                .subscribeOn(ThreadPools.io())
                .observeOn(ThreadPools.mainThread())
                .handleAll(
                        this::onTrackSelected,
                        this::printError,
                        this::seekToStart
                );
    }

    /**
     * Wraps before the start: in [A, B, C] with A current, -1 is reset to 2, giving C. A missing
     * current track gives -2, which also yields the last track. A single track returns itself.
     */
    private static MediaTrack previousTrack(
            ValuePair<List<MediaTrack>, MediaTrack> pair
    ) {
        List<MediaTrack> mediaTracks = pair.first();
        MediaTrack currentTrack = pair.second();
        if (mediaTracks.size() == 1) {
            return currentTrack;
        } else {
            int previous = mediaTracks.indexOf(currentTrack) - 1;
            if (previous < 0) {
                previous = mediaTracks.size() - 1;
            }
            return mediaTracks.get(previous);
        }
    }

    /**
     * Any state other than PLAY becomes PLAY. setPlayState then reads the current track again
     * before posting.
     */
    public void togglePlayPause() {
        currentTrackUseCase.updates()
                .firstOrError()
                .map(PlayerContentManager::toggledPlayState)
                .observeOn(ThreadPools.mainThread())
                .handle(
                        this::setPlayState, this::printError
                );
    }

    private static CurrentTrack.PlayState toggledPlayState(
            CurrentTrack currentTrack
    ) {
        return currentTrack.state() == CurrentTrack.PlayState.PLAY
                ? CurrentTrack.PlayState.PAUSE
                : CurrentTrack.PlayState.PLAY;
    }

    /**
     * The null current track and Changed(null) are posted only if a track was current, so repeated
     * clears post nothing.
     */
    public void clearQueue() {
        if (currentTrack != null) {
            currentTrackUseCase.post(null);
            changeStore.post(new QueueEvent.Changed(null));
        }
        mediaTracks.clear();
        // This must precede the publish below; otherwise clearIfEmpty would see a current track
        // and call clearQueue again.
        currentTrack = null;
        tracksSubject.onNext(
                Collections.<MediaTrack>emptyList()
        );
    }

    public OptionalTask<MediaTrack> getTrack(final int position) {
        return tracksSingle()
                .flatMapOptional(list -> trackAt(position, list));
    }

    /**
     * Returns an empty result for positions outside 0 to size - 1, such as -1 or size, instead of
     * throwing.
     */
    private static OptionalSource<MediaTrack> trackAt(int position, List<MediaTrack> list) {
        return position >= 0 && position < list.size()
                ? OptionalTask.of(list.get(position))
                : OptionalTask.empty();
    }

    /**
     * Queue events start media-link loads, current-track updates handle cancellation and video
     * restarts, and an emptied queue clears the selection.
     */
    public final void subscribeToStreams() {
        changeStore.events()
                .listen(this::onQueueEvent);
        currentTrackUseCase.updates()
                .subscribe(this::onCurrentTrack);
        tracksSubject.subscribe(this::clearIfEmpty);

        // skip(1) drops the first flag, so the setting in force at subscription does not trigger a
        // reshuffle; only later changes do.
        PlayerContentManagerExtKt.shuffleFlags(this).skip(1)
                .map(FlagMapper::isEnabled)
                .subscribe(this::onShuffleChanged);
    }

    /**
     * Shuffles in place, then swaps first into index 0. For example, [C, A, D, B] with first D
     * becomes [D, A, C, B]. If first is absent, for example null, the plain shuffle stands.
     */
    public final void shuffleKeepingFirst(List<MediaTrack> list, MediaTrack first) {
        Collections.shuffle(list);
        if (list.contains(first)) {
            Collections.swap(list, 0, list.indexOf(first));
        }
    }

    /**
     * Pairs the first published queue with the track of the latest queue event, which is null
     * after clearQueue posts Changed(null).
     */
    public final ValueTask<ValuePair<List<MediaTrack>, MediaTrack>> currentTrackPair() {
        return tracksSingle()
                .zipWith(
                changeStore.events().latest()
                        .map(QueueEvent::track),
                ValuePair::new
        );
    }

    /**
     * Swaps an equal track's instance into the published list and into mediaTracks, each only if
     * the track is present. The track is reselected when the latest queue event refers to it.
     */
    public void updateTrack(final MediaTrack track) {
        tracksSingle()
                .filter(list -> containsTrack(track, list))
                .map(list -> setInList(track, list))
                .subscribe(listObserver);

        ValueTask.of(mediaTracks)
                .filter(list -> listContains(track, list))
                .flatMapCompletion(list -> setTrackInList(track, list))
                .handle(() -> {
                }, this::printError);

        // An event with a null track never matches, so no Selected event is posted after a clear.
        changeStore.events().latest()
                .filter(event -> isEventFor(track, event))
                .map(event -> newSelectedEvent(track, event))
                .doOnSuccess(this::onSelected)
                .subscribeOn(ThreadPools.io())
                .ifPresent(changeStore::post);
    }

    private static boolean containsTrack(MediaTrack track, List<MediaTrack> list) {
        return list.contains(track);
    }

    private static List<MediaTrack> setInList(MediaTrack track, List<MediaTrack> list) {
        List<MediaTrack> copy = new ArrayList<>(list);
        copy.set(copy.indexOf(track), track);
        return copy;
    }

    private static boolean listContains(MediaTrack track, List<MediaTrack> list) {
        return list.contains(track);
    }

    private static boolean isEventFor(MediaTrack track, QueueEvent event) {
        return event.track() != null && event.track().equals(track);
    }

    private static QueueEvent.Selected newSelectedEvent(MediaTrack track, QueueEvent event) {
        return new QueueEvent.Selected(track);
    }

    private static Boolean isPlaying(CurrentTrack currentTrack) {
        return currentTrack.state() == CurrentTrack.PlayState.PLAY;
    }
}
