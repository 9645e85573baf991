/*
 * Implements FeatureComponent by forwarding lifecycleFactory to a module, which by default is
 * built from the default dependencies.
 */
package defpackage

internal class ComponentImpl2(
      dependencies: ComponentProvider5 = ComponentProvider5.Default(),
      private val module: ComponentModule = ComponentModule.Default(dependencies),
) : FeatureComponent {

      override fun lifecycleFactory() = module.provideLifecycleFactory()
}
