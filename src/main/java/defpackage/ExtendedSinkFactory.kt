/*
 * Supplies ExtendedSink instances, and each create call constructs a new AnalyticsModule.
 */
package defpackage

object ExtendedSinkFactory : InstanceFactory<ExtendedSink>() {
    override fun create(): ExtendedSink = AnalyticsModule()
}
