/*
 * Renderer base that tracks an integer lifecycle state, the current stream and its final flag, and
 * hands each step to empty hooks that subclasses override. The final lifecycle methods check the
 * expected state with Assertions.checkState before changing anything, so calls made out of order
 * fail that check. By default it returns itself as its capabilities, reports ready, ended and
 * stream-read-to-end as true, and offers no media clock.
 */
package defpackage;

/**
 * Base renderer that keeps track of its state, stream and configuration and leaves the
 * work of each step to the overridable hooks.
 */
@FunctionalMarker
public abstract class AbstractPlayerSession implements Renderer, RendererCapabilities {

    /**
     * Set by enable and left in place by disable.
     */
    public RendererConfiguration configuration;
    public SampleStream stream;
    /**
     * Recorded by init; the playerId and clock passed there are not kept.
     */
    public int configIndex;
    /**
     * 0 before enable and after disable, 1 once enabled or stopped, 2 while started.
     */
    public int state;
    /**
     * Set by setCurrentStreamFinal and cleared by disable and resetPosition; while it is true,
     * replaceStream, and so enable, fail their state check.
     */
    public boolean streamIsFinal;

    /**
     * Accepted only in state 0; it runs the onEnable hook and changes no field.
     */
    @Override
    public final void reset() {
        Assertions.checkState(this.state == 0);
        onEnable();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isEnded() {
        return true;
    }

    @Override
    public final void disable() {
        // Only allowed from state 1, so a started session has to be stopped first.
        Assertions.checkState(this.state == 1);
        this.state = 0;
        this.stream = null;
        this.streamIsFinal = false;
        onDisable();
    }

    @Override
    public final int getTrackType() {
        return -2;
    }

    @Override
    public int supportsFormat(Format format) {
        return RendererCapabilitiesDefaults.create(0);
    }

    @Override
    public void clearListener() {
        RendererCapabilitiesDefaults.clearListener(this);
    }

    @Override
    @Nullable2
    public final SampleStream getStream() {
        return this.stream;
    }

    @Override
    public final boolean hasReadStreamToEnd() {
        return true;
    }

    @Override
    public final void setCurrentStreamFinal() {
        this.streamIsFinal = true;
    }

    @Override
    public void handleMessage(int messageType, Object message) {
    }

    @Override
    public final void maybeThrowStreamError() {
    }

    @Override
    public final boolean isCurrentStreamFinal() {
        return this.streamIsFinal;
    }

    @Override
    public final RendererCapabilities getCapabilities() {
        return this;
    }

    @Nullable2
    public final RendererConfiguration getConfiguration() {
        return this.configuration;
    }

    @Override
    public void setPlaybackSpeed(float speed, float targetSpeed) {
        RendererDefaults.setPlaybackSpeed(this, speed, targetSpeed);
    }

    @Override
    public int supportsMixedMimeTypeAdaptation() {
        return 0;
    }

    @Override
    public long getReadingPositionUs() {
        return Long.MIN_VALUE;
    }

    @Override
    public final void resetPosition(long positionUs) {
        // Clears the final flag so a new stream may be set, then reports the position as not
        // joining; no state check is made here.
        this.streamIsFinal = false;
        onPositionSet(positionUs, false);
    }

    @Override
    @Nullable2
    public MediaClock getMediaClock() {
        return null;
    }

    @Override
    public void setListener(RendererCapabilities.Listener listener) {
        RendererCapabilitiesDefaults.setListener(this, listener);
    }

    @Override
    public void enableMayRenderStartOfStream() {
        RendererDefaults.enableMayRenderStartOfStream(this);
    }

    @Override
    public final void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs, boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs, MediaSource.MediaPeriodId mediaPeriodId) {
        // Precondition is state 0. The state becomes 1 before any hook runs, and the hooks follow
        // in a fixed order: onPrepare, then replaceStream with its onStreamOffsetUpdated, then
        // onPositionSet.
        Assertions.checkState(this.state == 0);
        this.configuration = configuration;
        this.state = 1;
        onPrepare(joining);
        replaceStream(formats, stream, startPositionUs, offsetUs, mediaPeriodId);
        onPositionSet(positionUs, joining);
    }

    public final int getConfigIndex() {
        return this.configIndex;
    }

    @Override
    public final void replaceStream(Format[] formats, SampleStream stream, long startPositionUs, long offsetUs, MediaSource.MediaPeriodId mediaPeriodId) {
        // Fails once the stream was marked final; the offset hook sees the new stream already
        // stored.
        Assertions.checkState(!this.streamIsFinal);
        this.stream = stream;
        onStreamOffsetUpdated(offsetUs);
    }

    public void onDisable() {
    }

    public void onPrepare(boolean joining) {
    }

    @Override
    public void setTimeline(TimelineInfo timeline) {
    }

    public void onPositionSet(long positionUs, boolean joining) {
    }

    @Override
    public final void init(int index, PlayerId playerId, TimeSource clock) {
        this.configIndex = index;
    }

    public void onStreamOffsetUpdated(long offsetUs) {
    }

    public void onEnable() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public void release() {
        RendererDefaults.release(this);
    }

    @Override
    public final void start() {
        // Requires state 1 and moves to 2; stop requires 2 and moves back to 1, so the two calls
        // must alternate.
        Assertions.checkState(this.state == 1);
        this.state = 2;
        onStart();
    }

    @Override
    public final void stop() {
        Assertions.checkState(this.state == 2);
        this.state = 1;
        onStop();
    }
}
