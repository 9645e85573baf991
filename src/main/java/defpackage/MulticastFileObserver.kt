/*
 * Turns file-arrival events into one flow per file, while sharing one FileObserver per canonical
 * parent folder. observe registers a callback through addObserver, which reuses or creates the
 * folder's observer under a lock and starts watching on the first callback. Disposing the handle
 * calls removeObserver, which drops and stops the observer once its last callback leaves. onEvent
 * passes each MOVED_TO name to every callback, and a callback emits only for its own file name.
 */
package defpackage

import android.os.FileObserver
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.channelFlow

/**
 * Shares a single [FileObserver] per parent folder among all observers registered for it.
 */
internal class MulticastFileObserver private constructor(val path: String) :
    FileObserver(path, FileObserver.MOVED_TO) {

    /**
     * A copy-on-write list lets onEvent iterate while callbacks are added or removed.
     */
    private val observers = CopyOnWriteArrayList<(String?) -> Unit>()

    companion object {
        private val lock = Any()
        val registry = mutableMapOf<String, MulticastFileObserver>()

        private fun addObserver(parent: File, observer: (String?) -> Unit): DisposableHandle {
            // Canonical paths put different spellings of one folder on the same registry entry.
            val key = parent.canonicalFile.path
            synchronized(lock) {
                val multicast = registry.getOrPut(key) { MulticastFileObserver(key) }
                multicast.observers.add(observer)
                if (multicast.observers.size == 1) {
                    multicast.startWatching()
                }
            }
            return DisposableHandle {
                removeObserver(key, observer)
            }
        }

        private fun removeObserver(key: String, observer: (String?) -> Unit) {
            synchronized(lock) {
                registry[key]?.let {
                    it.observers.remove(observer)
                    if (it.observers.isEmpty()) {
                        registry.remove(key)
                        it.stopWatching()
                    }
                }
            }
        }

        fun observe(file: File) = channelFlow {
            val observer: (String?) -> Unit = { name ->
                if (name == file.name) {
                    channel.trySendBlocking(Unit)
                }
            }
            // Throws for a file that has no parent folder.
            val handle = addObserver(file.parentFile!!, observer)
            // Emit once as soon as the watch is registered.
            send(Unit)
            awaitClose { handle.dispose() }
        }
    }

    override fun onEvent(event: Int, path: String?) {
        observers.forEach { it(path) }
    }
}
