package defpackage

/**
 * Item identified by [routeId], or by the class name when no id is given.
 */
class RouteId(
    val routeId: String? = null
) : Item {
    /**
     * Without a routeId, all instances share one id, the class name.
     */
    override fun id() = routeId ?: RouteId::class.java.name
}
