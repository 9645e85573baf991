/*
 * A parameterless singleton Direction that serves as a fixed navigation target.
 */
package com.galnorix.vmp.local.media.ui.navigation.direction

import com.galnorix.vmp.common.navigation.entity.Direction

internal object InternalMediaLocationBottomSheetDirection : Direction
