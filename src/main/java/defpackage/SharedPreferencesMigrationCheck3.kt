package defpackage

/** Migration condition that always lets the migration run. */
internal val alwaysRunMigration: suspend (Any?) -> Boolean = { true }
