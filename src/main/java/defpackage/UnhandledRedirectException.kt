package defpackage

/**
 * Builds its message from the request host name, full URL, response status and the cached body
 * text in quotes.
 */
public class UnhandledRedirectException public constructor(response: HttpResponseWrapper, cachedResponseText: String) :
    ResponseException(response, cachedResponseText) {
        public override val message: String =
            "Unhandled redirect: ${response.request().url().host().name()} ${response.request().url().url}. Status: ${response.status()}. Text: \"${cachedResponseText}\""
}
