package defpackage

/**
 * Opens a trace section; cancelling the returned handle is how the section ends.
 */
interface TraceSectionFactory {
    fun beginSection(histogramName: String, threadId: Int): Cancellable

    /**
     * No-op implementation: it opens no section and returns a handle that does nothing.
     */
    class Default : TraceSectionFactory {
        // Nothing to end when the section is cancelled
        override fun beginSection(histogramName: String, threadId: Int): Cancellable = Cancellable {
        }
    }
}
