package defpackage

object ResponseMapper {
    /**
     * Builds a UrlPayload from the response's url string and from the response's full text with
     * every backslash removed. For example, a\/b becomes a/b.
     */
    fun map(response: q78): UrlPayload =
        UrlPayload(
            response.stringValue("url"),
            response
                .toString()
                .replace("\\", ""),
        )
}
