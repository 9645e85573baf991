/*
 * Downloads the segments of an HLS media playlist in order and emits each one as the payload of a
 * single elementary stream. downloadChunks resets state, derives the base URL and creates a fresh
 * Crypto, then parsePlaylist resolves segment URLs and keys. Each segment goes through
 * downloadChunk, which decrypts it when a key is set, reads all bytes and strips the transport and
 * PES headers. parsePlaylist and downloadChunk read crypto and baseUrl, so they must run only
 * after downloadChunks has set them up.
 */
package com.galnorix.core.utils.net.hls

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

internal class HLSDownloader {
    private var baseUrl: String? = null
    private lateinit var crypto: Crypto
    private var cancelled: Boolean = false

    /**
     * Reads the stream to its end in 16 KiB blocks and collects everything in memory.
     */
    private fun readAllBytes(inputStream: InputStream): ByteArray {
        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(16384)
        var bytesRead: Int
        while (inputStream.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
            outputStream.write(buffer, 0, bytesRead)
        }
        return outputStream.toByteArray()
    }

    private fun parsePlaylist(trackUrl: String): List<ChunkInfo> {
        var line: String?
        val reader = BufferedReader(InputStreamReader(URL(trackUrl).openStream()))
        val segments: MutableList<ChunkInfo> = ArrayList()
        var key: ByteArray? = null
        try { while ((reader.readLine().also { line = it }) != null) {
            // Trimming drops spaces and all control characters, such as a trailing carriage
            // return.
            val trimmedLine = line!!.trim { it <= ' ' }
            when {
                trimmedLine.startsWith("#EXT-X-KEY") -> {
                    // An unencrypted key tag clears the key for the segments that follow it.
                    if (trimmedLine.startsWith("#EXT-X-KEY:METHOD=NONE")) {
                        key = null
                        continue
                    }
                    // For example, with the second comma-separated field URI="k.bin", splitting on
                    // quotes yields "k.bin". A tag with fewer fields throws an index exception.
                    var keyUrl = trimmedLine.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1].split("\"".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                    if (!keyUrl.startsWith("http")) {
                        keyUrl = baseUrl + keyUrl
                    }
                    // The key stays in force for every following segment line until another key
                    // tag appears.
                    key = crypto.fetchKey(keyUrl)
                }

                trimmedLine.isEmpty() || trimmedLine.startsWith("#") -> {}
                else -> {
                    // Relative segment paths are resolved against the playlist's directory.
                    segments.add(ChunkInfo(if (trimmedLine.startsWith("http")) trimmedLine else baseUrl + trimmedLine, key))
                }
            }
        }
        } finally { reader.close() }
        return segments
    }

    // Finds the first offset where two consecutive 188-byte TS packets start with the sync byte
    private fun findSyncOffset(packet: ByteArray): Int {
        // The loop stops 188 bytes before the end, so input of 188 bytes or fewer returns -1.
        for (i in 0 until packet.size - 188) {
            if (packet[i] == 0x47.toByte() && packet[i + 188] == 0x47.toByte()) {
                return i
            }
        }
        return -1
    }

    // Extracts the payload of a single elementary stream from MPEG-TS packets
    private fun stripTsHeaders(packet: ByteArray): ByteArray {
        val offset = findSyncOffset(packet)
        // With no sync found, the result is empty, and downloadChunks then skips the segment.
        if (offset < 0) return ByteArray(0)
        val data = packet.copyOfRange(offset, packet.size)
        val chunks = data.size / 188
        val strippedData = ByteArray(data.size)
        var pid = -1
        var strippedDataIndex = 0
        for (i in 0..<chunks) {
            val index = i * 188
            if (data[index] != 0x47.toByte()) {
                continue
            }
            var temp = index + 4
            val upperPid = data[index + 1].toInt() and 0x1f
            val lowerPid = data[index + 2].toInt() and 0xff
            val p = (upperPid shl 8) or lowerPid
            // Packets whose PID lies outside 0x20 to 0x1000 are ignored.
            if (p < 0x20 || p > 0x1000) {
                continue
            }
            // The first PID is locked only when the next packet carries the same PID, and all
            // later packets of other PIDs are then dropped.
            if (pid == -1) {
                if (index + 190 >= data.size) {
                    continue
                }
                val upperNextRow = data[index + 189].toInt() and 0x1f
                val lowerNextRow = data[index + 190].toInt() and 0xff
                val nextRow = (upperNextRow shl 8) or lowerNextRow
                if (p != nextRow) {
                    continue
                } else {
                    pid = nextRow
                }
            }
            if (p != pid) {
                continue
            }
            val tmp = data[index + 3].toInt() and 0xff
            val hasAdaptationField = (tmp and 0x20) != 0
            val payloadUnitStartIndicator = (data[index + 1].toInt() and 0x40) != 0
            // Packets without the payload bit, 0x10, in the fourth header byte carry no data and
            // are skipped.
            if ((tmp and 0x10) == 0) {
                continue
            }
            if (hasAdaptationField) {
                val adaptationFieldLength = data[temp].toInt() and 0xff
                // Skips the length byte plus the adaptation field itself.
                temp += adaptationFieldLength + 1
            }
            if (payloadUnitStartIndicator) {
                // The PES header length byte must lie inside this packet, otherwise the packet is
                // skipped.
                if (temp + 8 >= index + 188) {
                    continue
                }
                val pesHeaderLength = data[temp + 8].toInt() and 0xff
                // Skips the nine fixed PES header bytes plus the optional header bytes.
                temp += pesHeaderLength + 9
            }
            if (temp > index + 188) {
                continue
            }
            // For example, an adaptation field of length 7 puts temp at index + 12, so 176 payload
            // bytes are copied.
            val len = 188 - (temp - index)
            System.arraycopy(data, temp, strippedData, strippedDataIndex, len)
            strippedDataIndex += len
        }
        return strippedData.copyOfRange(0, strippedDataIndex)
    }

    /**
     * The returned flow is cold: each collection reparses the playlist and downloads every segment
     * again, one after another.
     */
    suspend fun downloadChunks(trackUrl: String) = flow<DownloadedChunk> {
        cancelled = false
        crypto = Crypto()
        // For a track URL ending in "a/list.m3u8", the base keeps everything through "a/".
        baseUrl = trackUrl.substring(0, trackUrl.lastIndexOf("/") + 1)
        val chunks: List<ChunkInfo> = parsePlaylist(trackUrl)
        val total = chunks.size
        var count = 0
        for (chunk in chunks) {
            count++
            // The IV is the segment's media sequence number, which starts at 0
            val segmentNumber = count - 1
            val bytes: ByteArray? = downloadChunk(chunk, segmentNumber)
            // Cancellation is checked after each download finishes, so a segment already in
            // progress still completes.
            if (cancelled || !coroutineContext.isActive) break
            // Failed or empty segments are not emitted, so emitted indices can have gaps while
            // total still counts every segment.
            if (bytes != null && bytes.isNotEmpty()) emit(DownloadedChunk(bytes, count - 1, total))
        }
    }

    private fun downloadChunk(chunk: ChunkInfo, segmentNumber: Int): ByteArray? {
        val url = URL(chunk.chunkUrl)
        return try {
            val key = chunk.key
            val stream = if (key != null) {
                crypto.openDecryptStream(url.openStream(), key, segmentNumber)
                    ?: url.openStream()
            } else {
                url.openStream()
            }
            val bytes: ByteArray = stream.use { readAllBytes(it) }
            stripTsHeaders(bytes)
        } catch (e: Exception) {
            // Any failure in opening, decrypting or parsing a segment is printed and turned into
            // null instead of stopping the flow.
            e.printStackTrace()
            null
        }
    }

    internal interface Callback

    class DownloadedChunk(val bytes: ByteArray, val index: Int, val total: Int)

    companion object
}
