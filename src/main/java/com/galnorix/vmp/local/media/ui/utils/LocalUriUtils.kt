/*
 * Builds short display text for local storage: a slash-prefixed path taken from a URI's last
 * segment, and a localized label for a storage location; a null input falls back to the unknown
 * label.
 */
package com.galnorix.vmp.local.media.ui.utils

import android.net.Uri
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.system.resources.SystemStorageType
import com.galnorix.vmp.local.media.R
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager

object LocalUriUtils {

    /**
     * Keeps only the text after the last colon of the last path segment, so 'primary:Music/Rock'
     * gives '/Music/Rock'. A segment with no colon is kept whole, and a null segment gives
     * "/null".
     */
    fun getDisplayPath(uri: Uri): String {
        return "/" + uri.lastPathSegment?.substringAfterLast(':')
    }

    fun getStorageLabel(path: LocalStorageManager.StoragePath?): TextResource {
        return when(path) {
            null -> getUnknownLabel()
            is LocalStorageManager.StoragePath.DeviceStorage -> {
                TextResource.fromRes(R.string.device_storage)
            }
            is LocalStorageManager.StoragePath.ExternalStorage -> {
                // Used as an expression with no else branch, so this when has to cover every
                // External subtype.
                when(path.systemStorageType) {
                    is SystemStorageType.External.SdCard -> {
                        TextResource.fromRes(R.string.sd_card)
                    }
                    is SystemStorageType.External.UsbDevice -> {
                        TextResource.fromRes(R.string.usb_device)
                    }
                    is SystemStorageType.External.Unknown -> {
                        TextResource.fromRes(R.string.unknown_external)
                    }
                }
            }
        }
    }

    /**
     * Same path text as getDisplayPath, wrapped as a TextResource; a null URI gets the unknown
     * label.
     */
    fun getUriLabel(uri: Uri?): TextResource {
        return if (uri == null) {
            getUnknownLabel()
        } else {
            ("/" + uri.lastPathSegment?.substringAfterLast(':')).stringToTextResource()
        }
    }

    fun getUnknownLabel(): TextResource {
        return TextResource.fromRes(R.string.unknown_label)
    }
}
