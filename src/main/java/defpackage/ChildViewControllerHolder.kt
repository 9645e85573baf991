package defpackage

/**
 * A type wrapping an instance of ChildViewController implementation.
 */
public interface ChildViewControllerHolder : MediaSessionHandle {
    public fun childViewController(): ChildViewController
}
