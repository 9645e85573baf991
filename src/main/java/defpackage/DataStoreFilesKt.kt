/*
 * Names a DataStore file by suffix: "settings" becomes "settings.preferences_pb".
 */
package defpackage

import android.content.Context
import java.io.File

public fun Context.preferencesFile(name: String): File {
    return DataStoreFilesKt.dataStoreFile(this, "$name.preferences_pb")
}
