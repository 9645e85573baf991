/*
 * YouTube user result, matched both as a YouTube item and as a user.
 */
package com.galnorix.vmp.general.integration.model.item

class GeneralYouTubeUserItem : GeneralYouTubeItem, GeneralUserItem
