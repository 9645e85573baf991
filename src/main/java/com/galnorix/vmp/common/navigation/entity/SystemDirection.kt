/*
 * Declares the closed set of directions for system-level intents, each carrying the resultKey that
 * ExternalDirection requires. Being sealed, the set can be matched exhaustively in a when.
 */
package com.galnorix.vmp.common.navigation.entity

import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi

sealed interface SystemDirection : ExternalDirection {

    class ShareTextDirection(
        val title: String? = null,
        val text: String,
        val contentUri: Uri? = null,
        override val resultKey: String = "",
    ) : SystemDirection

    class OpenUrlDirection(
        val url: String,
        override val resultKey: String = "",
    ) : SystemDirection

    class AppDetailsSettings(
        override val resultKey: String = "",
    ) : SystemDirection

    /**
     * Marked as needing API 23 (M) or higher, so callers must check the SDK level before using it.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    class BatteryOptimizationRequest(
        override val resultKey: String = "",
    ) : SystemDirection

    @RequiresApi(Build.VERSION_CODES.M)
    class BatteryOptimizationScreen(
        override val resultKey: String = "",
    ) : SystemDirection

    /**
     * Marked as needing API 33 (TIRAMISU) or higher.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    class AppLocaleSettings(
        override val resultKey: String = "",
    ) : SystemDirection

    /**
     * Unlike most directions here, resultKey has no default, so callers must supply one.
     */
    class PickDocumentTreeUri(
        override val resultKey: String,
    ) : SystemDirection

    class PickImageCustomPickerDirection(
        override val resultKey: String
    ) : SystemDirection

}
