/*
 * Abstract base that both the VK and YouTube track results extend, usable inside content blocks.
 */
package com.galnorix.vmp.general.integration.model.item

abstract class GeneralTrackItem : GeneralBlockItem
