package defpackage

/**
 * Marker interface extending [ViewModelSource].
 */
interface ValueMarker : ViewModelSource
