/*
 * YouTube track result: extends the track base and joins the sealed YouTube family.
 */
package com.galnorix.vmp.general.integration.model.item

class GeneralYouTubeTrackItem : GeneralTrackItem(), GeneralYouTubeItem
