/*
 * Adapts a ProviderRegistry.Factory to JsonProvider; each invoke returns
 * ProviderRegistry.Factory.create applied to the stored factory.
 */
package defpackage;

class ProviderInvoker implements JsonProvider {
   public final ProviderRegistry.Factory factory;

   public ProviderInvoker(ProviderRegistry.Factory factory) {
      this.factory = factory;
   }

   @Override
   public Object invoke() {
      return ProviderRegistry.Factory.create(this.factory);
   }
}
