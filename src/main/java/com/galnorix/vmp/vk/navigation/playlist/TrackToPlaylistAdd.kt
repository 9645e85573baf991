/*
 * Parcelable description of one track to add to a playlist; @Parcelize generates the Parcelable
 * code.
 */
package com.galnorix.vmp.vk.navigation.playlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class TrackToPlaylistAdd(
    val trackId: String,
    val trackOwnerId: String,
    val title: String,
    val ownerName: String,
) : Parcelable
