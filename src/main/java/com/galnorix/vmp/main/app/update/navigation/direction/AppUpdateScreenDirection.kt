/*
 * Carries what the update sheet shows: the message, the version name, the download and
 * manual-install URLs, and whether the update is forced.
 */
package com.galnorix.vmp.main.app.update.navigation.direction

import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource

internal class AppUpdateScreenDirection(
    val message: SpannableStringResource,
    val versionName: String,
    val fileUrl: String,
    val manualInstallUrl: String,
    val forceUpdate: Boolean
) : Direction
