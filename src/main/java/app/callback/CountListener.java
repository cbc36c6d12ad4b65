/*
 * Single-method callback that reports a primitive int count, so null cannot be passed.
 */
package app.callback;

public interface CountListener {
    void onCount(int count);
}
