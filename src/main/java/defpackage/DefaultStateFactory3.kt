/*
 * Singleton factory whose create builds a new DependencyGraph3 on each call.
 */
package defpackage

public object DefaultStateFactory3 : StateFactory<ContentHolder3>() {

    override fun create(): ContentHolder3 = DependencyGraph3()
}
