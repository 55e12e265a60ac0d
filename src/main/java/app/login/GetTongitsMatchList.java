/*
 * A field-free TongitsIntent kept as the shared INSTANCE. equals accepts any GetTongitsMatchList,
 * so hashCode returns one fixed constant to stay consistent with it.
 */
package app.login;

import intents.TongitsIntent;

public final class GetTongitsMatchList extends TongitsIntent {
    public static final GetTongitsMatchList INSTANCE = new GetTongitsMatchList();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof GetTongitsMatchList;
    }

    @Override
    public final String toString() {
        return "GetTongitsMatchList";
    }

    @Override
    public final int hashCode() {
        return -715527031;
    }
}
