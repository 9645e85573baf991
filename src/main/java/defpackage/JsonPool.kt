package defpackage

/**
 * Pool size, taken from the `kotlinx.serialization.json.pool.size` system property when it holds a number.
 */
internal val poolSize = runCatching {
    // Missing or non-numeric values fall back to 8 * 256 * 1024 = 2097152.
    System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull()
}.getOrNull() ?: (8 * 256 * 1024)
