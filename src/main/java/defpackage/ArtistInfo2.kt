/*
 * List item holding an artist image and bio; every instance shares one id, its class name.
 */
package defpackage

class ArtistInfo2(
        val artistImage: String,
        val bioText: TextResource
) : ListItem {
    override fun id(): String {
        return this.javaClass.name
    }
}
