/*
 * Supplies StatefulSource instances, and each create call constructs a new RepositoryModule.
 */
package defpackage

object StatefulSourceFactory : InstanceFactory<StatefulSource>() {
    override fun create(): StatefulSource = RepositoryModule()
}
