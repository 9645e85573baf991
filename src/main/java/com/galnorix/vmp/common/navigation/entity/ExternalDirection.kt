package com.galnorix.vmp.common.navigation.entity

/**
 * Base class for all external intents (in SystemDirections)
 */
interface ExternalDirection : Direction {
    /**
     * Several SystemDirections default this to an empty string.
     */
    val resultKey: String
}
