/*
 * These are one-off screen effects, and Dismiss is the only effect declared here.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

sealed interface RadioChannelScreenEffect {
    data object Dismiss : RadioChannelScreenEffect
}
