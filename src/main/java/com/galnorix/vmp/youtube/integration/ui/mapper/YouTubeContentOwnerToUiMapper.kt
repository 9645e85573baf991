package com.galnorix.vmp.youtube.integration.ui.mapper

object YouTubeContentOwnerToUiMapper {
    // Matches square brackets in owner names
    private val bracketRegex = Regex("[\\[\\]]")
}
