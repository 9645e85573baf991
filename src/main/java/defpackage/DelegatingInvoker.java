/*
 * Invokable whose invoke result is whatever ObjectHolder.getObject returns for the held holder.
 */
package defpackage;

class DelegatingInvoker implements Invokable {
   
   public final ObjectHolder holder;

   public DelegatingInvoker(ObjectHolder holder) {
      this.holder = holder;
   }

   @Override
   public Object invoke() {
      return ObjectHolder.getObject(holder);
   }
}
