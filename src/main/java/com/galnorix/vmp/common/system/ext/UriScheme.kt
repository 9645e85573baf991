/*
 * Enumerates three named URI schemes plus an UNKNOWN constant.
 */
package com.galnorix.vmp.common.system.ext

enum class UriScheme {
    CONTENT,
    FILE,
    ANDROID_RESOURCE,
    UNKNOWN
}
