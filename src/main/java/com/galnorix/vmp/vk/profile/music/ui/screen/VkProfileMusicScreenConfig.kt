/*
 * Parcelable arguments for the profile music screen: the profile id and an optional display name.
 */
package com.galnorix.vmp.vk.profile.music.ui.screen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal class VkProfileMusicScreenConfig(
    val profileId: String,
    val profileName: String?,
) : Parcelable
