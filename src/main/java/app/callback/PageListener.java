package app.callback;

/**
 * Both outcomes carry an int code, so callers can branch on it.
 */
public interface PageListener {
    void onPageLoaded(int code, String content);

    void onPageError(int code, String error);
}
