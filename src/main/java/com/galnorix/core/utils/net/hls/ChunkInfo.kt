/*
 * One playlist segment: its resolved URL, plus AES key or null if unencrypted.
 */
package com.galnorix.core.utils.net.hls

internal class ChunkInfo(val chunkUrl: String, val key: ByteArray?)
