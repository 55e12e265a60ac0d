/*
 * Holds the OpenMetaRunnable that created it, set as the article fragment's result callback.
 */
package app.chat.cards;

public final class PickerCallback {
    public final OpenMetaRunnable source;

    public PickerCallback(OpenMetaRunnable source) {
        this.source = source;
    }
}
