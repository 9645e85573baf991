/*
 * Adapts List serialization to an ArrayList builder: it creates, sizes, grows and inserts into
 * that builder, and hands the builder back unchanged as the resulting list.
 */
package defpackage

@MarkedDeprecated
@ExperimentalCompilerApi
internal class ListSerializer<E>(element: DescriptorSerializer<E>) : CollectionSerializer<E, List<E>, ArrayList<E>>(element) {
    private val listDescriptor: ParameterInfo = ListDescriptor(element.descriptor)

    override fun createBuilder(): ArrayList<E> = ArrayList()

    override fun builderSize(builder: ArrayList<E>): Int = builder.size

    override fun ensureBuilderCapacity(builder: ArrayList<E>, capacity: Int) {
        builder.ensureCapacity(capacity)
    }

    override fun insertElement(builder: ArrayList<E>, index: Int, element: E) {
        // The index must lie within 0..size, or ArrayList throws.
        builder.add(index, element)
    }

    /**
     * An ArrayList input is reused without copying, and any other list is copied.
     */
    override fun toBuilder(list: List<E>): ArrayList<E> = list as? ArrayList<E>
        ?: ArrayList<E>(list)

    override fun toList(builder: ArrayList<E>): List<E> = builder

    override val descriptor: ParameterInfo get() = listDescriptor
}
