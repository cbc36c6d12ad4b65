/*
 * Single-method callback that passes a boxed Boolean flag, which can be null.
 */
package app.callback;

public interface FlagListener {
    void onFlag(Boolean flag);
}
