/*
 * YouTube block whose items may be any block item, VK or YouTube alike.
 */
package com.galnorix.vmp.general.integration.model.item

class GeneralYouTubeContentBlockItem : GeneralContentBlockItem<GeneralBlockItem>(), GeneralYouTubeItem
