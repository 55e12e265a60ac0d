package app.login;

import ab.c_2;

/**
 * Stateless marker with one shared INSTANCE. Any instance equals any other.
 */
public final class GetTongitsRankingConfig extends c_2 {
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
