/*
 * Intents the main screen can send; the only one declared is a sign-out click.
 */
package com.galnorix.vmp.ui.activity.main

public sealed interface MainScreenIntent {
    data object OnSignOutClick : MainScreenIntent
}
