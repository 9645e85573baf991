/*
 * Supplies the HTTP response through a default lookup, which Default keeps as it is.
 */
package defpackage

internal interface ConfigProvider {

    fun httpResponse(): HttpResponse = DefaultSelectionState.provider.get().httpResponse()

    class Default : ConfigProvider
}
