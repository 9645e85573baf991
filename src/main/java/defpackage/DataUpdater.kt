package defpackage

public interface DataUpdater<T> {

    /**
     * Function to check if data should be updated. Override to provide custom logic.
     *
     * @param currentData the current data
     * @return true if data should be updated, false otherwise.
     */
    public suspend fun shouldUpdate(currentData: T): Boolean

    /**
     * Function to update data. Override to provide custom logic.
     *
     * @param currentData the current data
     * @return the updated data
     */
    public suspend fun update(currentData: T): T

    /**
     * Suspends like the other members and returns nothing, so any reset acts only through the
     * implementation's own state.
     */
    public suspend fun reset()

}
