package defpackage

/**
 * Type of load request
 */
public enum class LoadType2 {
    REFRESH,

    APPEND
}
