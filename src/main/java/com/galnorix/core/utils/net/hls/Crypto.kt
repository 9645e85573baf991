/*
 * Decrypts HLS segments with AES in CBC mode. fetchKey downloads a 16-byte key over HTTP and
 * caches it for one key URL, and fillIv writes a segment number into the shared IV.
 * openDecryptStream then re-initializes one reused cipher with that key and IV and wraps the
 * encrypted input in a decrypting stream. Each segment therefore needs its own openDecryptStream
 * call, and the cipher, IV and cached key stay in the instance between calls.
 */
package com.galnorix.core.utils.net.hls

import java.io.BufferedInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class Crypto {
    private var cipher: Cipher? = null
    private var keySpec: SecretKeySpec? = null
    private var keyData: ByteArray? = null
    private var keyDataUrl: String? = null
    private val iv = ByteArray(16)

    fun initCipher(key: ByteArray, segmentNumber: Int) {
        // The cipher is created on first use and then only re-initialized for later segments.
        if (cipher == null) {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        }
        keySpec = SecretKeySpec(key, "AES")
        fillIv(segmentNumber, iv.size - 1)
        // Re-initializing resets the CBC state, so each segment's decryption starts fresh from its
        // own IV.
        cipher!!.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(iv))
    }

    // The key is downloaded once per key address and reused while later calls name the same one
    fun fetchKey(keyUrl: String): ByteArray {
        if (keyData != null && keyUrl == keyDataUrl) return keyData!!

        keyDataUrl = keyUrl
        // A new array is allocated rather than reused, so a key already handed out for earlier
        // segments is not overwritten.
        keyData = ByteArray(16)
        val keyInput = BufferedInputStream((URL(keyUrl).openConnection() as HttpURLConnection).getInputStream())
        try {
            var totalBytesRead = 0
            var bytesRead: Int
            // A single read may return fewer bytes than requested, so reading continues until all
            // 16 bytes arrive or the stream ends.
            while (totalBytesRead < keyData!!.size) {
                bytesRead = keyInput.read(keyData!!, totalBytesRead, keyData!!.size - totalBytesRead)
                if (bytesRead == -1) break
                totalBytesRead += bytesRead
            }
        } finally {
            keyInput.close()
        }
        return keyData!!
    }

    // Writes the segment number big-endian into the IV, ending at the given index
    fun fillIv(segmentNumber: Int, index: Int) {
        // For example, 300 with index 15 puts 44 at iv[15], then recurses with 1 to put 1 at
        // iv[14].
        val overflowValue = segmentNumber / 256
        if (segmentNumber < 256) {
            iv[index] = segmentNumber.toByte()
        } else {
            iv[index] = (segmentNumber - overflowValue * 256).toByte()
            fillIv(overflowValue, index - 1)
        }
    }

    /**
     * The padding named in the transformation is removed by the cipher stream when the input ends.
     */
    fun openDecryptStream(inputStream: InputStream, key: ByteArray, segmentNumber: Int) =
        initCipher(key, segmentNumber).let { CipherInputStream(inputStream, cipher) }
}
