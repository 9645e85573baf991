/*
 * Wraps a java.lang.reflect.Type and exposes it as a classifier type model. The init block
 * resolves the classifier once: a class, or a parameterized type's raw class, becomes a
 * ReflectClassModel, and a type variable becomes a ReflectTypeParameterModel. Anything else, such
 * as a wildcard or generic array type, throws.
 */
package defpackage

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

class ReflectJavaClassifierType(
    private val reflectType: Type
) : ReflectTypeBase(), ClassifierTypeModel {

    private val adullamite: ClassifierModel

    init {
        val type = barathrum()
        adullamite = when (type) {
            is Class<*> -> ReflectClassModel(type)
            is TypeVariable<*> -> ReflectTypeParameterModel(type)
            is ParameterizedType -> ReflectClassModel(type.rawType as Class<*>)
            else -> throw IllegalStateException("Not a classifier type (${type.javaClass}): $type")
        }
    }

    override fun aglett(): ClassifierModel {
        return adullamite
    }

    override fun barathrum(): Type {
        return reflectType
    }

    override fun aliped(fqName: FqName): AnnotationModel? {
        return null
    }

    override fun getAnnotations(): Collection<AnnotationModel> {
        return emptyList()
    }

    override fun apocryphal(): Boolean {
        val type = barathrum()
        // True only for a plain Class that declares type parameters, e.g. List::class.java. A
        // ParameterizedType such as List<String> gives false.
        return type is Class<*> && type.typeParameters.isNotEmpty()
    }

    override fun argute(): List<TypeModel> {
        return ParameterizedTypes.typeArgumentsOf(barathrum()).map {
            ReflectTypeBase.create(it)
        }
    }

    override fun ataraxia(): Boolean {
        return false
    }

    override fun attercop(): String {
        return barathrum().toString()
    }

    override fun aufgabe(): String {
        // Always throws, naming the wrapped type in the message.
        throw UnsupportedOperationException("Type not found: ${barathrum()}")
    }

}
