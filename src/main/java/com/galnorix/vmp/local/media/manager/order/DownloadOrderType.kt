/*
 * Two keys, INTERNAL and EXTERNAL, each selecting its own download queue.
 */
package com.galnorix.vmp.local.media.manager.order

enum class DownloadOrderType {
    INTERNAL,
    EXTERNAL
}
