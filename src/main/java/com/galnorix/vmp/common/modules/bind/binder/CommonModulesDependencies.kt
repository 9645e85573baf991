/*
 * Supplies the app-level inputs that CommonModuleBinder turns into common components: context, app
 * info, a per-user access check and the remote API hash source.
 */
package com.galnorix.vmp.common.modules.bind.binder

import android.content.Context
import com.galnorix.vmp.common.appinfo.api.AppInfo

interface CommonModulesDependencies {
    val context: Context
    val appInfo: AppInfo
    fun hasUserAccess(userId: String): Boolean

    /**
     * Источник хеша для удалённого API.
     */
    val remoteApiHashGenerator: RemoteApiHashGenerator

    interface RemoteApiHashGenerator {
        fun generateHash(): String
    }
}
