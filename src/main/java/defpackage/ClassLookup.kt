/*
 * Resolves a class name through the subclass's findClass, falling back to NotFoundClasses.forName
 * on null.
 */
package defpackage

abstract class ClassLookup {
    fun lookup(className: String): ClassHandle {
        return findClass(className) ?: NotFoundClasses.forName(className)

    }

    abstract fun findClass(className: String): ClassHandle?
}
