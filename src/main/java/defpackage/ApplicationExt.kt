/*
 * Tells whether code runs in the app's main process by comparing the current process name with the
 * package name.
 */
package defpackage

import android.app.Application
import android.os.Build
import android.os.Process
import android.os.StrictMode
import java.io.BufferedReader
import java.io.FileReader

/**
 * Reading process name
 */
private fun processName(): String? {
    // API 28 and later give the name directly, and older releases read it from procfs.
    return if (Build.VERSION.SDK_INT >= 28) {
        Application.getProcessName()
    } else {
        readProcessName(Process.myPid())
    }
}

/**
 * Checks whether the current process is the application's main process
 */
fun Application.isPrimaryProcess(): Boolean {
    return processName() == packageName
}

fun readProcessName(pid: Int): String? {
    // Non-positive ids return null without touching the file system.
    if (pid <= 0) return null
    return runCatching {
        // Opening the file counts as a disk read, so StrictMode's check is lifted only for the
        // open and restored in finally.
        val oldPolicy = StrictMode.allowThreadDiskReads()
        val reader = try {
            BufferedReader(FileReader("/proc/$pid/cmdline"))
        } finally {
            StrictMode.setThreadPolicy(oldPolicy)
        }
        // trim also strips trailing NUL bytes, and a null line makes runCatching return null.
        val processName = reader.readLine().trim()
        runCatching { reader.close() }
        processName
    }.getOrNull()
}
