/*
 * Presents a BufferedReader's lines as an iterable. Each iterator reads lazily, one line ahead,
 * from the shared reader.
 */
package defpackage

import java.io.BufferedReader
import java.util.NoSuchElementException

private class ReaderLines(
    private val reader: BufferedReader,
) : ItemIterable<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        private var value: String? = null
        private var done = false

        // Reads a line only when none is cached. Repeated calls therefore consume nothing, and
        // after readLine returns null the done flag stops any further reads.
        override fun hasNext(): Boolean {
            if (value == null && !done &&
                reader.readLine().also {
                    value = it
                } == null
            ) {
                done = true
            }
            return value != null
        }

        // Clearing the cached line makes the next hasNext read the following line.
        override fun next(): String {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            val value = value
            this.value = null
            return value!!
        }
    }
}
