/*
 * Declares an internal singleton object that has no members.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.queue.mapper

internal object MediaTrackToListItemMapper {
}
