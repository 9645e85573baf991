/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.galnorix.vmp.feature.radio.integration.ui.model

class RadioChannelDetails
