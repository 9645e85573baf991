package defpackage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class provides methods which handle the current state of the scroll.
 */
public abstract class ScrollState {

    /**
     * This marker has source retention only. The compiler discards it, so reflection cannot see
     * it, and use is limited to the library scope.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictToLibraryGroup(RestrictToLibraryGroup.Scope.LIBRARY)
    public @interface Marker {
    }

    /**
     * @return Whether the scroll offset is scrollable or not.
     */
    public abstract boolean isScrollable();

    /**
     * @param b Sets whether the scroll offset is scrollable or not.
     */
    public abstract void setScrollable(boolean b);

    /**
     * @param f Sets whether the child views are flinged or not.
     */
    public abstract void setFling(boolean f);

    /**
     * @param n Sets whether the scroller is nested or not.
     */
    public abstract void setNested(boolean n);

    /**
     * @return Whether the scroller is at the start or not.
     */
    public abstract boolean isAtStart();

    /**
     * @return Whether the user is touching the screen or not.
     */
    public abstract boolean isTouching();

    /**
     * @param p Sets the position of the offset.
     */
    public abstract void setPosition(int p);

    /**
     * @return The scrolling range.
     */
    public abstract int getScrollRange();

    /**
     * @return The scrolling offset.
     */
    @RestrictToLibraryGroup(RestrictToLibraryGroup.Scope.LIBRARY)
    public abstract int getScrollOffset();

    /**
     * @param s Sets the scrolling range.
     */
    @RestrictToLibraryGroup(RestrictToLibraryGroup.Scope.LIBRARY)
    public abstract void setScrollRange(int s);
}
