/*
 * Marks an empty class as usable only on Android API level 26 (O) or newer.
 */
package defpackage

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
class Api26Requirement
