package defpackage

public abstract class MainDispatcherBase : CoroutineDispatcher() {
    abstract fun immediate(): MainDispatcherBase

    /**
     * Returns the well-known name of this dispatcher if it is the main dispatcher
     * or its immediate variant, or null otherwise.
     */
    fun describeMain(): String? {
        val main = Dispatchers.Main
        if (this === main) return "Dispatchers.Main"
        // immediate() may throw UnsupportedOperationException. That is treated as having no
        // immediate variant, so toString never fails.
        val immediate = try {
            main.immediate()
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) return "Dispatchers.Main.immediate"
        return null
    }

    override fun toString(): String =
        describeMain()
            ?: "${ObjectDescriber.simpleClassName(this)}@${ObjectDescriber.hexAddress(this)}"

    /**
     * Parallelism is validated, then ignored: the same dispatcher is returned.
     */
    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        parallelism.checkParallelism()
        return this
    }
}
