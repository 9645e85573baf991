package defpackage

import android.content.res.Configuration
import androidx.annotation.RequiresApi

/**
 * This class provides information about the Picture in Picture mode.
 */
class PictureInPictureInfo {
    /**
     * Whether the host Activity is currently in Picture in Picture (PiP) mode.
     */
    val isInPictureInPictureMode: Boolean
    /**
     * Set only by the two-argument constructor, and read through newConfig.
     */
    private var configuration: Configuration? = null

    /**
     * Creates a [PictureInPictureInfo]
     *
     * @param isInPictureInPictureMode whether the host Activity is currently in Picture in Picture
     * (PiP) mode
     */
    constructor(isInPictureInPictureMode: Boolean) {
        // Leaves configuration null, so reading newConfig throws.
        this.isInPictureInPictureMode = isInPictureInPictureMode
    }

    /**
     * Creates a [PictureInPictureInfo], so that the new configuration can be
     * accessed with [newConfig].
     *
     * @param isInPictureInPictureMode whether the host Activity is currently in Picture in Picture
     * @param newConfig the configuration after entering Picture in Picture
     */
    constructor(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        this.isInPictureInPictureMode = isInPictureInPictureMode
        // Keeping this makes newConfig return it instead of throwing.
        configuration = newConfig
    }

    /**
     * Returns the configuration passed to the constructor, or throws if none was given.
     */
    @get:RequiresApi(26)
    val newConfig: Configuration
        get() {
            // Throws IllegalStateException when the one-argument constructor was used, whatever
            // the API level.
            return configuration
                ?: throw IllegalStateException(
                    "PictureInPictureModeChangedInfo must be constructed with the constructor that " +
                            "takes a Configuration to access the newConfig. Are you running on an API " +
                            "26 or higher device that makes this information available?"
                )
        }
}
