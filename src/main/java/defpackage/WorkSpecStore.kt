/*
 * Stores WorkToken values looked up by WorkEntry or WorkKey.
 */
package defpackage

interface WorkSpecStore {
    fun insert(spec: WorkEntry): WorkToken

    /**
     * Nullable lookup, unlike getById, which returns a non-null WorkToken.
     */
    fun findById(id: WorkKey): WorkToken?

    fun getById(id: WorkKey): WorkToken

    fun contains(id: WorkKey): Boolean

    fun find(spec: WorkEntry): WorkToken?

    fun remove(workSpecId: String): List<WorkToken>

    companion object {
        /**
         * Creates a [TokenStore], wrapped in a [WorkSpecStoreWrapper] when [wrapped] is true.
         */
        @JvmOverloads
        fun create(wrapped: Boolean = true): WorkSpecStore {
            val store: WorkSpecStore = TokenStore()
            return if (wrapped) WorkSpecStoreWrapper(store) else store
        }
    }
}
