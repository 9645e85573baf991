package defpackage

import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Empty singleton restricted to API 26.
 */
@RequiresApi(Build.VERSION_CODES.O)
private object Api26Guard
