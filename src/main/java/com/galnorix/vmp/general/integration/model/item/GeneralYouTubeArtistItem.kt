/*
 * YouTube artist result, matched both as a YouTube item and as an artist.
 */
package com.galnorix.vmp.general.integration.model.item

class GeneralYouTubeArtistItem : GeneralYouTubeItem, GeneralArtistItem
