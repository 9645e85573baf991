package defpackage

import java.io.File

/**
 * Directories and names starting with a dot are left out.
 */
fun File.visibleFiles(): List<File> = this.children.filter { it.isVisibleFile }.toList()

fun File.fileNames(): List<String> = visibleFiles().map { it.name }

// Regular files whose names do not start with a dot
private val File.isVisibleFile: Boolean get() = this.isFile && !this.name.startsWith(".")
