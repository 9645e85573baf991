/*
 * Helpers for UTF-8 conversion between strings and byte arrays, and for creating a ReentrantLock.
 */
package defpackage

import java.util.concurrent.locks.ReentrantLock

fun String.encodeToBytes(): ByteArray {
    return toByteArray(Charsets.UTF_8)
}

fun createLock(): ReentrantLock {
    return ReentrantLock()
}

fun ByteArray.decodeFromBytes(): String {
    return String(this, Charsets.UTF_8)
}
