package com.galnorix.core.utils.reflect

import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.platformType
import kotlin.reflect.KClass

/**
 * Extension function to retrieve the [TypeInfo] of a specific type argument in a Kotlin type.
 *
 * For example, given a `List<String>` represented as a `TypeInfo`, this function can retrieve the [TypeInfo]
 * for the `String` type argument.
 *
 * @param index The index of the type argument to retrieve.
 * @return A [TypeInfo] representing the type argument at the specified index.
 */
fun TypeInfo.typeArgument(
    index: Int,
): TypeInfo {
    // kotlinType must be known, and the argument must not be a star projection; for List<String>
    // and index 0 this yields String.
    val arg = kotlinType!!
        .arguments[index]
        .type!!

    // The argument must have a class as its classifier; a type parameter fails this cast.
    return TypeInfo(
        type = arg.classifier as KClass<*>,
        reifiedType = arg.platformType,
        kotlinType = arg,
    )
}
