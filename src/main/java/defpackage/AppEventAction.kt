/*
 * Pairs an event name with an action that runs on the Application.
 */
package defpackage

import android.app.Application

internal class AppEventAction(
    eventName: String,
    val action: Application.() -> Unit
)
