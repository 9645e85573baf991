/*
 * Pairs a main format with alternative formats: the chain lists the main format's operation first
 * and then each alternative's, while formatting uses only the main format.
 */
package defpackage

class AlternativesCodec<T>(
    val mainFormat: Format<T>,
    val formats: List<Format<T>>
) : TypedCodec<T> {
    override fun chain(): OperationChain<T> = OperationChain(
        operations = emptyList(),
        // main format comes first
        formats = buildList {
            add(mainFormat.operation())
            formats.forEach { add(it.operation()) }
        }
    )

    override fun formatter(): Formatter = mainFormat.formatter()

    override fun equals(other: Any?): Boolean =
        other is AlternativesCodec<*> && mainFormat == other.mainFormat && formats == other.formats

    /**
     * Combines the same two fields that equals compares, so equal codecs get equal hashes.
     */
    override fun hashCode(): Int = mainFormat.hashCode() * 31 + formats.hashCode()

    override fun toString(): String = "AlternativesParsing($formats)"
}
