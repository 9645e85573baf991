/*
 * Represents a named package that has no contents. Annotations, subpackages and classes are empty
 * lists, findAnnotation returns null, and the fragment is never deprecated. Its identity is its
 * FqName alone: equals and hashCode both use it, so two fragments with the same name are
 * interchangeable as map keys or set members.
 */
package defpackage;

import java.util.Collection;
import java.util.List;

public final class EmptyPackageFragment extends BaseDescriptor implements PackageFragment {

    public final FqName fqName;

    public EmptyPackageFragment(FqName fqName) {
        // Rejects a null name at construction, so getFqName never returns null.
        RuntimeChecks.checkNotNullParameter(fqName, "fqName");
        this.fqName = fqName;
    }

    @Override
    @NonNull
    public FqName getFqName() {
        return this.fqName;
    }

    @Override
    public AnnotationElement findAnnotation(FqName fqName) {
        // The argument is still checked for null even though no annotation is ever found.
        RuntimeChecks.checkNotNullParameter(fqName, "fqName");
        return null;
    }

    @Override
    @NonNull
    public List<AnnotationElement> getAnnotations() {
        return CollectionHelpers.emptyList();
    }

    @Override
    @NonNull
    public Collection<PackageFragment> getSubPackages() {
        return CollectionHelpers.emptyList();
    }

    @Override
    public Collection getClasses(Function1 nameFilter) {
        RuntimeChecks.checkNotNullParameter(nameFilter, "nameFilter");
        return CollectionHelpers.emptyList();
    }

    public int hashCode() {
        // Kept consistent with equals, which also compares only the FqName.
        return getFqName().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EmptyPackageFragment) {
            return RuntimeChecks.areEqual(getFqName(), ((EmptyPackageFragment) obj).getFqName());
        }
        return false;
    }

    public String toString() {
        String name = EmptyPackageFragment.class.getName();
        // For example, this gives "defpackage.EmptyPackageFragment: " followed by the name.
        return name + ": " + getFqName();
    }

    @Override
    public boolean isDeprecated() {
        return false;
    }
}
