package com.galnorix.vmp.common.system.ext

import android.content.ContentResolver
import android.net.Uri
import android.os.Environment
import com.galnorix.vmp.common.system.resources.storageUUID

fun getScheme(uri: Uri): UriScheme = when (uri.scheme) {
    ContentResolver.SCHEME_CONTENT -> UriScheme.CONTENT
    ContentResolver.SCHEME_FILE -> UriScheme.FILE
    ContentResolver.SCHEME_ANDROID_RESOURCE -> UriScheme.ANDROID_RESOURCE
    else -> UriScheme.UNKNOWN
}

/**
 * A document Uri of the "primary" volume, or a file under the primary external storage.
 */
fun isPrimary(uri: Uri): Boolean = when (getScheme(uri)) {
    UriScheme.CONTENT -> uri.storageUUID == "primary"
    UriScheme.FILE -> uri.path?.startsWith(Environment.getExternalStorageDirectory().path) == true
    else -> false
}
