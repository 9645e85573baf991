/*
 * Builds the table that turns system navigation directions into activity screens, where each
 * adapter wraps an intent factory in activityScreen. Settings directions share withPackageData,
 * which points the intent at this app's package URI. Battery and locale entries are registered
 * only on API levels that define their actions. Sharing wraps an ACTION_SEND intent in a chooser.
 * Image picking suspends until the picker's callback returns an intent and blocks the calling
 * thread while it waits.
 */
package com.galnorix.vmp.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_OPEN_DOCUMENT_TREE
import android.content.Intent.ACTION_SEND
import android.content.Intent.ACTION_VIEW
import android.content.Intent.EXTRA_TEXT
import android.content.Intent.EXTRA_TITLE
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.net.Uri
import android.net.Uri.fromParts
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES.M
import android.os.Build.VERSION_CODES.TIRAMISU
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_APP_LOCALE_SETTINGS
import android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
import android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
import com.github.dhaval2404.imagepicker.ImagePicker
import com.galnorix.core.utils.collections.putPair
import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.activityScreen
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking

/**
 * Keyed by the direction's KClass, so each direction class has at most one adapter. A class left
 * out of the map has no screen here.
 */
internal val SYSTEM_SCREENS_ADAPTERS = buildMap<KClass<*>, DataScreenAdapter<*>> {

    putPair(SystemDirection.AppDetailsSettings::class to DataScreenAdapter<SystemDirection.AppDetailsSettings> { appDetailsScreen(it) })
    putPair(SystemDirection.OpenUrlDirection::class to DataScreenAdapter<SystemDirection.OpenUrlDirection> { openUrlScreen(it) })
    putPair(SystemDirection.PickDocumentTreeUri::class to DataScreenAdapter<SystemDirection.PickDocumentTreeUri> { pickDocumentTreeScreen(it) })
    putPair(SystemDirection.PickImageCustomPickerDirection::class to DataScreenAdapter<SystemDirection.PickImageCustomPickerDirection> { pickImageScreen(it) })

    // ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS and the settings list both need API 23, so on
    // older devices neither battery direction is present.
    if (VERSION.SDK_INT >= M) {
        putPair(SystemDirection.BatteryOptimizationRequest::class to DataScreenAdapter<SystemDirection.BatteryOptimizationRequest> { batteryOptimizationRequestScreen(it) })
        putPair(SystemDirection.BatteryOptimizationScreen::class to DataScreenAdapter<SystemDirection.BatteryOptimizationScreen> { batteryOptimizationScreen(it) })
    }
    // ACTION_APP_LOCALE_SETTINGS exists only from API 33 (TIRAMISU).
    if (VERSION.SDK_INT >= TIRAMISU) {
        putPair(SystemDirection.AppLocaleSettings::class to DataScreenAdapter<SystemDirection.AppLocaleSettings> { appLocaleSettingsScreen(it) })
    }
    putPair(SystemDirection.ShareTextDirection::class to DataScreenAdapter<SystemDirection.ShareTextDirection> { shareTextScreen(it) })
}

/**
 * The direction's own data is not read, so the picker opens with no starting folder.
 */
private fun pickDocumentTreeScreen(direction: SystemDirection.PickDocumentTreeUri): Screen = activityScreen { context ->
    Intent(ACTION_OPEN_DOCUMENT_TREE)
}

/**
 * Needs no context, because the general battery settings list is not tied to one package.
 */
private fun batteryOptimizationScreen(direction: SystemDirection.BatteryOptimizationScreen): Screen = activityScreen {
    ignoreBatteryOptimizationSettingsIntent()
}

private fun pickImageScreen(direction: SystemDirection.PickImageCustomPickerDirection): Screen = activityScreen { context ->
    runPickImageBlocking(context)
}

private fun appLocaleSettingsScreen(direction: SystemDirection.AppLocaleSettings): Screen = activityScreen { context ->
    appLocaleSettingsIntent(context)
}

private fun shareTextScreen(screen: SystemDirection.ShareTextDirection): Screen = activityScreen { context ->
    screen.createShareIntent(context)
}

private fun SystemDirection.ShareTextDirection.createShareIntent(context: Context): Intent {
    // A null chooser title leaves the system default heading.
    return Intent.createChooser(Intent().apply {
        action = ACTION_SEND
        // Setting the title for the chooser UI if supported
        title?.let { putExtra(EXTRA_TITLE, it) }
        // Setting the content URI if available
        contentUri?.let { setData(it) }
        // Including the text to be shared
        putExtra(EXTRA_TEXT, text)
        // Setting the MIME type to plain text without dropping the content URI
        setDataAndType(data, "text/plain")
        // Granting read permission to the URI before sharing
        flags = FLAG_GRANT_READ_URI_PERMISSION
    }, null)
}

private fun appDetailsScreen(direction: SystemDirection.AppDetailsSettings): Screen = activityScreen { context ->
    appDetailsSettingsIntent(context)
}

/**
 * The string goes to Uri.parse as is, and the app that opens it is picked by the URI's scheme.
 */
private fun openUrlScreen(direction: SystemDirection.OpenUrlDirection): Screen = activityScreen { context ->
    Intent(ACTION_VIEW, Uri.parse(direction.url))
}

private fun batteryOptimizationRequestScreen(
    direction: SystemDirection.BatteryOptimizationRequest,
): Screen = activityScreen { context -> requestIgnoreBatteryOptimizationsIntent(context) }

/**
 * This action asks about one specific app, so the intent carries this app's package URI as its
 * data.
 */
private fun requestIgnoreBatteryOptimizationsIntent(context: Context): Intent {

    return Intent(ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).withPackageData(context)

}

/**
 * Opens the list of all apps with no package data, unlike the request intent above.
 */
@Suppress("BatteryLife")
private fun ignoreBatteryOptimizationSettingsIntent() = Intent(ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)

private fun appLocaleSettingsIntent(context: Context,
): Intent {

    return Intent(ACTION_APP_LOCALE_SETTINGS).withPackageData(context)

}

private fun appDetailsSettingsIntent(context: Context): Intent {

    return Intent(ACTION_APPLICATION_DETAILS_SETTINGS).withPackageData(context)

}

/**
 * setData returns the same Intent, so the callers can chain this call inside a return.
 */
private fun Intent.withPackageData(context: Context) = setData(context.packageUri())

/**
 * applicationContext is read so that any Context gives the same name. For example, a package named
 * a.b gives the URI package:a.b with no fragment.
 */
private fun Context.packageUri(): Uri {

    val packageName = applicationContext.packageName

    return fromParts("package", packageName, null)
}

// Blocks until the image picker hands back its intent; the context must be an Activity
private fun runPickImageBlocking(context: Context): Intent = runBlocking {
    // Any context that is not an Activity throws ClassCastException here, before the picker is
    // built.
    pickImage(context as Activity)
}

/**
 * suspendCoroutine resumes with the intent that the picker passes to createIntent. Results are
 * cropped square and capped at 512 by 512. Below API 35 the picker is limited to the gallery; from
 * 35 on it keeps its default sources.
 */
private suspend fun pickImage(activity: Activity): Intent = suspendCoroutine { continuation ->
    ImagePicker.with(activity)
        .cropSquare()
        .maxResultSize(512, 512)
        .apply { if (VERSION.SDK_INT < 35) { galleryOnly() } }
        .createIntent(continuation::resume)
}
