/*
 * Derives a value from one State, picked by kind. Kind 0 keeps games whose hot flag is 1, while
 * kinds 1 and 2 and any other value delegate to Tongits screen helpers.
 */
package app.navigation;

import androidx.compose.runtime.State;

import com.quarevex.tongits.screen.TongitsScreenKt;
import com.talleren.data.model.response.GameData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class HotListProvider implements Function0 {

    public final int kind;
    public final State state;

    public HotListProvider(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // A new list is built on each call and keeps the source order. An empty iterable
                // yields an empty list, and an element that is not a GameData throws a
                // ClassCastException.
                Iterable iterable = (Iterable) state.getValue();

                ArrayList filtered = new ArrayList();
                for (Object next : iterable) {
                    if (((GameData) next).getHotFlag() == 1) {
                        filtered.add(next);
                    }
                }

                return filtered;
            case 1:
                return TongitsScreenKt.headerVisible(state);
            case 2:
                return TongitsScreenKt.balanceText(state);
            default:
                return TongitsScreenKt.roomList(state);
        }
    }
}
