package com.galnorix.vmp.common.system.ext

import android.net.Uri

/**
 * The part of this file uri's path below the folder named rootName, as a file uri ("" for that
 * folder itself), e.g. file:///a/local/vk with rootName "local" gives file:///vk.
 */
fun Uri.toRelative(rootName: String): Uri =
    Uri.Builder().scheme("file").path(path.orEmpty().substringAfter("/$rootName", "")).build()
