/*
 * Turns reports of on-screen views into setVisible calls on VisibilityAware views. Each report is
 * filtered to DivContainerBase entries, and each view is searched for its first VisibilityAware.
 * The result is compared with the previous set, so only views that appear or disappear are
 * notified. Earlier views and aware objects are held weakly, so tracking does not keep them alive.
 */
package defpackage

import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import java.util.WeakHashMap

public class PlayerViewsVisibilityChangeListener : VisibilityChangeListener {
    private var visibleReferences: Set<WeakReference<VisibilityAware>> = setOf()
    private var lastVisibleViews: WeakHashMap<View, DivDataContainer>? = null

    override fun onVisibilityChanged(visibleViews: Map<View, DivDataContainer>?) {
        // Skips a report equal to the last one.
        if (visibleViews == lastVisibleViews) return
        // A null or empty report hides every tracked view and resets the state.
        if (visibleViews == null || visibleViews.isEmpty()) {
            visibleReferences.forEach { it.get()?.setVisible(false) }
            visibleReferences = setOf()
            lastVisibleViews = WeakHashMap()
            return
        }
        val currentVisible = visibleViews.filter { it.value.div is DivContainerBase }
        val currentAware = currentVisible.keys.mapNotNull { findVisibilityAware(it) }.toSet()
        val lastAware = visibleReferences.mapNotNull { it.get() }.toSet()
        // For example, if the last set was {A} and the current one is {A, B}, only
        // B.setVisible(true) is called. A current set of {B} would instead call
        // A.setVisible(false).
        if (currentAware != lastAware) {
            currentAware.forEach { aware ->
                if (!lastAware.contains(aware)) {
                    aware.setVisible(true)
                }
            }
            lastAware.forEach { aware ->
                if (!currentAware.contains(aware)) {
                    aware.setVisible(false)
                }
            }
            visibleReferences = HashSet(currentAware.map { WeakReference(it) })
        }
        lastVisibleViews = WeakHashMap(visibleViews)
    }

    /**
     * Searches depth-first: it returns the view itself if it is aware, otherwise the first match
     * among its children in index order, otherwise null.
     */
    private fun findVisibilityAware(v: View): VisibilityAware? {
        if (v is VisibilityAware) return v
        if (v !is ViewGroup) return null
        for (i in 0 until v.childCount) {
            val child = v.getChildAt(i)
            val aware = findVisibilityAware(child)
            if (aware != null) {
                return aware
            }
        }
        return null
    }
}
