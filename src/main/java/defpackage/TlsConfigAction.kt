package defpackage

/**
 * An empty TLS configuration block.
 */
internal val emptyTlsConfig: TlsConfigBuilder.() -> Unit = {}
