/*
 * An immutable pair of two strings, both fixed at construction, and either may be null.
 */
package app.compat;

public final class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
