/*
 * Immutable pairing of a media track with a PLAY or PAUSE state. withState makes a copy with the
 * same track and a new state. Equality and hashing use both fields, so copies with matching values
 * are interchangeable.
 */
package com.galnorix.vmp.common.player.data.model;

public class CurrentTrack<T extends MediaTrack> {
    public final T track;
    public final State state;
    public enum State {
        PLAY,
        PAUSE
    }

    /**
     * Shared placeholder with no track, paused; any instance with a null track and PAUSE equals
     * it.
     */
    public static CurrentTrack EMPTY = new CurrentTrack<>(null, State.PAUSE);

    public CurrentTrack(T track, State state) {
        this.track = track;
        this.state = state;
    }

    public T getTrack() {
        return track;
    }

    public State getState() {
        return state;
    }

    public CurrentTrack withState(State state) {
        return new CurrentTrack(track, state);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison means a subclass instance never equals a CurrentTrack.
        if (o == null || getClass() != o.getClass()) return false;
        CurrentTrack<?> that = (CurrentTrack<?>) o;
        // Objects.equals accepts a null track, so two empty instances compare equal.
        return java.util.Objects.equals(track, that.track) &&
                state == that.state;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(track, state);
    }
}
