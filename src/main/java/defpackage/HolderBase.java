package defpackage;

/**
 * Abstract class without members; it can only be extended.
 */
public abstract class HolderBase {
}
