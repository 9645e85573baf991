/*
 * Wraps a MemberDescriptor and reads its name and visibility from that delegate on every call,
 * converting the delegate's visibility to a DescriptorVisibility first.
 */
package defpackage;

public abstract class DelegatingMemberDescriptor extends DescriptorVisibility {
   public final MemberDescriptor delegate;

   public DelegatingMemberDescriptor(MemberDescriptor delegate) {
      super();
      // Rejects a null delegate at construction.
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      this.delegate = delegate;
   }

   @NotNull
   @Override
   public MemberDescriptor getDelegate() {
      return this.delegate;
   }

   @NotNull
   @Override
   public String getName() {
      return this.getDelegate().getName();
   }

   @Override
   public DescriptorVisibility getVisibility() {
      DescriptorVisibility visibility = VisibilityConverter.toDescriptorVisibility(this.getDelegate().getVisibility());
      // Fails if the conversion yields null.
      Intrinsics.checkNotNullExpressionValue(visibility, "toDescriptorVisibility(...)");
      return visibility;
   }
}
