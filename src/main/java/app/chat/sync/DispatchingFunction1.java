/*
 * Packs one of several callbacks into a single Function1: the kind chosen at construction decides
 * which target invoke calls. The five stored values are passed through together with the invoke
 * argument. Kinds 0 to 4 each forward to a fixed function. Any other kind treats the argument as a
 * completion error and tears down a connection, releases its slot and decrements a counter for the
 * endpoint.
 */
package app.chat.sync;

import app.chat.model.ChatPayload;
import app.compat.ImageTaskHolder;
import app.dispatch2.ComposeScope;
import app.errors.ThrowableUtils;
import app.jalrivel.ConnectionHandle;
import app.jalrivel.ConnectionKey;
import app.layout.BoxScope;
import app.runtime.ViewHolder;
import app.section.SectionState;
import app.transaction.TransactionFilter;

import com.quarevex.rewards.sections.ExclusiveRewardsCardItemsKt;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.common.viewmodels.RewardsViewModel;
import com.talleren.feature.transaction.ui.section.TransactionSectionKt;
import com.talleren.ui.section.account.AccountBalanceSectionKt;
import com.talleren.ui.section.auth.SignUpScreenContentKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchingFunction1 implements Function1 {
    /**
     * Picks the branch in invoke. Values 0 to 4 select a fixed target, and any other value runs
     * the connection teardown.
     */
    public final int kind;
    public final Object context;
    public final Object viewModel;
    public final Object extra;
    public final Object text;
    public final Object callback;

    /**
     * Fixes kind to 2 and stores text in the text field and state in viewModel, which are the
     * slots case 2 reads. Callers can therefore pass the arguments in the same order
     * transactionSectionColumn takes them.
     */
    public DispatchingFunction1(TransactionFilter filter, SectionState state, Function2 onEvent, String text, Function1 callback) {
        this.kind = 2;
        this.context = filter;
        this.viewModel = state;
        this.extra = onEvent;
        this.text = text;
        this.callback = callback;
    }

    /**
     * Stores the five values in order as context, text, viewModel, extra and callback. Each branch
     * of invoke casts these fields to its own types, so values that do not fit the chosen kind
     * fail with ClassCastException only when invoke runs, not here.
     */
    public DispatchingFunction1(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.context = obj;
        this.text = obj2;
        this.viewModel = obj3;
        this.extra = obj4;
        this.callback = obj5;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause;
        switch (this.kind) {
            case 0:
                // The invoke argument arrives as the Continuation for loadLists, and whatever
                // loadLists returns is passed back unchanged.
                return MessageRepository.loadLists((IdResult) this.context, (String) this.text, (List) this.viewModel, (List) this.extra, (ChatPayload) this.callback, (Continuation) obj);
            case 1:
                // Cases 1 to 3 treat the invoke argument as a BoxScope. Case 4 treats it as the
                // new String value.
                return ExclusiveRewardsCardItemsKt.populateRewardsLazyRow((ArrayList) this.context, (ComposeScope) this.text, (RewardsViewModel) this.viewModel, (MainViewModel) this.extra, (ViewHolder) this.callback, (BoxScope) obj);
            case 2:
                return TransactionSectionKt.transactionSectionColumn((TransactionFilter) this.context, (SectionState) this.viewModel, (Function2) this.extra, (String) this.text, (Function1) this.callback, (BoxScope) obj);
            case 3:
                return AccountBalanceSectionKt.subMenuItemsLazyRow((Map) this.context, (Function0) this.text, (Function0) this.viewModel, (Function0) this.extra, (Function0) this.callback, (BoxScope) obj);
            case 4:
                return SignUpScreenContentKt.onMobileNumberChanged((ViewHolder) this.context, (ViewHolder) this.text, (ViewHolder) this.viewModel, (ViewHolder) this.extra, (ViewHolder) this.callback, (String) obj);
            default:
                // The argument here is a nullable Throwable. The endpoint's holder is read up
                // front so it can still be released if closing fails.
                io.ktor.utils.io.k readChannel = (io.ktor.utils.io.k) this.context;
                io.ktor.utils.io.k writeChannel = (io.ktor.utils.io.k) this.text;
                ConnectionHandle connectionHandle = (ConnectionHandle) this.viewModel;
                io.ktor.client.engine.cio.p_2 endpoint = (io.ktor.client.engine.cio.p_2) this.extra;
                ImageTaskHolder imageTaskHolder = endpoint.e;
                ConnectionKey connectionKey = (ConnectionKey) this.callback;
                Throwable error = (Throwable) obj;
                // A null error means no failure, so a null cause is passed on to the close calls.
                // Otherwise the error is first unwrapped by ThrowableUtils.
                if (error != null) {
                    cause = ThrowableUtils.unwrap(error);
                } else {
                    cause = null;
                }
                // Close both channels and the connection, then release the connection slot.
                try {
                    readChannel.a(cause);
                    io.ktor.utils.io.E_2.a(writeChannel, cause);
                    connectionHandle.connection.close();
                } catch (Throwable closeError) {
                    // A failure while closing is passed to a static handler. If that handler
                    // throws too, the slot is released and the counter decremented before the
                    // error propagates, so neither step is skipped on that path.
                    try {
                        io.ktor.client.engine.cio.s_2.a.k(closeError);
                    } catch (Throwable reportError) {
                        imageTaskHolder.releaseConnection(connectionKey);
                        io.ktor.client.engine.cio.p_2.k.decrementAndGet(endpoint);
                        throw reportError;
                    }
                }
                // Reached after a normal close or a handled close failure. Each path releases the
                // slot and decrements the counter exactly once, which is why the inner catch does
                // both only when it rethrows.
                imageTaskHolder.releaseConnection(connectionKey);
                io.ktor.client.engine.cio.p_2.k.decrementAndGet(endpoint);
                return Unit.INSTANCE;
        }
    }
}
