/*
 * Single-method callback that hands over one boxed Boolean, which can be null.
 */
package app.callback;

public interface BooleanListener {
    void onResult(Boolean result);
}
