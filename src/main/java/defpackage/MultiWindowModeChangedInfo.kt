/*
 * Carries the multi-window mode flag, plus the new configuration only when the two-argument
 * constructor built it. The one-argument constructor leaves config null.
 */
package defpackage

import android.content.res.Configuration
import androidx.annotation.RequiresApi

class MultiWindowModeChangedInfo {
    val isInMultiWindowMode: Boolean
    private var config: Configuration? = null

    constructor(isInMultiWindowMode: Boolean) {
        this.isInMultiWindowMode = isInMultiWindowMode
    }

    constructor(isInMultiWindowMode: Boolean, newConfig: Configuration) : this(
        isInMultiWindowMode
    ) {
        config = newConfig
    }

    /**
     * Throws IllegalStateException when the instance was built without a Configuration. The
     * message names the constructor that must be used instead.
     */
    @RequiresApi(26)
    fun getNewConfig(): Configuration {
        checkNotNull(config) {
            "MultiWindowModeChangedInfo must be constructed with the constructor that takes a Configuration to access the newConfig. " +
                    "Are you running on an API 26 or higher device that makes this information available?"
        }
        return config!!
    }
}
