/*
 * Client plugin that builds a DataConversion by applying the block to a fresh Builder; install
 * leaves the client unchanged.
 */
package defpackage

object DataConversionFeature : HttpClientPlugin<DataConversion.Builder, DataConversion> {
    override val key: AttributeKey<DataConversion> = AttributeKey("DataConversion")

    override fun install(plugin: DataConversion, scope: HttpClient) {
    }

    override fun prepare(block: DataConversion.Builder.() -> Unit): DataConversion {
        return DataConversion(DataConversion.Builder().apply(block))
    }
}
