/*
 * Builds the local folder path and handles a case-sensitive mp3 suffix: "song" becomes "song.mp3".
 */
package com.galnorix.vmp.local.media.data

import java.io.File

fun getLocalDir(filesDir: File): File {
    return File(filesDir, "local")
}

fun String.isMp3() = endsWith(".mp3")
fun String.withMp3Extension() = if (isMp3()) this else "${this}.mp3"
