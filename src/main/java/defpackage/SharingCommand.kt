package defpackage

/**
 * STOP differs from the last command only in keeping the replay cache.
 */
enum class SharingCommand {
    /**
     * Start sharing.
     */
    START,

    /**
     * Stop sharing.
     */
    STOP,

    /**
     * Stop sharing and reset the replay cache.
     */
    STOP_AND_RESET_REPLAY_CACHE
}
