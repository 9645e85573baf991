/*
 * Holds constructor values and returns them unchanged through ExtendedInterface; the show-all hash
 * may be null.
 */
package defpackage

class ShowDetails(private val id: String, private val title: String, private val showAllHash: String?, val artistList: List<PlaylistSummary2>) : ExtendedInterface {

	override fun getShowAllHash(): String? {
		return showAllHash
	}

	override fun getId(): String {
		return id
	}

	override fun getTitle(): String {
		return title
	}

}
