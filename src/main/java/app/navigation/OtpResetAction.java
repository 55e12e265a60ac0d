/*
 * Callback that, on each invoke, asks the KYC view model to load by ID, navigates to the settings
 * route and then resets the OTP view model's state. Both switch branches are the same, so the
 * variant changes nothing in behaviour.
 */
package app.navigation;

import com.synovik.kyc.KYCIntent;
import com.synovik.kyc.KYCViewModel;
import com.synovik.otp.OTPIntent;
import com.synovik.otp.OTPViewmodel;
import com.talleren.common.SettingsRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OtpResetAction implements Function0 {
    public final int variant;
    public final KYCViewModel kycViewModel;
    public final androidx.navigation.NavHostController navController;
    public final OTPViewmodel otpViewmodel;

    public OtpResetAction(KYCViewModel kycViewModel, androidx.navigation.NavHostController navController, OTPViewmodel otpViewmodel, int variant) {
        this.variant = variant;
        this.kycViewModel = kycViewModel;
        this.navController = navController;
        this.otpViewmodel = otpViewmodel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // GetByID is sent first, so the KYC load is requested before navigation.
                // SettingsScreenContent also sends GetByID each time it composes.
                this.kycViewModel.processIntent(KYCIntent.GetByID.INSTANCE);
                this.navController.navigate(SettingsRoute.INSTANCE, null, null);
                this.otpViewmodel.otpIntent(OTPIntent.ResetState.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.kycViewModel.processIntent(KYCIntent.GetByID.INSTANCE);
                this.navController.navigate(SettingsRoute.INSTANCE, null, null);
                this.otpViewmodel.otpIntent(OTPIntent.ResetState.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
