package defpackage

/**
 * Creates the callable implementation matching the visited function or property descriptor.
 */
internal open class uv1(
    internal val container: wf8
) : x92<ee8<*>?, Unit>() {

    /**
     * Function descriptors always map to cg8, whatever their shape.
     */
    override fun amnicolist(descriptor: oe6, data: Unit): ee8<*> {
        return cg8(container, descriptor)
    }

    override fun aliped(descriptor: lyc, data: Unit): ee8<*> {
        // The implementation depends on mutability and on how many accessors are present.
        var accessors = 0
        // Each accessor present adds one, so the count is only ever 0, 1 or 2.
        descriptor.balneation()?.let { accessors++ }
        descriptor.bathmism()?.let { accessors++ }
        // bartizan() picks one family of implementations; the accessor count then picks the member
        // within it.
        return if (descriptor.bartizan()) {
            when (accessors) {
                0 -> pg8(container, descriptor)
                1 -> sg8(container, descriptor)
                2 -> vg8(container, descriptor)
                else -> throw zk8("Unsupported property: $descriptor")
            }
        } else {
            when (accessors) {
                0 -> nh8(container, descriptor)
                1 -> rh8(container, descriptor)
                2 -> vh8(container, descriptor)
                else -> throw zk8("Unsupported property: $descriptor")
            }
        }
    }
}
