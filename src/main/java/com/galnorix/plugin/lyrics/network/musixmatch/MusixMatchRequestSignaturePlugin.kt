package com.galnorix.plugin.lyrics.network.musixmatch

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs each request: signature is Base64(HMAC-SHA1(full URL + UTC date as yyyyMMdd)), sent with
 * signature_protocol=sha1.
 */
internal class MusixMatchRequestSignaturePlugin {

    fun getPlugin(): ClientPlugin<Unit> = createClientPlugin("MusixMatchRequestSignaturePlugin") {
        onRequest { request, _ ->
            val date = SimpleDateFormat("yyyyMMdd", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date())
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(SecretKeySpec(SIGNATURE_KEY.toByteArray(), "HmacSHA1"))
            val signature = mac.doFinal((request.url.buildString() + date).toByteArray())
            request.url.parameters.append("signature", Base64.getEncoder().encodeToString(signature))
            request.url.parameters.append("signature_protocol", "sha1")
        }
    }

    companion object {
        const val SIGNATURE_KEY = "musixmatch-web"
    }
}
