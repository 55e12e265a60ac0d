/*
 * A memberless TongitsIntent exposed as the single INSTANCE. Any two GetTongitsRankingConfig
 * objects compare equal, which is why hashCode is a fixed constant and toString a fixed name.
 */
package app.login;

import intents.TongitsIntent;

public final class GetTongitsRankingConfig extends TongitsIntent {
    public static final GetTongitsRankingConfig INSTANCE = new GetTongitsRankingConfig();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof GetTongitsRankingConfig;
    }

    @Override
    public final String toString() {
        return "GetTongitsRankingConfig";
    }

    @Override
    public final int hashCode() {
        return -135176034;
    }
}
