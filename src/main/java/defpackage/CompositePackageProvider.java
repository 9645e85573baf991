/*
 * Merges a list of fragment providers into one provider, answering each query by asking every
 * provider in list order. doesNotContainPackage is true only when each provider is empty for the
 * name. collectPackageFragments and getPackageFragments append each provider's fragments into one
 * collection, keeping duplicates. getSubPackagesOf unions the sub-package names into a set. The
 * constructor stores the given list itself, so later changes to that list change what is
 * consulted.
 */
package defpackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

@SourceDebugInfo("SMAP\nCompositePackageFragmentProvider.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CompositePackageFragmentProvider.kt\norg/jetbrains/kotlin/descriptors/impl/CompositePackageFragmentProvider\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,63:1\n1734#2,3:64\n*S KotlinDebug\n*F\n+ 1 CompositePackageFragmentProvider.kt\norg/jetbrains/kotlin/descriptors/impl/CompositePackageFragmentProvider\n*L\n51#1:64,3\n*E\n")
public final class CompositePackageProvider implements CollectingFragmentProvider {
    public final List providers;

    public final String debugName;

    public CompositePackageProvider(List providers, String debugName) {
        ParameterChecks.checkNotNull(providers, "providers");
        ParameterChecks.checkNotNull(debugName, "debugName");
        this.providers = providers;
        this.debugName = debugName;
        // Leftover of a size comparison; the results are unused.
        providers.size();
        CollectionUtils.toSet((Iterable) providers).size();
    }

    @Override
    public boolean doesNotContainPackage(QualifiedName fqName) {
        ParameterChecks.checkNotNull(fqName, "fqName");
        Iterable allProviders = (Iterable) this.providers;
        boolean result = true;
        // A composite with no providers has no packages, so an empty list answers true at once.
        if ((allProviders instanceof Collection) && ((Collection) allProviders).isEmpty()) {
            return true;
        }
        Iterator iterator = allProviders.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            FragmentProvider provider = (FragmentProvider) iterator.next();
            // The first provider that is not empty for the name settles the answer as false. For
            // example, with three providers where only the second holds the package, the third is
            // never checked.
            if (!FragmentProviders.isEmptyFor(provider, fqName)) {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public void collectPackageFragments(QualifiedName fqName, Collection packageFragments) {
        ParameterChecks.checkNotNull(fqName, "fqName");
        ParameterChecks.checkNotNull(packageFragments, "packageFragments");
        for (FragmentProvider provider : (List<FragmentProvider>) this.providers) {
            FragmentProviders.collectFragments(provider, fqName, packageFragments);
        }
    }

    @Override
    public List getPackageFragments(QualifiedName fqName) {
        ParameterChecks.checkNotNull(fqName, "fqName");
        // Fragments gather into a fresh list in provider order, and a fragment offered by two
        // providers appears twice.
        ArrayList result = new ArrayList();
        for (FragmentProvider provider : (List<FragmentProvider>) this.providers) {
            FragmentProviders.collectFragments(provider, fqName, result);
        }
        return CollectionUtils.toList(result);
    }

    @Override
    public Collection getSubPackagesOf(QualifiedName fqName, UnaryFunction nameFilter) {
        ParameterChecks.checkNotNull(fqName, "fqName");
        ParameterChecks.checkNotNull(nameFilter, "nameFilter");
        // A set is used, so a sub-package name reported by two providers appears only once in the
        // result.
        HashSet result = new HashSet();
        for (FragmentProvider provider : (List<FragmentProvider>) this.providers) {
            result.addAll(provider.getSubPackagesOf(fqName, nameFilter));
        }
        return result;
    }

    @Override
    public String toString() {
        // Uses the name given at construction as the text form.
        return this.debugName;
    }
}
