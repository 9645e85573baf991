/*
 * Component contract that exposes lyrics state, an image source and a route target.
 */
package defpackage

public interface ComponentApi : Component3 {
    public val lyricsState: StateValue<LyricsState>
    public val imageSource: ImageSource
    public val routeTarget: RouteTarget
}
