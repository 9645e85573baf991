package defpackage

/**
 * Response parser.
 */
internal interface ResponseParser {
    /**
     * Parse a response into a list of items.
     *
     * @param response Response to parse.
     *
     * @return List of [CloseableResource]
     */
    fun parse(response: CatalogSectionResponse): List<CloseableResource>
}
