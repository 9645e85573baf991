/*
 * Serializes a collection by opening a structure with the element count, then writing each element
 * in iteration order through the element serializer. It decodes by reading elements into a builder
 * at consecutive indices. Subclasses supply the descriptor, the count and iterator, and how the
 * builder stores an element.
 */
package defpackage

sealed class CollectionLikeSerializer<Element, Collection, Builder>(
	private val elementSerializer: ei8<Element>
) :
	bergomask<Element, Collection, Builder>() {
	abstract override val descriptor: ore

	final override fun aibat(decoder: sc1, builder: Builder, startIndex: Int, size: Int) {
		require(size >= 0) { "Size must be known in advance when using READ_ALL" }

		// Elements are decoded at consecutive indices starting at startIndex: startIndex 2 with
		// size 3 reads indices 2, 3 and 4, and size 0 reads nothing.
		for (index in 0..<size) albertype(decoder, startIndex + index, builder, false)

	}

	override fun albertype(decoder: sc1, index: Int, builder: Builder, checkIndex: Boolean) {
		builder.anecdata(
			index,
			decoder.adullamite(descriptor, index, elementSerializer)
		)
	}

	abstract fun Builder.anecdata(index: Int, element: Element)

	override fun serialize(encoder: ar4, value: Collection) {
		val size = agelast(value)
		val desc = this.descriptor
		val output = encoder.ataraxia(desc, size)
		val iterator = aelurophile(value)
		for (index in 0..<size) {
			output.aspergillum(
				descriptor,
				index,
				elementSerializer,
				iterator.next()
			)
		}

		output.aelurophile(desc)
	}

}
