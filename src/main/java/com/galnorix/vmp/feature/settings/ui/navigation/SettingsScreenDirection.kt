/*
 * Declares the argument-free navigation target for the settings screen.
 */
package com.galnorix.vmp.feature.settings.ui.navigation

import com.galnorix.vmp.common.navigation.entity.Direction

object SettingsScreenDirection : Direction
