/*
 * Downloads an HLS media playlist, fetches each segment it lists, and emits the stripped
 * elementary-stream payload of each segment as a flow of chunks. downloadKtx resets the stop flag,
 * creates a fresh crypto helper and derives the base URL before anything else, because
 * parsePlaylist and downloadSegment read that shared state. parsePlaylist tracks the key from the
 * latest #EXT-X-KEY tag and attaches it to each segment URI that follows. downloadSegment decrypts
 * keyed segments, reads the whole body and hands it to extractTs, which keeps only the packets of
 * one stream PID.
 */
package defpackage

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL

class HlsDownloader {
    private lateinit var crypto: HlsCrypto
    private var baseUrl: String? = null
    private var stopped = false

    companion object

    class ChunkData(val bytes: ByteArray, val chunk: Int, val total: Int)

    fun interface ChunkCallback {
        fun onChunk(bytes: ByteArray, chunk: Int, total: Int)
    }

    suspend fun downloadKtx(trackUrl: String): Flow<ChunkData> = flow {
        this@HlsDownloader.stopped = false
        this@HlsDownloader.crypto = HlsCrypto()
        this@HlsDownloader.baseUrl = trackUrl.substring(0, trackUrl.lastIndexOf("/") + 1)
        val segments = this@HlsDownloader.parsePlaylist(trackUrl)
        val total = segments.size
        var index = 0
        for (segment in segments) {
            val segmentNumber = index + 1
            // The IV is the segment's media sequence number, which starts at 0.
            val bytes = this@HlsDownloader.downloadSegment(segment, index)
            // The check runs after each download, so a stop or cancellation discards the segment
            // just fetched and ends the flow without emitting it.
            if (this@HlsDownloader.stopped || !currentCoroutineContext().isActive) {
                return@flow
            }
            // Failed (null) or empty results are skipped, but the index still advances, so chunk
            // numbers keep their playlist positions and total counts every segment.
            if (bytes != null && bytes.isNotEmpty()) {
                val chunkData = ChunkData(bytes, index, total)
                emit(chunkData)
            }
            index = segmentNumber
        }
    }

    private fun downloadSegment(chunk: MediaSegment, segmentNumber: Int): ByteArray? {
        val url = URL(chunk.url)
        var result: ByteArray? = null
        try {
            val key = chunk.key
            val stream: InputStream?
            if (key != null) {
                // If decrypt returns null, the segment is read again from a new connection without
                // decryption.
                stream = this.crypto.decrypt(url.openStream(), key, segmentNumber) ?: url.openStream()
            } else {
                stream = url.openStream()
            }
            // Any exception is printed and null is returned, so one bad segment does not end the
            // whole download.
            result = extractTs(stream!!.use { readAll(it) })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    @Throws(IOException::class)
    fun readAll(inputStream: InputStream): ByteArray {
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(16384)
        while (true) {
            val read = inputStream.read(buffer, 0, 16384)
            if (read == -1) {
                break
            }
            output.write(buffer, 0, read)
        }
        return output.toByteArray()
    }

    private fun parsePlaylist(trackUrl: String): List<MediaSegment> {
        val stream = URL(trackUrl).openStream()
        val reader = BufferedReader(InputStreamReader(stream))
        val segments = ArrayList<MediaSegment>()
        var key: ByteArray? = null

        try {
            while (true) {
                val rawLine = reader.readLine()
                if (rawLine == null) {
                    reader.close()
                    return segments
                }
                // Trimming every char up to ' ' also strips control characters such as a stray
                // carriage return.
                val line = rawLine.trim { it <= ' ' }
                if (line.startsWith("#EXT-X-KEY")) {
                    // METHOD=NONE clears the key, so segments after it are read unencrypted.
                    if (line.startsWith("#EXT-X-KEY:METHOD=NONE")) {
                        key = null
                    } else {
                        // Takes the second comma-separated attribute, then the text between the
                        // first pair of quotes: `#EXT-X-KEY:METHOD=AES-128,URI="k.key"` gives
                        // `URI="k.key"`, then `k.key`.
                        val relativeUrl = Regex(",").split(line, 0).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                        val substring = Regex("\"").split(relativeUrl, 0).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                        val fullKeyUrl = if (substring.startsWith("http")) substring else this.baseUrl + substring
                        key = this.crypto.fetchKey(fullKeyUrl)
                    }
                } else if (line.isNotEmpty() && !line.startsWith("#")) {
                    val fullUrl = if (line.startsWith("http")) line else this.baseUrl + line
                    segments.add(MediaSegment(fullUrl, key))
                }
            }
        } finally {
            reader.close()
        }
    }

    // Offset of the first MPEG-TS sync byte that is followed by another one a packet (188 bytes) later.
    fun findSyncByte(packet: ByteArray): Int {
        val length = packet.size
        // The loop stops 188 bytes short so i + 188 stays in range; input of 188 bytes or fewer
        // returns -1.
        for (i in 0 until length - 188) {
            if (packet[i] == 71.toByte() && packet[i + 188] == 71.toByte()) {
                return i
            }
        }
        return -1
    }

    // Collects the payloads of the packets belonging to the first stream PID found in the MPEG-TS data.
    fun extractTs(packet: ByteArray): ByteArray {
        val syncOffset = findSyncByte(packet)
        if (syncOffset < 0) {
            return ByteArray(0)
        }
        val aligned = packet.copyOfRange(syncOffset, packet.size)
        // Integer division drops a trailing partial packet.
        val count = aligned.size / 188
        val payload = ByteArray(aligned.size)
        var payloadSize = 0
        var pid = -1
        for (i in 0 until count) {
            val offset = i * 188
            if (aligned[offset] == 71.toByte()) {
                var position = offset + 4
                val header = aligned[offset + 1].toInt()
                // The PID is 13 bits: the low 5 bits of byte 1 and all of byte 2, e.g. 0x41 and
                // 0x00 give 256.
                val packetPid = ((header and 0x1f) shl 8) or (aligned[offset + 2].toInt() and 0xff)
                if (packetPid >= 32 && packetPid <= 4096) {
                    if (pid == -1) {
                        // The stream PID is locked only when the next packet, whose PID bytes sit
                        // at offsets 189 and 190, has the same PID; until then packets are
                        // skipped.
                        if (offset + 190 >= aligned.size) {
                            continue
                        }
                        val nextPid = ((aligned[offset + 189].toInt() and 0x1f) shl 8) or (aligned[offset + 190].toInt() and 0xff)
                        if (packetPid != nextPid) {
                            continue
                        }
                        pid = nextPid
                    }
                    if (packetPid == pid) {
                        val flags = aligned[offset + 3].toInt()
                        // Flag 0x20 marks an adaptation field, 0x10 a payload, and 0x40 in the
                        // header byte the start of a new PES packet.
                        val hasAdaptationField = (flags and 0x20) != 0
                        val payloadStart = (header and 0x40) != 0
                        if ((flags and 0x10) != 0) {
                            val end = offset + 188
                            if (hasAdaptationField) {
                                // Skips the adaptation field: its length byte plus that many
                                // bytes.
                                position += (aligned[position].toInt() and 0xff) + 1
                            }
                            if (payloadStart) {
                                if (position + 8 >= end) {
                                    continue
                                }
                                // Skips the PES header: 9 fixed bytes plus the header-data length
                                // stored at byte 8, e.g. length 5 skips 14 bytes.
                                position += (aligned[position + 8].toInt() and 0xff) + 9
                            }
                            if (position > end) {
                                continue
                            }
                            // Copies the rest of the 188-byte packet after the skipped headers.
                            val size = 188 - (position - offset)
                            System.arraycopy(aligned, position, payload, payloadSize, size)
                            payloadSize += size
                        }
                    }
                }
            }
        }
        return payload.copyOfRange(0, payloadSize)
    }
}
