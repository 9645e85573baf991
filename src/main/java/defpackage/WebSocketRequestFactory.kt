/*
 * Singleton factory whose create() builds a new ModuleComponent4 on each call.
 */
package defpackage

object WebSocketRequestFactory : InstanceFactory<ComponentInterface>() {

    override fun create(): ComponentInterface {
        return ModuleComponent4()
    }
}
