/*
 * Wraps a Java class as a ComponentClassProvider that offers no Kotlin reflection, so member
 * lookup throws. Equality and hashing use only the wrapped class, so two references to one class
 * with different module names are equal.
 */
package defpackage

class ClassReference(private val jClass: Class<*>, private val moduleName: String) : ComponentClassProvider {
    override fun getJClass(): Class<*> {
        return jClass
    }

    override fun getMembers(): Collection<ReflectionMember<*>> {
        throw KotlinReflectionNotSupportedError()
    }

    override fun equals(other: Any?): Boolean {
        return other is ClassReference && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return jClass.toString() + " (Kotlin reflection is not available)"
    }
}
