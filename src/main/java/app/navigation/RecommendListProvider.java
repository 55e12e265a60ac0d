/*
 * Derives a value from one MutableState chosen by kind. Kind 0 keeps games whose recommend flag is
 * 1, and kinds 1 to 7 delegate to Tongits, leaderboard, tournament and sign-up helpers. Any other
 * kind returns the sign-up password check.
 */
package app.navigation;

import androidx.compose.runtime.MutableState;

import com.quarevex.tongits.screen.TongitsScreenKt;
import com.quarevex.tongits.sections.leaderboard.LeaderBoardSectionKt;
import com.quarevex.tongits.sections.tounament.JoinTournamentKt;
import com.quarevex.tongits.sections.tounament.TournamentItemKt;
import com.talleren.data.model.response.GameData;
import com.talleren.ui.section.auth.SignUpScreenContentKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class RecommendListProvider implements Function0 {

    public final int kind;
    public final MutableState state;

    public RecommendListProvider(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is read on each call, so the result follows the list the state
                // currently holds.
                Iterable iterable = (Iterable) state.getValue();
                ArrayList filtered = new ArrayList();
                for (Object next : iterable) {
                    // Only the exact value 1 passes. Flags 1, 0, 2 keep just the first game, and
                    // the kept games stay in their source order.
                    if (((GameData) next).getRecommendFlag() == 1) {
                        filtered.add(next);
                    }
                }
                return filtered;
            case 1:
                return TongitsScreenKt.selectedTab(state);
            case 2:
                return TongitsScreenKt.selectedPage(state);
            case 3:
                return LeaderBoardSectionKt.rankingList(state);
            case 4:
                return LeaderBoardSectionKt.myRanking(state);
            case 5:
                return JoinTournamentKt.canJoin(state);
            case 6:
                return TournamentItemKt.remainingTime(state);
            case 7:
                return SignUpScreenContentKt.isSignUpEnabled(state);
            // The default branch covers 8 and every value outside 0 to 7, including negatives.
            default:
                return SignUpScreenContentKt.isPasswordValid(state);
        }
    }
}
