/*
 * Lists regular files at any depth below a directory, since walk recurses, skipping files whose
 * names start with a dot.
 */
package com.galnorix.vmp.local.media.provider.utils

import java.io.File

internal fun File.listVisibleFiles(): List<File> = walk()
    .filter { file -> isVisibleFile(file) }
    .toList()

internal fun File.listFileNames(): List<String> = listVisibleFiles()
    .map { visibleFiles ->
        visibleFiles.name
    }

/**
 * A dot-named directory is never listed itself, but walk still descends into it.
 */
private fun isVisibleFile(file: File): Boolean {
    return file.isFile && !file.name.startsWith(".")
}
