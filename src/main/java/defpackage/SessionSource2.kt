package defpackage

/**
 * Supplies an ItemLoader; Default returns the loader of TaskRegistry's current entry.
 */
fun interface SessionSource2 {
    fun itemLoader(): ItemLoader
    object Loader {
        fun load(session: SessionSource2): ItemLoader {
            return TaskRegistry.current.get().itemLoader()
        }
    }
    class Default: SessionSource2 {
        override fun itemLoader(): ItemLoader {
            return Loader.load(this)
        }
    }
}
