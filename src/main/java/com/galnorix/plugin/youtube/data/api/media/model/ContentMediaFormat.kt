/*
 * Holds one media format entry: its id, MIME type, bitrate and signature text.
 */
package com.galnorix.plugin.youtube.data.api.media.model

internal class ContentMediaFormat(
    val id: String,
    val mimeType: String,
    val bitrate: Int,
    val signature: String,
)
