/*
 * Supplies CIO engines by applying the caller's block to a fresh CIOEngineConfig for each create
 * call.
 */
package defpackage

/**
 * [HttpClientEngineFactory] for the CIO engine.
 */
public object CIO : HttpClientEngineFactory<CIOEngineConfig> {
    init {
        registerEngine()
    }

    override fun create(block: CIOEngineConfig.() -> Unit): HttpClientEngine =
        CIOEngine(CIOEngineConfig().apply(block))

    override fun toString(): String = "CIO"
}
