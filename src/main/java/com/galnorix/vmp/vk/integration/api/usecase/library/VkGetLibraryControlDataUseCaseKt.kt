/*
 * Maps repository library control data into the integration model by copying the audio reorder
 * hash and the playlist reorder and new-playlist hashes field by field. convertLibraryControlData
 * wraps the extension as a plain function.
 */
@file:JvmName("VkGetLibraryControlDataUseCaseKt")

package com.galnorix.vmp.vk.integration.api.usecase.library

import com.galnorix.vmp.plugin.vk.data.api.library.model.LibraryControlData
import com.galnorix.vmp.vk.integration.model.library.VkLibraryControlData

/**
 * Copies values only; no hash is checked or transformed.
 */
fun LibraryControlData.fromLibraryControlData(): VkLibraryControlData =
    VkLibraryControlData(
        audioControl = VkLibraryControlData.AudioControl(
            reorderHash = audioControl.reorderHash
        ),
        playlistControl = VkLibraryControlData.PlaylistControl(
            reorderHash = playlistControl.reorderHash,
            newPlaylistHash = playlistControl.newPlaylistHash
        )
    )

fun convertLibraryControlData(data: LibraryControlData): VkLibraryControlData =
    data.fromLibraryControlData()
