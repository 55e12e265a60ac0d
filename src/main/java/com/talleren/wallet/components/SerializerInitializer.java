/*
 * Supplies values on demand through a no-argument function, with the kind fixed at construction
 * picking one of thirty cases. The cases return no-op actions from the spin, withdraw and Tongits
 * dialogs, Unit, a few newly built objects, the current time, null, or a serializer for one of the
 * route classes. The n2_2 constructor ignores its argument and fixes kind 5. Each call computes
 * its value again, so cases that use new return a distinct instance every time.
 */
package com.talleren.wallet.components;

import Ge.k;
import Ge.l;

import Pd.e_2;

import Sd.a_2;

import Xe.W;

import com.quarevex.tongits.sections.dialog.TongitsDialogKt;
import com.talleren.common.AccountNickNameRoute;
import com.talleren.common.AccountRoute;
import com.talleren.common.BankAccountRoute;
import com.talleren.common.BetHistoryRoute;
import com.talleren.common.ChangePasswordOutSideRoute;
import com.talleren.common.ChangePasswordRoute;
import com.talleren.common.ChangePhoneNumberRoute;
import com.talleren.common.ChangeWithdrawPasswordRoute;
import com.talleren.common.CompletedKYC;
import com.talleren.common.GCashRoute;
import com.talleren.common.GameRoute;
import com.talleren.common.GoGameAll;
import com.talleren.common.HistoryRoute;
import com.talleren.common.HomeRoute;

import app.compat.n2_2;

import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SerializerInitializer implements Function0 {
    public final int kind;

    public SerializerInitializer(int i) {
        this.kind = i;
    }

    /**
     * The argument is not stored; only its type tells this constructor apart from the int one.
     */
    public SerializerInitializer(n2_2 owner) {
        this.kind = 5;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SpinDialogKt.invokeTheWheelNoOp();
            case 1:
                return SpinDialogKt.invokeSpinDialogNoOp();
            case 2:
                return SpinDialogKt.invokeSpinDialogNoOpLambda();
            case 3:
                return SpinSuccessDialogKt.emptyUnitAction();
            case 4:
                return WithdrawSummaryDialogKt.noOpAction();
            case 5:
                // Reading the static field makes sure its class is initialised.
                int ignored = l.a;
                // Builds a new k with 100 on every call.
                return new k(100);
            case 6:
                // Reading the static field makes sure its class is initialised.
                TimeZone zone = a_2.a;
                // Reads the clock at call time and boxes the milliseconds, so each call returns
                // the current value rather than one fixed at construction.
                return Long.valueOf(System.currentTimeMillis());
            case 7:
                return new W();
            case 8:
                // Kind 8 yields null, so callers of this kind must handle a null result.
                return null;
            case 9:
                return new e_2();
            case 10:
                return TongitsDialogKt.noOpFirst();
            case 11:
                return TongitsDialogKt.noOpSecond();
            case 12:
                return TongitsDialogKt.noOpThird();
            case 13:
                // Kinds 13, 14 and 15 all return Unit.INSTANCE and do nothing else.
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                // Kinds 16 to 28 each return the serializer of one route class.
                return AccountNickNameRoute.createSerializer();
            case 17:
                return AccountRoute.createSerializer();
            case 18:
                return BankAccountRoute.createSerializer();
            case 19:
                return BetHistoryRoute.createSerializer();
            case 20:
                return ChangePasswordOutSideRoute.createSerializer();
            case 21:
                return ChangePasswordRoute.createSerializer();
            case 22:
                return ChangePhoneNumberRoute.createSerializer();
            case 23:
                return ChangeWithdrawPasswordRoute.createSerializer();
            case 24:
                return CompletedKYC.createSerializer();
            case 25:
                return GCashRoute.createSerializer();
            case 26:
                return GameRoute.createSerializer();
            case 27:
                return GoGameAll.createSerializer();
            case 28:
                return HistoryRoute.createSerializer();
            // Kind 29 and any value outside 0 to 28, negatives included, fall through to the
            // HomeRoute serializer.
            default:
                return HomeRoute.createSerializer();
        }
    }
}
