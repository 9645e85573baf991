package defpackage

/**
 * Stateless commands a sheet reacts to; each one is a singleton.
 */
sealed interface SheetEvent {

    /**
     * Triggers the sheet's loading state
     */
    data object SetLoading : SheetEvent

    /**
     * Triggers dismissing the sheet
     */
    data object Dismiss : SheetEvent

}
