/*
 * Carries one block of media bytes with its position counter and the total count.
 */
package com.galnorix.vmp.local.media.data.content

class MediaContentChunk(
    val current: Int,
    val total: Int,
    val data: ByteArray
)
