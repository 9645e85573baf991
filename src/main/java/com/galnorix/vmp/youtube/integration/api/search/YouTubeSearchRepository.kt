package com.galnorix.vmp.youtube.integration.api.search

/**
 * This interface declares no members. search exists only on the implementation.
 */
interface YouTubeSearchRepository {}
