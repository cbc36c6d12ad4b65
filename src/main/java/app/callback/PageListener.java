package app.callback;

/**
 * A tapped row of the documents or integrated-data list, given as its icon resource and title.
 */
public interface PageListener {
    void onDocumentSelected(int icon, String title);

    void onIntegratedSelected(int icon, String title);
}
