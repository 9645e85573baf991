/*
 * Marker type for non-radio tracks that adds no members to MediaTrack.
 */
package com.galnorix.vmp.common.player.data.model

interface CommonMediaTrack: MediaTrack
