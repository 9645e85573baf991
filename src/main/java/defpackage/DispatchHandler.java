/*
 * Adds to PackageFragment2 a check for a qualified name and a way to add fragments under it.
 */
package defpackage;

import java.util.Collection;

public interface DispatchHandler extends PackageFragment2 {

  boolean containsPackage(@NonNullParam QualifiedName fqName);

  void addFragments(@NonNullParam QualifiedName fqName, @NonNullParam Collection<PackageFragment> packageFragments);
}
