/*
 * Immutable value holding a process's name, pid, importance and default-process flag.
 */
package defpackage

data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean,
)
