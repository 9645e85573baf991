/*
 * Declares fifteen bindings, each exposing one concrete handler type as ActionHandlerContract. The
 * methods have no bodies; each only pairs a parameter type with the shared return type, and every
 * one carries the same MethodOnly and FlattenOption annotations. Because all bindings return the
 * same type, the parameter type is what tells them apart, so a new handler would take one more
 * method of this exact shape.
 */
package defpackage

@BindingModule
interface ImplBinder {

    @MethodOnly
    @FlattenOption
    fun bindArrayInsertHandler(impl: ArrayInsertActionHandler): ActionHandlerContract

    @MethodOnly
    @FlattenOption
    fun bindUrlActionHandler(impl: UrlActionHandler): ActionHandlerContract

    @MethodOnly
    @FlattenOption
    fun bindActionHandler2(impl: ActionHandler2): ActionHandlerContract

    @MethodOnly
    @FlattenOption
    fun bindVariableActionHandler(impl: VariableActionHandler): ActionHandlerContract

    @MethodOnly
    @FlattenOption
    fun bindActionHandler(impl: ActionHandler): ActionHandlerContract

    @MethodOnly
    @FlattenOption
    fun bindClearFocusHandler(impl: ClearFocusActionHandler): ActionHandlerContract

    @MethodOnly
    @FlattenOption
    fun bindArrayRemoveHandler(impl: ArrayRemoveActionHandler): ActionHandlerContract

    @MethodOnly
    @FlattenOption
    fun bindCopyToClipboardHandler(impl: CopyToClipboardActionHandler): ActionHandlerContract

    @MethodOnly
    @FlattenOption
    fun bindScrollHandler(impl: ScrollActionHandler): ActionHandlerContract

    @MethodOnly
    @FlattenOption
    fun bindTimerHandler(impl: TimerActionHandler): ActionHandlerContract

    @MethodOnly
    @FlattenOption
    fun bindSubmitHandler(impl: SubmitActionHandler): ActionHandlerContract

    @MethodOnly
    @FlattenOption
    fun bindArraySetHandler(impl: ArraySetActionHandler): ActionHandlerContract

    @MethodOnly
    @FlattenOption
    fun bindVideoHandler(impl: VideoActionHandler): ActionHandlerContract

    @MethodOnly
    @FlattenOption
    fun bindStoredValueHandler(impl: StoredValueActionHandler): ActionHandlerContract

    @MethodOnly
    @FlattenOption
    fun bindFocusHandler(impl: FocusActionHandler): ActionHandlerContract
}
