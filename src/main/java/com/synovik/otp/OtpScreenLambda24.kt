/*
 * Draws the body of the one-time-password screen inside the padding that the enclosing scaffold
 * passes in. A dark, full-size column holds, in order: a reward banner row, a box with the
 * text-field section, an optional error message, an optional captcha dialog and a phone icon, then
 * a notice line, the verify button and a bottom-aligned footer box. Every layout node is opened
 * with startReusableNode and closed with endNode in strict nesting, so moving a child means moving
 * it between the matching start and end. Callbacks handed to children are cached in composer slots
 * inside keyed replace groups, so their identity stays stable across recompositions.
 */
package com.synovik.otp

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.synovik.otp.section.OTPTextFieldSectionKt
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.data.model.CaptchaModel
import com.talleren.designsystem.ColorKt
import com.talleren.designsystem.R
import com.talleren.designsystem.components.CommonFooterKt
import com.talleren.designsystem.components.CustomDialogKt
import com.talleren.designsystem.components.IconImageKt
import com.talleren.designsystem.components.MessageKt
import com.talleren.designsystem.components.RoundedCornerButtonKt
import com.talleren.designsystem.components.SubTitleTextKt
import com.talleren.designsystem.states.OTPState
import com.talleren.designsystem.utils.FontUtilsKt

/**
 * Captures the screen's state and callbacks when it is built; each invoke call reads them as they
 * stand then, with only the padding, composer and change flags supplied per call.
 */
internal class OtpScreenLambda24(
    private val isEnabled: Boolean,
    private val onVerifyOTP: (Int) -> Unit,
    private val otpState: OTPState,
    private val mobileNumber: String,
    private val onPhoneNumberChange: (String) -> Unit,
    private val onValueChanged: (String) -> Unit,
    private val result: String,
    private val onCaptchaEvent: (CaptchaIntent) -> Unit,
    private val isCaptchaSuccess: MutableState<Boolean>,
    private val isCaptchaShown: MutableState<Boolean>,
    private val captchaData: CaptchaModel
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // When the caller has not already classified the padding (bits under mask 6 are zero), it
        // is compared here: 4 means it differs from last time and 2 means it is equal.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composer.changed(paddingValues)) 4 else 2)
        } else {
            changed
        }
        // Skips only when bits 0, 1 and 4 read exactly 2 and 16, for example changed = 16 with
        // equal padding gives dirty = 18, and the composer also allows skipping; with changed = 0
        // and equal padding, dirty = 2 and the body runs again.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val fillMaxSize = Modifier.fillMaxSize()
        // The background is applied before the padding, so the dark colour also covers the inset
        // area and the 12 dp side margins.
        val columnModifier = fillMaxSize
            .background(ColorKt.getDarkBackground(), RectangleShape)
            .padding(paddingValues)
            .padding(horizontal = 12.dp)

        // Column
        val columnMeasurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocalMap = composer.currentCompositionLocalMap
        val columnMaterialized = composer.materializeModifier(columnModifier)
        val constructor = ComposeUiNode.Constructor
        composer.applier
        composer.startReusableNode()
        // On first composition a new layout node is created; on later passes the existing node at
        // this position is reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Measure policy, composition locals, key hash and modifier are written to the node in
        // this order, and the same sequence repeats for each layout below.
        Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, setMeasurePolicy)
        val setCompositionLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(columnLocalMap, setCompositionLocalMap)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is cached in a slot and pushed to the node only on insertion or when it
        // changed, which avoids redundant node updates.
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, setCompositeKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)

        // Reward row
        val rowModifier = Modifier.fillMaxWidth(1.0f).height(40.dp)
        // A fixed 40 dp high, full-width row whose children are vertically centred and packed from
        // the start.
        val rowMeasurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocalMap = composer.currentCompositionLocalMap
        val rowMaterialized = composer.materializeModifier(rowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocalMap, setCompositionLocalMap)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash)
            composer.apply(rowKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
        IconImageKt.IconImage_PZ_HvWI(R.drawable.gold_coin, 24f, 0L, null, composer, 48, 12)
        SubTitleTextKt.GZWordText_0rWJfsU(
            "Complete to receive ", 0L, 0, 0L, null, 0, null, null, null, 0, 0, null, composer,
            6, 0, 4094
        )
        val openSansBoldFont = FontUtilsKt.getOpenSansBoldFont()
        val colorFFDF5F = ColorKt.getColor_FFDF5F()
        // Only this middle segment sets parameters 2, 3 and 6 (style flag 1, the yellow colour and
        // the bold font), which is why its default mask is 4018, that is 4094 with bits 4, 8 and
        // 64 cleared; the other two segments keep all eleven optional parameters at their
        // defaults.
        SubTitleTextKt.GZWordText_0rWJfsU(
            "\u20b110", 0L, 1, colorFFDF5F, null, 0, openSansBoldFont, null, null, 0, 0,
            null, composer, 6, 0, 4018
        )
        SubTitleTextKt.GZWordText_0rWJfsU(
            " Reward", 0L, 0, 0L, null, 0, null, null, null, 0, 0, null, composer, 6, 0, 4094
        )
        // Closes the row, so the following box becomes the next child of the column.
        composer.endNode()

        // Input box
        val boxModifier = Modifier.wrapContentSize()
        // A box that is only as large as its content, aligning children top-start unless a child
        // overrides its own alignment.
        val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocalMap = composer.currentCompositionLocalMap
        val boxMaterialized = composer.materializeModifier(boxModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(boxLocalMap, setCompositionLocalMap)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            composer.updateRememberedValue(boxKeyHash)
            composer.apply(boxKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
        val boxScope = BoxScopeInstance
        val otp = otpState.otp
        val captchaSuccess = isCaptchaSuccess.value
        composer.startReplaceGroup(-1692956062)
        val phoneChangeChanged = composer.changed(onPhoneNumberChange)
        var phoneNumberFilter = composer.rememberedValue()
        // The filter is rebuilt only when onPhoneNumberChange is a different instance from the one
        // remembered; otherwise the cached lambda is reused.
        if (phoneChangeChanged || phoneNumberFilter === Composer.Empty) {
            // Only forwards numbers of at most 11 characters
            phoneNumberFilter = { it: String ->
                if (it.length <= 11) {
                    onPhoneNumberChange(it)
                }
            }
            composer.updateRememberedValue(phoneNumberFilter)
        }
        @Suppress("UNCHECKED_CAST")
        val onPhoneNumberInput = phoneNumberFilter as (String) -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1692964142)
        var emptyAction = composer.rememberedValue()
        // Has no key, so a single no-op instance is created on first composition and reused
        // afterwards.
        if (emptyAction === Composer.Empty) {
            emptyAction = {}
            composer.updateRememberedValue(emptyAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onEmptyAction = emptyAction as () -> Unit
        composer.endReplaceGroup()
        // The text field receives the current OTP and the captcha result read from state at this
        // point, so changes to either trigger this recomposition.
        OTPTextFieldSectionKt.TextFieldSection(
            mobileNumber, otp, "", captchaSuccess, otpState, onPhoneNumberInput, onValueChanged,
            onEmptyAction, composer, (OTPState.`$stable` shl 12) or 0xc00180, 0
        )
        composer.startReplaceGroup(-1692946173)
        // An empty result string draws no message at all.
        if (result.length > 0) {
            MessageKt.ErrorMessage_t6yy7ic(result, null, 0L, 0L, 0L, composer, 0, 30)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1692940634)
        // The dialog is composed only while isCaptchaShown is true; setting it false removes the
        // dialog and its remembered dismiss action from the composition.
        if (isCaptchaShown.value) {
            composer.startReplaceGroup(-1692933382)
            val captchaEventChanged = composer.changed(onCaptchaEvent)
            var dismissAction = composer.rememberedValue()
            if (captchaEventChanged || dismissAction === Composer.Empty) {
                // Dismissing the dialog sends CaptchaIntent.ResetState through the same event
                // callback that the dialog body receives.
                dismissAction = { onCaptchaEvent(CaptchaIntent.ResetState) }
                composer.updateRememberedValue(dismissAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismiss = dismissAction as () -> Unit
            composer.endReplaceGroup()
            CustomDialogKt.CustomDialog(
                "Please Verify", onDismiss, false,
                rememberComposableLambda(
                    -908395795, true,
                    `OTPScreenKt$OTPScreen$24$1$2$4`(captchaData, onCaptchaEvent), composer
                ),
                composer, 3462, 0
            )
        }
        composer.endReplaceGroup()
        // Aligned to the centre-end of the surrounding box, so the icon is drawn over the right
        // edge of the text-field section rather than beside it.
        val iconModifier = with(boxScope) { Modifier.align(Alignment.CenterEnd) }
        Image(
            painterResource(R.drawable.set_phone_number_icon, composer, 0), null, iconModifier, null, null, 0.0f,
            null, composer, 48, 120
        )
        // Closes the input box; the notice and button that follow are direct children of the
        // column.
        composer.endNode()

        val changeNumberNotice = stringResource(R.string.change_number_notice, composer, 0)
        val grayText = ColorKt.getGrayText()
        SubTitleTextKt.GZWordCommonText_yl_Iexw(
            changeNumberNotice, null, FontUtilsKt.getOpenSansBoldFont(), grayText, null, null,
            false, 0L, 0, 0, 0, Modifier.padding(horizontal = 4.dp, vertical = 12.dp), null, composer, 0, 48, 6130
        )
        val buttonModifier = Modifier.fillMaxWidth(1.0f)
        composer.startReplaceGroup(-1819324319)
        val verifyChanged = composer.changed(onVerifyOTP)
        var verifyAction = composer.rememberedValue()
        if (verifyChanged || verifyAction === Composer.Empty) {
            // The verify callback is always invoked with the fixed argument 2 from this button.
            verifyAction = { onVerifyOTP(2) }
            composer.updateRememberedValue(verifyAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onVerify = verifyAction as () -> Unit
        composer.endReplaceGroup()
        // The button's enabled state comes straight from isEnabled, so any gating happens in
        // whatever supplies that flag.
        RoundedCornerButtonKt.RoundedCornerButton(
            buttonModifier, isEnabled, false, onVerify,
            `ComposableSingletons$OTPScreenKt`.INSTANCE.`getLambda_1$otp_release`(), composer, 24582, 4
        )

        // Footer box
        val footerModifier = fillMaxSize.padding(bottom = 20.dp)
        val footerMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.BottomCenter, false)
        val footerKeyHash = composer.compoundKeyHash
        val footerLocalMap = composer.currentCompositionLocalMap
        val footerMaterialized = composer.materializeModifier(footerModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(footerMeasurePolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(footerLocalMap, setCompositionLocalMap)
        if (composer.inserting || composer.rememberedValue() != footerKeyHash) {
            composer.updateRememberedValue(footerKeyHash)
            composer.apply(footerKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(footerMaterialized, setModifier)
        composer.startReplaceGroup(-1692854278)
        // Both footer actions are keyless no-op lambdas, each remembered once so CommonFooter sees
        // stable instances.
        var firstFooterAction = composer.rememberedValue()
        if (firstFooterAction === Composer.Empty) {
            firstFooterAction = {}
            composer.updateRememberedValue(firstFooterAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onFirstFooterAction = firstFooterAction as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1692848100)
        var secondFooterAction = composer.rememberedValue()
        if (secondFooterAction === Composer.Empty) {
            secondFooterAction = {}
            composer.updateRememberedValue(secondFooterAction)
        }
        @Suppress("UNCHECKED_CAST")
        val onSecondFooterAction = secondFooterAction as () -> Unit
        composer.endReplaceGroup()
        CommonFooterKt.CommonFooter(null, false, onFirstFooterAction, onSecondFooterAction, composer, 3504, 1)
        // Closes the footer box.
        composer.endNode()
        // Closes the outer column; four nodes were started (column, row, input box, footer box)
        // and four are ended.
        composer.endNode()
    }
}
