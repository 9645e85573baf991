/*
 * Turns an equalizer preset genre into a text resource built from that genre's string id. The when
 * has no else branch, so it compiles only while it covers every Genre case. A new genre therefore
 * needs its own branch here.
 */
package com.galnorix.vmp.player.ui.bottomsheet.equalizer.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.player.R
import com.galnorix.vmp.player.api.equalizer.EqualizerState

class EqualizerGenreToUiMapper() {

    fun mapGenre(genre: EqualizerState.Preset.Genre): TextResource {
        val resId = when (genre) {
            is EqualizerState.Preset.Genre.Acoustic -> R.string.acoustic
            is EqualizerState.Preset.Genre.Classical -> R.string.classical
            is EqualizerState.Preset.Genre.BassBoost -> R.string.bassBoost
            is EqualizerState.Preset.Genre.Electronic -> R.string.electronic
            is EqualizerState.Preset.Genre.HipHop -> R.string.hipHop
            is EqualizerState.Preset.Genre.Pop -> R.string.pop
            is EqualizerState.Preset.Genre.Rock -> R.string.rock
        }
        return TextResource.ofResId(resId)
    }
}
