/*
 * Pairs a track id with its owner id, both kept as strings.
 */
package com.galnorix.vmp.plugin.vk.data.model.response

class AddedTrackInfo(
    val trackId: String,
    val ownerId: String
)
