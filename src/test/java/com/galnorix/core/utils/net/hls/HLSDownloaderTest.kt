package com.galnorix.core.utils.net.hls

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import server.media.MediaServer
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException

class HLSDownloaderTest {
    private val server = MediaServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun chunksAreFetchedDecryptedAndJoined() = runBlocking {
        val track = server.addTrack("night-drive")

        val chunks = HLSDownloader().downloadChunks(server.hlsUrl("night-drive")).toList()

        assertEquals(listOf(0, 1, 2), chunks.map { it.index })
        assertEquals(3, chunks.first().total)
        // The middle chunk is AES-encrypted on the server; joined, the chunks give the track back.
        val joined = ByteArrayOutputStream().apply { chunks.forEach { write(it.bytes) } }.toByteArray()
        assertArrayEquals(track, joined)
    }

    @Test(expected = FileNotFoundException::class)
    fun missingPlaylistFailsTheFlow(): Unit = runBlocking {
        HLSDownloader().downloadChunks(server.hlsUrl("unknown")).toList()
    }
}
