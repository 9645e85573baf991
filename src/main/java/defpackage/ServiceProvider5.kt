/*
 * Each default method fetches its service from a global singleton at call time, and Impl uses them
 * unchanged.
 */
package defpackage

interface ServiceProvider5 {
    fun router(): GlobalRouter = ServiceLocator.instance.router()
    fun localMedia(): LocalMediaProvider = ServiceRegistry.instance.get().localMedia()
    fun account(): VkAccountManager = RendererSource.instance.get().account()
    fun flow(): FlowSource = ServiceRegistry.instance.get().flow()

    class Impl : ServiceProvider5
}
