/*
 * Models screen states: loading, failure with its error, list content, or a message shown with an
 * image.
 */
package defpackage

internal sealed interface ViewState4 {
    data object Loading : ViewState4
    class Failure(val error: Throwable) : ViewState4
    class Content(val content: List<ListItem>) : ViewState4
    class MessageWithImage(
        val message: TextResource,
        val image: DrawableProvider
    ) : ViewState4
}
