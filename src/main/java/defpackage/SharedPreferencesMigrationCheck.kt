package defpackage

internal class SharedPreferencesMigrationCheck {

    // The migration is always allowed to run.
    suspend operator fun invoke(currentData: Any?): Boolean {
        // currentData is ignored, so stored data never changes the outcome.
        return true
    }
}
