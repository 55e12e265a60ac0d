/*
 * Wraps one of two list-building calls as a single-argument function whose argument is cast to
 * w_2. The kind given to the constructor picks the helper: kind 0 fills the w_2 argument from the
 * account sheet with an Accounts target, and any other kind uses the channel sheet with a
 * PayChannel target. The items, target, callback and g0_2 are captured once and passed unchanged
 * on every call.
 */
package com.talleren.wallet.components;

import G.w_2;

import c0.g0_2;

import com.talleren.data.model.response.Accounts;
import com.talleren.data.model.response.PayChannel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AccountChannelSelectAction implements Function1 {
    public final int kind;
    public final List items;
    public final Object target;
    public final Function1 onSelect;
    public final g0_2 state;

    public AccountChannelSelectAction(List list, Object obj, Function1 function1, g0_2 mutableState2, int i) {
        this.kind = i;
        this.items = list;
        this.target = obj;
        this.onSelect = function1;
        this.state = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        w_2 scope = (w_2) obj;
        switch (i) {
            case 0:
                // Kind 0 casts target to Accounts and any other kind casts it to PayChannel, so a
                // target of the wrong type throws ClassCastException.
                Accounts selectedAccount = (Accounts) this.target;
                Function1 onSelect = this.onSelect;
                return AccountBottomSheetKt$ChooseAccountModal$5.populateLazyList(items, selectedAccount, onSelect, state, scope);
            default:
                PayChannel selectedItem = (PayChannel) this.target;
                Function1 onSelect2 = this.onSelect;
                return ChannelBottomSheetKt$ChooseChannelModal$5.populateLazyList(items, selectedItem, onSelect2, state, scope);
        }
    }
}
