/*
 * Update details carried as an Op, covering the message, version, links and forced flag.
 */
package defpackage

class UpdateInfo(
    val message: Text,
    val versionName: String,
    val fileUrl: String,
    val manualInstallUrl: String,
    val forceUpdate: Boolean,
) : Op
