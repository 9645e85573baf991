/*
 * Gives a named file under the app's datastore folder in filesDir.
 */
package defpackage

import android.content.Context
import java.io.File

public fun Context.dataStoreFile(fileName: String): File {
    return File(applicationContext.filesDir, "datastore/$fileName")
}
