package defpackage

/**
 * Current load state: ready with items, or idle.
 */
sealed interface LoadState2 {
    class Ready(val items: List<ListSection>) :LoadState2
    /**
     * A data object is a single instance with generated equals and toString.
     */
    data object Idle:LoadState2
}
