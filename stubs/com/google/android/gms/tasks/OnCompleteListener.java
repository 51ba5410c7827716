package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' OnCompleteListener (not served): called with the finished
 * task (the stand-in Task, s5.g_2).
 */
public interface OnCompleteListener<TResult> {
    void onComplete(s5.g_2<TResult> task);
}
