/*
 * Turns a genre kind into a displayable text by picking one of seven string ids in a when over the
 * kind's subtypes and wrapping that id with TextResource.fromResId.
 */
package defpackage

class GenreMapper {

    /**
     * The when has no else branch, so a new Kind subtype needs its own string id here before this
     * compiles.
     */
    fun toText(genre: Genres.Genre.Kind): TextResource = TextResource.fromResId(

        when (genre) {
            is Genres.Genre.Kind.Option1 -> {
                R.string.option1
            }
            is Genres.Genre.Kind.Option2 -> {
                R.string.option2
            }
            is Genres.Genre.Kind.Option3 -> {
                R.string.option3
            }
            is Genres.Genre.Kind.Option4 -> {
                R.string.option4
            }
            is Genres.Genre.Kind.Option5 -> {
                R.string.option5
            }
            is Genres.Genre.Kind.Option6 -> {
                R.string.option6
            }
            is Genres.Genre.Kind.Option7 -> {
                R.string.option7
            }
        }
    )
}
