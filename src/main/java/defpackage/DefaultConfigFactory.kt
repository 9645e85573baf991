/*
 * Supplies ServiceDelegate as the ServiceConfig that factory() returns to ComponentHolder2.
 */
package defpackage

/** ServiceConfig holder2. */
public object DefaultConfigFactory : ComponentHolder2<ServiceConfig>() {

    override fun factory(): ServiceConfig = ServiceDelegate()
}
