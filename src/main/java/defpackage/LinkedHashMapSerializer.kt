/*
 * Declares a LinkedHashMap serializer whose behavior is all inherited from MapLikeSerializer.
 */
package defpackage

internal class LinkedHashMapSerializer(
    keyDesc: ParameterInfo,
    valueDesc: ParameterInfo
) : MapLikeSerializer("kotlin.collections.LinkedHashMap", keyDesc, valueDesc, null)
