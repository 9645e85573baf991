package com.galnorix.vmp.common.ui.components.navigation.direction

import android.os.Build
import androidx.annotation.RequiresApi
import com.galnorix.vmp.common.navigation.entity.Direction

/**
 * A navigation target with no data for the battery optimization warning sheet, marked for API 23
 * and later.
 */
@RequiresApi(Build.VERSION_CODES.M)
internal object BatteryOptimizationWarningBottomSheetDirection : Direction
