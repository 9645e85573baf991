/*
 * Playlist header item wrapping screen header data whose key() returns one fixed string, so all
 * instances share the same key.
 */
package defpackage

class ContentDialogDirection(
    val contentDialogData: ScreenHeaderData
) : PlaylistHeaderItem {

    override fun key(): String {
        return resultKey
    }

    private val resultKey = "ContentDialogDirection_result_key"

    companion object

}
