/*
 * Passes the application to each registered startup action, in the order they were added.
 */
package defpackage

import android.app.Application

internal class ApplicationOnCreateInitializeActionsInitializer {
    fun initialize(application: Application) {
        StartupActions.getActions().forEach { action ->
            action.block(application)
        }
    }
}
