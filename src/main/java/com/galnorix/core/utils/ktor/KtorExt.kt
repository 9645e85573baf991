/*
 * Kotlin extensions on Ktor's request builder that copy a string map into a request: as appended
 * headers, as a URL-encoded form body, or as appended URL query parameters. Appending keeps any
 * existing entries with the same name.
 */
package com.galnorix.core.utils.ktor

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.http.Parameters

fun HttpRequestBuilder.addHeaders(headers: Map<String, String>) {
    headers.forEach { (key, value) ->
        this.headers.append(key, value)
    }
}

fun HttpRequestBuilder.setFormBody(body: Map<String, String>) {
    this.setBody(
        FormDataContent(Parameters.build {
            for ((key, value) in body) {
                append(key, value)
            }
        })
    )
}

fun HttpRequestBuilder.addQueryParameters(params: Map<String, String>) {
    params.keys.forEach { key ->
        url.parameters.append(key, params[key]!!)
    }
}
