/*
 * Asks the shared player content manager to remove one track from its queue, running the call
 * through coroutineUnit on ApplicationScope; any error handed to onError is only printed as a
 * stack trace.
 */
package com.galnorix.vmp.player.api.action

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.player.api.removeFromQueue
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder

object RemoveMediaTrackFromQueueAction {
    val playerContentManager = CommonPlayerComponentHolder.component.playerContentManager

    fun invoke(
        track: MediaTrack,
    ) {
        ApplicationScope.coroutineUnit {
            playerContentManager.removeFromQueue(track)
        }.onError {
            printStackTrace()
        }
    }
}
