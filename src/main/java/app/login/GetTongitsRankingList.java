/*
 * A TongitsIntent value carrying one int, rankType, which alone decides equality, hash and text.
 * Two GetTongitsRankingList(2) objects are equal and both print as
 * GetTongitsRankingList(rankType=2).
 */
package app.login;

import intents.TongitsIntent;

public final class GetTongitsRankingList extends TongitsIntent {
    public final int rankType;

    public GetTongitsRankingList(int rankType) {
        this.rankType = rankType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GetTongitsRankingList)) {
            return false;
        } else {
            GetTongitsRankingList that = (GetTongitsRankingList)other;
            return this.rankType == that.rankType;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so rankType 2 hashes to 2, in step with equals.
        return Integer.hashCode(this.rankType);
    }

    @Override
    public final String toString() {
        return "GetTongitsRankingList(rankType=" + this.rankType + ")";
    }
}
