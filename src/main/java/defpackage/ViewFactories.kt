/*
 * Declares internal inline top-level functions that pass their arguments unchanged, and in the
 * same order, to the matching methods of SerializerFactoryImpl and return its results. Because
 * each function is inline, its call sites compile straight to the factory call.
 */
package defpackage

/**
 * Returns the factory's list as is, with no copy or check here.
 */
internal inline fun createSerializers(unit: jte, collector: List<*>, inc: Boolean): List<*> =
  SerializerFactoryImpl.createSerializers(unit, collector, inc)
internal inline fun createSerializer(primitiveSerialName: jte, kSerializer: ItemSource): DescriptorSerializer =
  SerializerFactoryImpl.createSerializer(primitiveSerialName, kSerializer)
internal inline fun createSerializer(equality: he8, i: List<*>, funEquals: JsonProvider): DescriptorSerializer =
  SerializerFactoryImpl.createSerializer(equality, i, funEquals)
internal inline fun createTypeSerializer(enumDescriptor: he8): DescriptorSerializer =
  SerializerFactoryImpl.createTypeSerializer(enumDescriptor)
internal inline fun createTypeSerializer(primitiveSerialName: jte, kSerializer: ItemSource): DescriptorSerializer =
  SerializerFactoryImpl.createTypeSerializer(primitiveSerialName, kSerializer)
internal inline fun createDefaultSerializer(type: he8): DescriptorSerializer =
  SerializerFactoryImpl.createDefaultSerializer(type)
