/*
 * Declares callbacks that each take a DivView plus some mix of an expression resolver, view,
 * action, selection, variable, patch, data or plain values, together with a shared NONE listener.
 * NONE implements every method by forwarding its arguments unchanged to the same-named static
 * method in TransitionListenerDefaults, passing itself first. Its behaviour is therefore whatever
 * those defaults do. The interface declares no default methods, so any other implementer must
 * provide all of them. The annotations on each method state which arguments callers may pass as
 * null.
 */
package defpackage;

import android.view.View;

@StableMarker2
public interface TransitionListener2 {

  /**
   * Holds no fields, so one instance serves every caller; passing this lets each default method
   * see the listener it was invoked for.
   */
  TransitionListener2 NONE =
      new TransitionListener2() {
        @Override
        public void onFloatChanged(DivView view, View currentView, Float value) {
          // value is forwarded as given, null included, since the interface allows a null Float.
          TransitionListenerDefaults.onFloatChanged(this, view, currentView, value);
        }

        @Override
        public void onActionFlag(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivAction action,
            boolean value) {
          // Like every NONE method, it adds no checks of its own; argument validation, if any,
          // happens in the defaults.
          TransitionListenerDefaults.onActionFlag(this, view, expressionResolver, currentView, action, value);
        }

        @Override
        public void onIndexedString(
            DivView view,
            ExpressionResolver expressionResolver,
            DivVariable variable,
            int index,
            String name) {
          TransitionListenerDefaults.onIndexedString(this, view, expressionResolver, variable, index, name);
        }

        @Override
        public void onActionView(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivAction action) {
          TransitionListenerDefaults.onActionView(this, view, expressionResolver, currentView, action);
        }

        @Override
        public void onActionString(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivAction action,
            String name) {
          TransitionListenerDefaults.onActionString(this, view, expressionResolver, currentView, action, name);
        }

        @Override
        public void onSelection(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivSelection action) {
          TransitionListenerDefaults.onSelection(this, view, expressionResolver, currentView, action);
        }

        @Override
        public void onIndexAction(
            DivView view,
            ExpressionResolver expressionResolver,
            int index,
            String sectionName,
            DivAction divAction) {
          TransitionListenerDefaults.onIndexAction(this, view, expressionResolver, index, sectionName, divAction);
        }

        @Override
        public void onViewAction(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivAction action) {
          TransitionListenerDefaults.onViewAction(this, view, expressionResolver, currentView, action);
        }

        @Override
        public void onRootAttached(DivView view) {
          TransitionListenerDefaults.onRootAttached(this, view);
        }

        @Override
        public void onRootDetached(DivView view) {
          TransitionListenerDefaults.onRootDetached(this, view);
        }

        @Override
        public void onSimpleAction(DivView view, DivAction data) {
          TransitionListenerDefaults.onSimpleAction(this, view, data);
        }

        @Override
        public void onSelectionString(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivSelection action,
            String variableName) {
          TransitionListenerDefaults.onSelectionString(this, view, expressionResolver, currentView, action, variableName);
        }

        @Override
        public void onIndexedAction(
            DivView view,
            ExpressionResolver expressionResolver,
            int index,
            DivAction action) {
          TransitionListenerDefaults.onIndexedAction(this, view, expressionResolver, index, action);
        }

        @Override
        public void onActionStringView(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivAction action,
            String variableName) {
          TransitionListenerDefaults.onActionStringView(this, view, expressionResolver, currentView, action, variableName);
        }

        @Override
        public void onIntValue(DivView view, int value) {
          TransitionListenerDefaults.onIntValue(this, view, value);
        }

        @Override
        public void onActionFlagView(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivAction action,
            boolean updateVariables) {
          TransitionListenerDefaults.onActionFlagView(this, view, expressionResolver, currentView, action, updateVariables);
        }

        @Override
        public void onPatch(
            DivView view,
            DivPatch divPatch,
            String id,
            String destination) {
          // destination may be null here and is forwarded unchanged.
          TransitionListenerDefaults.onPatch(this, view, divPatch, id, destination);
        }

        @Override
        public void onActionWithName(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivAction action,
            String name) {
          TransitionListenerDefaults.onActionWithName(this, view, expressionResolver, currentView, action, name);
        }

        @Override
        public void onActionToggle(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivAction action,
            boolean value) {
          TransitionListenerDefaults.onActionToggle(this, view, expressionResolver, currentView, action, value);
        }

        @Override
        public void onActionClick(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivAction action) {
          TransitionListenerDefaults.onActionClick(this, view, expressionResolver, currentView, action);
        }

        @Override
        public void onVariableView(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivVariableItem variable) {
          TransitionListenerDefaults.onVariableView(this, view, expressionResolver, currentView, variable);
        }

        @Override
        public void onVariableViewString(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivVariableItem variable,
            String name) {
          TransitionListenerDefaults.onVariableViewString(this, view, expressionResolver, currentView, variable, name);
        }

        @Override
        public void onRangeAction(
            DivView view,
            ExpressionResolver expressionResolver,
            DivRangeItem action,
            int fromIndex,
            int toIndex,
            String name) {
          TransitionListenerDefaults.onRangeAction(this, view, expressionResolver, action, fromIndex, toIndex, name);
        }

        @Override
        public void onActionDetached(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivAction action) {
          TransitionListenerDefaults.onActionDetached(this, view, expressionResolver, currentView, action);
        }

        @Override
        public void onDataChanged(
            DivView divView,
            DivData oldData,
            DivData newData,
            String parentId,
            String changeType) {
          // Both data arguments and changeType may be null and are passed through as received.
          TransitionListenerDefaults.onDataChanged(this, divView, oldData, newData, parentId, changeType);
        }

        @Override
        public void onActionPressed(
            DivView view,
            ExpressionResolver expressionResolver,
            View currentView,
            DivAction action) {
          TransitionListenerDefaults.onActionPressed(this, view, expressionResolver, currentView, action);
        }
      };

  /**
   * value is a boxed Float that may be null; view and currentView carry no nullness annotation.
   */
  void onFloatChanged(DivView view, View currentView, @Nullable Float value);

  /**
   * Shares its parameter list with onActionFlagView and onActionToggle, so only the method called
   * tells these cases apart.
   */
  void onActionFlag(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, @NonNull View currentView,
                    @NonNull DivAction action, boolean value);

  /**
   * name must be non-null and is further marked Identifier.
   */
  void onIndexedString(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, @NonNull DivVariable variable,
                       int index, @NonNull @Identifier String name);

  /**
   * Shares its parameter list with onViewAction, onActionClick, onActionDetached and
   * onActionPressed; implementers rely on the method name alone to distinguish them.
   */
  void onActionView(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, @NonNull View currentView,
                    @NonNull DivAction action);

  /**
   * Same shape as onActionStringView and onActionWithName, differing only in method name and the
   * string parameter's name.
   */
  void onActionString(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, @NonNull View currentView,
                      @NonNull DivAction action, @NonNull String name);

  /**
   * Takes a DivSelection instead of a DivAction; onSelectionString adds a required variable name.
   */
  void onSelection(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, @NonNull View currentView,
                   @NonNull DivSelection action);

  /**
   * sectionName may be null, while the index and action are required.
   */
  void onIndexAction(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, int index,
                     @Nullable String sectionName, @NonNull DivAction divAction);

  void onViewAction(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, @NonNull View currentView,
                    @NonNull DivAction action);

  /**
   * Has no nullness annotations and takes only the view; onRootDetached is its counterpart.
   */
  void onRootAttached(DivView view);

  void onRootDetached(DivView view);

  /**
   * The lightest action callback, with no resolver or view and no nullness annotations.
   */
  void onSimpleAction(DivView view, DivAction data);

  void onSelectionString(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, @NonNull View currentView,
                         @NonNull DivSelection action, @NonNull String variableName);

  /**
   * Like onIndexAction but without a section name.
   */
  void onIndexedAction(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, int index,
      @NonNull DivAction action);

  void onActionStringView(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, @NonNull View currentView,
                          @NonNull DivAction action, @NonNull String variableName);

  /**
   * value is a primitive int, so it cannot be null.
   */
  void onIntValue(DivView view, int value);

  void onActionFlagView(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, @NonNull View currentView,
                        @NonNull DivAction action, boolean updateVariables);

  /**
   * id is required and carries RuntimeMarker; destination may be null.
   */
  void onPatch(@NonNull DivView view, @NonNull DivPatch divPatch, @RuntimeMarker @NonNull String id, @Nullable String destination);

  void onActionWithName(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, @NonNull View currentView,
                        @NonNull DivAction action, @NonNull String name);

  void onActionToggle(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, @NonNull View currentView,
                       @NonNull DivAction action, boolean value);

  void onActionClick(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver,
                          @NonNull View currentView, @NonNull DivAction action);

  /**
   * Takes a DivVariableItem instead of an action; onVariableViewString adds a required name.
   */
  void onVariableView(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver,
                          @NonNull View currentView, @NonNull DivVariableItem variable);

  void onVariableViewString(@NonNull DivView view,
                            @NonNull ExpressionResolver expressionResolver,
                            @NonNull View currentView,
                            @NonNull DivVariableItem variable,
                            @NonNull String name);

  /**
   * Both indices are plain ints with no stated ordering, and name is required and marked
   * Identifier.
   */
  void onRangeAction(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, @NonNull DivRangeItem action,
                     int fromIndex, int toIndex, @NonNull @Identifier String name);

  void onActionDetached(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, @NonNull View currentView,
                        @NonNull DivAction action);

  /**
   * oldData, newData and changeType may each be null, while the view and parentId must be present.
   */
  void onDataChanged(@NonNull DivView view, @Nullable DivData oldData, @Nullable DivData newData, @NonNull String parentId,
                     @Nullable String changeType);

  void onActionPressed(@NonNull DivView view, @NonNull ExpressionResolver expressionResolver, @NonNull View currentView,
                       @NonNull DivAction action);

}
