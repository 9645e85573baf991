/*
 * Declares a marker interface with no members to implement.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

interface GetOwnerPlaylistListSectionId
