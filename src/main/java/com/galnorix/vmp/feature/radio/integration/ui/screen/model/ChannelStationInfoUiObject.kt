/*
 * Declares an empty UI model class with no properties or behavior.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.model

class ChannelStationInfoUiObject
