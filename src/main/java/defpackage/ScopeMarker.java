/*
 * Marker subinterface that adds no methods, so its implementers are simply Scopes.
 */
package defpackage;

public interface ScopeMarker extends Scope {
}
