/*
 * Declares no members of its own; everything it has comes from ViewModelFactoryProvider.
 */
package defpackage

public interface MediaSessionHandle : ViewModelFactoryProvider
