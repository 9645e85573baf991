/*
 * Parcelable set of a playlist's id and owner id, plus an optional access hash, title, owner name
 * and cover.
 */
package com.galnorix.vmp.vk.playlist.ui.details

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal class PlaylistDetailsScreenConfig(
    val id: String,
    val ownerId: String,
    val accessHash: String?,
    val title: String?,
    val ownerName: String?,
    val cover: String?
) : Parcelable
