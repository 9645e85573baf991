/*
 * Builds the playback settings screen as two titled sections, playback then appearance, filled
 * with items from one shared SettingsItemFactory using the caller's current values.
 */
package defpackage

class PlaybackSettingsBuilder {

    val builder = SettingsItemFactory()

    /**
     * keepScreenOn goes into the appearance section beside a parameterless appearance item; every
     * other argument becomes an item in the playback section, in parameter order except
     * keepScreenOn.
     */
    fun build(
        equalizerState: pu4,
        volumeLevel: Float,
        playbackSpeed: Float,
        keepScreenOn: Boolean,
        handleAudioFocus: Boolean,
        resumePlayback: Boolean
    ): List<ListSection> {

        // Both sections share this one default footer.
        val footerPolicy = ListSection.Footer.Default

        return listOf(
            ListSection("id_group_playback",
                TextResource.fromRes(R.string.settings_group_playback),
                listOf(
                    builder.equalizer(equalizerState),
                    builder.volume(volumeLevel),
                    builder.speed(playbackSpeed),
                    builder.audioFocus(handleAudioFocus),
                    builder.resume(resumePlayback)
                ), footerPolicy),

            ListSection(
                "id_group_appearance",
                TextResource.fromRes(R.string.settings_group_appearance),
                listOf(
                    builder.screenOn(keepScreenOn),
                    builder.appearance()
                ),
                footerPolicy,
            )
        )
    }

    companion object
}
