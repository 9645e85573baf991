/*
 * Builds an InputMerger from a class name by reflection and returns null after logging if the step
 * fails.
 */
package defpackage

import androidx.work.InputMerger

public object InputMergerFactory {

    private val TAG: String = LogTags.tagWithPrefix("InputMerger")

    public fun createInputMerger(className: String): InputMerger? {
        try {
            val clazz = Class.forName(className)
            // This needs a callable no-argument constructor. A missing class, a failed
            // construction or a type that is not an InputMerger lands in the catch.
            return clazz.getDeclaredConstructor().newInstance() as InputMerger
        } catch (e: Exception) {
            LogTags.get().error(TAG, "Trouble instantiating $className", e)
        }
        return null
    }
}
