package com.galnorix.vmp.common.system.ext

import android.app.Application
import android.os.Build
import android.os.StrictMode
import java.io.BufferedReader
import java.io.FileReader

/** Returns whether the process is the primary process of the application or not. */
fun Application.isPrimaryProcess(): Boolean {
    // Only the process whose name equals the package name counts as primary. Named secondary
    // processes and a null name give false.
    return currentProcessName == packageName
}

/** Returns the name of the current process. */
val currentProcessName: String?
    get() =
        if (Build.VERSION.SDK_INT >= 28) Application.getProcessName()
        else getProcessNameByPid(android.os.Process.myPid())

/** Extracts the process name based on a process ID. */
fun getProcessNameByPid(pid: Int): String? {
    // Zero or negative pids have no /proc entry, so they return null.
    if (pid <= 0) return null

    return runCatching {
            // The StrictMode disk-read exemption is lifted in finally, so it covers only opening
            // the file.
            val policy = StrictMode.allowThreadDiskReads()
            val reader =
                try {
                    BufferedReader(FileReader("/proc/$pid/cmdline"))
                } finally {
                    StrictMode.setThreadPolicy(policy)
                }

            // cmdline ends in NUL bytes. Trimming every char <= ' ' strips them along with
            // whitespace.
            val processName = reader.readLine().trim { it <= ' ' }
            runCatching { reader.close() }
            processName
        }
        .getOrNull()
}
