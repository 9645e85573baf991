/*
 * Declares an empty class with no members, constructor parameters or supertype.
 */
package com.galnorix.vmp.feature.radio.integration.ui.integration.player

class RadioChannelMainPlayerDataUpdater
