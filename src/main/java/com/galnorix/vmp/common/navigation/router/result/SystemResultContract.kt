/*
 * Sealed result contracts for system activities; the one here reads a Uri from an activity result.
 */
package com.galnorix.vmp.common.navigation.router.result

import android.app.Activity
import android.content.Intent
import android.net.Uri

sealed class SystemResultContract<T> : ResultContract<T>() {

    class UriResultContract : SystemResultContract<Uri?>() {

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // Gives null for any code other than RESULT_OK, and also when the intent or its data
            // is null.
            return intent.takeIf {
                resultCode == Activity.RESULT_OK
            }?.run { intent?.data }
        }

    }

}
