/*
 * Decrypts AES-CBC encrypted media segments. fetchKey downloads a 16-byte key over HTTP and caches
 * it for its URL. initCipher builds an IV from a segment sequence number, and decryptStream wraps
 * a stream in a CipherInputStream. The key cache, IV array and cipher are instance state shared by
 * every call on one instance.
 */
package defpackage

import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class HlsCrypto {
    private var keyBytes: ByteArray? = null
    private var keyBytesUrl: String? = null
    private val iv = ByteArray(16)
    private var keySpec: SecretKeySpec? = null
    private var cipher: Cipher? = null

    @Throws(IOException::class)
    fun fetchKey(keyUrl: String?): ByteArray {
        // The key is fetched once per key address; later calls naming the same keyUrl return it.
        keyBytes?.takeIf { keyUrl == keyBytesUrl }?.let { return it }
        keyBytesUrl = keyUrl
        keyBytes = ByteArray(16)

        val urlConnection = URL(keyUrl).openConnection() as HttpURLConnection
        val bis = BufferedInputStream(urlConnection.inputStream)

        var read = 0
        // A single read may return fewer bytes than requested, so the loop repeats until it has 16
        // bytes or the stream ends.
        while (read < 16) {
            val count = bis.read(keyBytes!!, read, keyBytes!!.size - read)
            if (count == -1) {
                break
            }
            read += count
        }
        bis.close()
        return keyBytes!!
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
    )
    fun initCipher(key: ByteArray?, seqNumber: Int) {
        // The cipher is built once; the key spec is built from each call's key.
        if (cipher == null) {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        }
        // SecretKeySpec throws IllegalArgumentException for a null or empty key.
        keySpec = SecretKeySpec(key, "AES")

        // Отримуємо IV на основі seqNumber (для 128 бітного IV AES)
        iv.fill(0)
        // Zeroes the IV, then writes the sequence number big-endian into its last bytes. For
        // example, 300 puts 0x2C at index 15 and 0x01 at index 14, and every other byte stays
        // zero.
        updateIv(seqNumber, iv.size - 1)

        cipher!!.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(iv))
    }

    /**
     * Writes seqNumber mod 256 at index, then recurses with seqNumber / 256 at index - 1. Values
     * below 256, including negative ones, are written as their low byte and end the recursion.
     */
    fun updateIv(seqNumber: Int, index: Int) {
        val div = seqNumber / 256
        if (seqNumber < 256) {
            iv[index] = seqNumber.toByte()
        } else {
            iv[index] = (seqNumber - (div * 256)).toByte()
            updateIv(div, index - 1)
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
    )
    /**
     * Each call re-initializes the single shared Cipher, which earlier returned streams also read
     * through.
     */
    fun decryptStream(inputStream: InputStream?, key: ByteArray, seqNumber: Int): CipherInputStream {
        initCipher(key, seqNumber)
        return CipherInputStream(inputStream, cipher)
    }
}
