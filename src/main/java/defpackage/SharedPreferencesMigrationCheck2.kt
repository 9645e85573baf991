package defpackage

/**
 * Default check whether the migration should run; always returns true.
 */
internal class SharedPreferencesMigrationCheck2 : suspend (Any?) -> Boolean {
    /**
     * Ignores the argument; the answer never depends on the preferences.
     */
    override suspend operator fun invoke(prefs: Any?): Boolean = true
}
