package com.galnorix.vmp.ui.navigation

import com.galnorix.vmp.common.navigation.entity.Direction

/** Направление на экран списка сообществ. */
internal object VkCommunitiesScreenDirection : Direction
