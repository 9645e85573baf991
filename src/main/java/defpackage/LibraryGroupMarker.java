/*
 * Empty package-private marker interface restricted to library-group scope.
 */
package defpackage;

@RestrictToLibraryGroup(RestrictToLibraryGroup.Scope.LIBRARY_GROUP)
interface LibraryGroupMarker {}
