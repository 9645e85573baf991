/*
 * Final subclass of BaseRecord with no body; it adds no state or behaviour.
 */
package defpackage;

public final class DefaultBase extends BaseRecord {
}
