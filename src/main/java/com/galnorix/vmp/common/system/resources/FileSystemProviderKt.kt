/*
 * Derives a storage volume id from a URI's scheme, or null for other schemes.
 */
package com.galnorix.vmp.common.system.resources

import android.net.Uri
import com.galnorix.vmp.common.system.ext.UriScheme
import com.galnorix.vmp.common.system.ext.getScheme

/**
 * Extracts the storage volume identifier from a content or file [Uri].
 */
val Uri.storageUUID: String?
    get() = when (getScheme(this)) {
        UriScheme.CONTENT -> {
            // "primary:Music" gives "primary"; with no colon, the whole segment is returned.
            lastPathSegment?.substringBefore(
                delimiter = ":"
            )
        }

        UriScheme.FILE -> {
            // "/storage/ABCD-1234/Music" gives "ABCD-1234", while "/sdcard/x" gives an empty
            // string.
            path
                ?.substringAfter("/storage/")
                ?.substringBefore("/")
        }

        else -> null
    }
