package defpackage

/**
 * A type wrapping an instance of StationApi implementation.
 */
public interface StationApiHolder : Component3 {
    public fun stationApi(): StationApi
}
