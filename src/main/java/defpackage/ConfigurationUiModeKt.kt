/*
 * Reads the night bits of a Configuration's uiMode: only UI_MODE_NIGHT_YES gives NIGHT_YES, and
 * any other value, undefined included, gives NIGHT_NO.
 */
package defpackage

import android.content.res.Configuration

public fun Configuration.currentUiMode(): NightMode =
    if (uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
        NightMode.NIGHT_YES
    } else {
        NightMode.NIGHT_NO
    }

public fun Configuration.isNightMode(): Boolean =
    currentUiMode() == NightMode.NIGHT_YES
