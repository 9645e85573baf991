/*
 * Holds one station's display data as a list item identified by its ui id.
 */
package defpackage

class StationItem3(
    private val uiId: String,
    private val stationId: String,
    private val title: String,
    private val description: String?,
    private val image: String?,
    private val color: Int,
    private val stream: String,
    private val hasOnAir: Boolean,
    private val hasHistory: Boolean,
) : Item2 {
    override fun getId() = uiId

    fun getColor() = color

    fun getDescription() = description

    fun getImage() = image

    fun getStationId() = stationId

    fun getStream() = stream

    fun getTitle() = title

    /**
     * Another item counts as the same only if it is a StationItem3 with an equal title and image.
     * The stream, color and other fields are ignored, and any other item type gives false.
     */
    override fun isSame(item: Item2): Boolean {
        return (item as? StationItem3)?.let {
            title == it.title && image == it.image
        } ?: false
    }

    override fun id(): String {
        return getId()
    }
}
