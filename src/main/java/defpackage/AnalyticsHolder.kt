/*
 * Holds a shared FirebaseAnalytics reference marked volatile, null until assigned, and a lock
 * object.
 */
package defpackage

import com.google.firebase.analytics.FirebaseAnalytics

@Volatile
var analytics: FirebaseAnalytics? = null

val lock = Any()
