package defpackage

import kotlin.reflect.KClass
import kotlin.reflect.jvm.javaType

/**
 * Глобальный экземпляр настроенного Json парсера
 */
internal val json = JsonConfig.create()

/**
 * Хелпер для получения [TypeDescriptor] аргумента обобщенного (Generic) типа.
 *
 * @param index Индекс обобщения для извлечения (например, 0 для первого дженерика).
 * @return [TypeDescriptor] извлеченного аргумента типа.
 */
internal fun TypeDescriptor.typeArgumentAt(index: Int): TypeDescriptor {
    // Throws if there is no kType, the index is out of range, or the argument is a star
    // projection.
    val arg = kType!!.arguments[index].type!!
    return TypeDescriptor(
        arg.classifier as KClass<*>,
        arg.javaType,
        arg
    )
}
