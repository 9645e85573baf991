/*
 * Wraps a Java Class object and reports which JVM primitive type it stands for. The annotations
 * collection is created at construction. The deprecated flag defaults to false.
 */
package defpackage;

import java.util.Collection;

public final class ReflectClassType extends ReflectElement implements TypedValue3 {
   public final Class<?> reflectType;
   public final Collection<ClassDescriptor> annotations;
   public boolean deprecated;

   public ReflectClassType(Class<?> reflectType) {
      super();
      Intrinsics.checkNotNullParameter(reflectType, "reflectType");
      this.reflectType = reflectType;
      this.annotations = CacheEntryHolder.<ClassDescriptor>createCollection();
   }

   @Override
   public boolean isDeprecated() {
      return this.deprecated;
   }

   @Override
   @NotNull
   public Class<?> getReflectType() {
      return this.reflectType;
   }

   @Override
   @NotNull
   public Collection<ClassDescriptor> getAnnotations() {
      return this.annotations;
   }

   @Override
   @Nullable
   public JvmPrimitiveType getType() {
      // void has no primitive type
      if (Intrinsics.areEqual(this.getReflectType(), Void.TYPE)) {
         return null;
      } else {
         // Any other class is looked up in PrimitiveTypes by its Class name, for example "int" for
         // Integer.TYPE. The result is used directly, without a null check.
         ReflectPrimitiveDesc primitiveDesc = PrimitiveTypes.get(this.getReflectType().getName());
         return primitiveDesc.getPrimitiveType();
      }
   }
}
