/*
 * Class with no body implementing GetOwnerPlaylistListSectionId, so all behaviour comes from that
 * interface.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

internal class GetUserPlaylistListSectionIdImpl : GetOwnerPlaylistListSectionId
