/*
 * Adds a nested-scroll callback carrying consumed and unconsumed deltas, the input type and a
 * consumed array.
 */
package defpackage;

import android.view.View;

public interface NestedScrollDispatcher extends NestedScrollHost {
	void onNestedScroll(
		@NonNull2 View target,
		int dxConsumed,
		int dyConsumed,
		int dxUnconsumed,
		int dyUnconsumed,
		int type,
		@NonNull2 int[] consumed
	);
}
