/*
 * Single-method callback for reporting that some work has finished.
 */
package com.alrozo.beebell.Activities;

public interface CompletionCallback {
    void onComplete();
}
