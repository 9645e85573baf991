/*
 * Empty abstract base class with no members; subclasses add all the state.
 */
package defpackage;

public abstract class BaseModel {}
