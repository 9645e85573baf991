/*
 * Tells whether a Resources' current configuration is in night mode.
 */
package defpackage

import android.content.res.Configuration
import android.content.res.Resources

private object DarkModeCheck : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean {
        // Masking keeps only the night-mode bits of uiMode, so other mode bits cannot affect the
        // comparison.
        val nightModeFlag = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlag == Configuration.UI_MODE_NIGHT_YES
    }
}
