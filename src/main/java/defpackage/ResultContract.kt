/*
 * Defines contracts that turn an activity result into a value. The Uri contract returns the
 * intent's data only on RESULT_OK.
 */
package defpackage

import android.app.Activity
import android.content.Intent
import android.net.Uri

internal sealed class ResultContract<T> : ContentSource<T>() {

    class UriResultContract : ResultContract<Uri>() {
        public override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // Any other result code, or a null intent, gives null.
            val uri =
                if (resultCode == Activity.RESULT_OK) intent?.data else null
            return uri
        }
    }
}
