/*
 * Acts as an annotation set that recognises exactly one name. findAnnotation returns MATCH for a
 * name equal to fqNameToMatch and null for any other, and hasAnnotation uses the shared default
 * built on findAnnotation. isEmpty reports false even though iteration yields no elements.
 */
package defpackage;

import java.util.Iterator;

final class FqNameMatcher implements AnnotationSet {

    public final FqName fqNameToMatch;

    public FqNameMatcher(FqName fqNameToMatch) {
        RuntimeChecks.checkNotNullParameter(fqNameToMatch, "fqNameToMatch");
        this.fqNameToMatch = fqNameToMatch;
    }

    @Override // defpackage.AnnotationSet
    public AnnotationResult findAnnotation(FqName fqName) {
        RuntimeChecks.checkNotNullParameter(fqName, "fqName");
        return RuntimeChecks.areEqual(fqName, this.fqNameToMatch) ? AnnotationResult.MATCH : null;
    }

    @Override // defpackage.AnnotationSet
    public boolean hasAnnotation(FqName fqName) {
        return AnnotationSet.Defaults.hasAnnotation(this, fqName);
    }

    @Override // defpackage.AnnotationSet
    public boolean isEmpty() {
        return false;
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        // A fresh iterator over an empty list, so a for-each loop over this set does nothing.
        return CollectionHelpers.emptyList().iterator();
    }
}
