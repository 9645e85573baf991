/*
 * Binary-retained annotation with no allowed targets, so it can only appear as an argument inside
 * other annotations; it names an index over the value strings, with optional orders and
 * uniqueness.
 */
package defpackage

@Target(allowedTargets = [])
@Retention(AnnotationRetention.BINARY)
annotation class SortedIndex(
    val name: String = "",
    val orders: Array<Order> = [],
    val unique: Boolean = false,
    vararg val value: String
) {
    enum class Order {
        ASC,
        DESC
    }
}
