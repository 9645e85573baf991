/*
 * Builds NavigationEntry values; the dialog and fragment factories are invoked immediately, while
 * the intent lambda runs only when the creator is called with a Context.
 */
package defpackage

import android.content.Context
import android.content.Intent

fun intentRoute(screen: (Context) -> Intent): NavigationEntry = IntentScreen.create(
    intentCreator = { context -> resolveIntent(screen, context) },
)

fun resolveIntent(
    screen: (Context) -> Intent,
    context: Context,
): Intent = screen(context)

fun dialogRoute(
    screenKey: String? = null,
    screen: Action0<Screen>,
): NavigationEntry = DialogKey(
    screenKey,
    screen.invoke(),
)

fun fragmentRoute(
    screenKey: String? = null,
    screen: Action0<Fragment>,
): NavigationEntry = ScreenRouteImpl(
    screenKey,
    screen.invoke(),
)
