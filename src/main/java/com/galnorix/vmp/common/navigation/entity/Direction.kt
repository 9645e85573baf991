package com.galnorix.vmp.common.navigation.entity

/**
 * Marker-interface for data classes which contains information for navigation.
 * To navigate to new screen create DC|DO with this interface.
 *
 * Example:
 * data class NextScreenDirection(val arg1:String) : Direction
 */
interface Direction
