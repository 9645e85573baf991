package com.galnorix.core.utils.net

import java.net.URI
import java.net.URLDecoder

/**
 * Non-empty segments of the path, e.g. "/playlist/1_2" gives ["playlist", "1_2"].
 */
fun URI.pathSegments(): List<String> = path.orEmpty().split("/").filter { it.isNotEmpty() }

/**
 * Decoded value of the first query parameter with this name; throws when it is absent.
 */
fun URI.queryParameter(name: String): String = rawQuery.orEmpty().split("&")
    .map { it.substringBefore("=") to it.substringAfter("=", "") }
    .first { it.first == name }
    .let { URLDecoder.decode(it.second, "UTF-8") }
