/*
 * Gives radio channels no primary player action: getPrimaryAction always returns null and
 * loadPrimaryAction does nothing, so no loading step has to come first.
 */
package com.galnorix.vmp.feature.radio.integration.ui.integration.player

import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerPrimaryActionProvider
import com.galnorix.vmp.feature.radio.integration.ui.model.RadioChannelMedia

class RadioChannelMainPlayerPrimaryActionProvider : MainPlayerPrimaryActionProvider<RadioChannelMedia> {
    override suspend fun getPrimaryAction(mediaTrack: RadioChannelMedia): Nothing? = null
    override suspend fun loadPrimaryAction(mediaTrack: RadioChannelMedia) = Unit
}
