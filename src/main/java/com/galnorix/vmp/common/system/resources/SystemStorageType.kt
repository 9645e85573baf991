package com.galnorix.vmp.common.system.resources

/**
 * The sealed interface for the storage type.
 *
 * It is used to distinguish between primary and external storage.
 *
 * Categories:
 * - [Primary]
 * - [External]
 */
sealed interface SystemStorageType {

    /**
     * Primary storage.
     */
    data object Primary : SystemStorageType

    /**
     * External storage, such as an SD card or a USB device.
     */
    sealed interface External : SystemStorageType {
        /**
         * SdCard and UsbDevice come only from a matching mount entry. A missing identifier or a
         * failed lookup gives Unknown.
         */
        data object SdCard : External
        data object UsbDevice : External

        /**
         * External storage whose type could not be determined.
         */
        data object Unknown : External
    }
}
