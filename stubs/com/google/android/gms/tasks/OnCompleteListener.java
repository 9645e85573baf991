// Stand-in for Play services' OnCompleteListener (not served here).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
