/*
 * Public marker interface that only inherits ViewModelSource and adds no members.
 */
package defpackage

public interface Reportable : ViewModelSource
