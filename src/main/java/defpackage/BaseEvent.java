/*
 * Empty abstract base type; subclasses supply all state and behavior.
 */
package defpackage;

public abstract class BaseEvent {
}
