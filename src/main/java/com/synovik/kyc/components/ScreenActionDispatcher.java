/*
 * Maps an index fixed at construction to one of thirty single-argument functions in several screen
 * files, casting the incoming argument to the type that function takes. It captures nothing but
 * the index, so one instance per index can be reused across calls. The index is not checked: every
 * value outside 0 to 28 falls through to SettingsScreenKt.configureNavOptions.
 */
package com.synovik.kyc.components;

import Ba.b1_2;

import D3.Z_2;
import D3.m0_2;

import X0.X;

import com.synovik.kyc.sections.IDSelectionSectionKt;
import com.synovik.kyc.sections.PersonalInfoSectionKt;
import com.synovik.notice.component.DeleteInboxDialogKt;
import com.synovik.notice.component.NoticeDetailScreenKt;
import com.synovik.notice.component.NoticeHeaderKt;
import com.synovik.notice.component.NoticeTabKt;
import com.synovik.notice.screen.NoticeScreenKt;
import com.synovik.otp.components.OTPTextFieldKt;
import com.synovik.otp.section.OTPTextFieldSectionKt;
import com.synovik.settings.SettingsScreenKt;
import com.talleren.data.model.response.Notice;

import kotlin.jvm.functions.Function1;

// Single-argument callbacks without captured state, selected by index.
public final class ScreenActionDispatcher implements Function1 {
    /**
     * Chooses the target in invoke. Values 0 to 28 name distinct targets, and any other int,
     * including negatives, selects the default branch.
     */
    public final int index;

    public ScreenActionDispatcher(int value) {
        this.index = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts obj to its target's parameter type. Passing the wrong type for the
        // chosen index throws ClassCastException here at call time, not at construction.
        switch (this.index) {
            case 0:
                // Boolean arguments are passed boxed rather than unboxed, so a null obj reaches
                // the target as null.
                return RoundedCornerCheckBoxKt.ignoreCheckedChange((Boolean) obj);
            case 1:
                return IDSelectionSectionKt.acceptTextLegacy((String) obj);
            case 2:
                return IDSelectionSectionKt.acceptText((String) obj);
            case 3:
                return PersonalInfoSectionKt.ignoreIdNumber((String) obj);
            case 4:
                return PersonalInfoSectionKt.ignoreSourceOfIncome((String) obj);
            case 5:
                return PersonalInfoSectionKt.ignoreNameValue((String) obj);
            case 6:
                return PersonalInfoSectionKt.ignoreWorkInput((String) obj);
            case 7:
                return PersonalInfoSectionKt.ignoreLastName((String) obj);
            case 8:
                return PersonalInfoSectionKt.noOpText((String) obj);
            case 9:
                return PersonalInfoSectionKt.ignoreMiddleName((String) obj);
            case 10:
                return PersonalInfoSectionKt.noOpTextInput((String) obj);
            case 11:
                return PersonalInfoSectionKt.ignoreTextValue((String) obj);
            case 12:
                return PersonalInfoSectionKt.ignoreFirstName((String) obj);
            case 13:
                return PersonalInfoSectionKt.ignoreNationality((String) obj);
            case 14:
                return PersonalInfoSectionKt.noOpFlag((Boolean) obj);
            case 15:
                return PersonalInfoSectionKt.noOpToggle((Boolean) obj);
            case 16:
                // Cases 16, 21, 23 and 25 all take a b1_2, and cases 17 to 19 all take an m0_2.
                // The index, not the argument type, picks among them.
                return DeleteInboxDialogKt.noOpEventHandler((b1_2) obj);
            case 17:
                return NoticeDetailScreenKt.popUpToInclusiveIndex4((m0_2) obj);
            case 18:
                return NoticeDetailScreenKt.popUpToInclusiveIndex3((m0_2) obj);
            case 19:
                return NoticeDetailScreenKt.popUpToInclusiveIndex2((m0_2) obj);
            case 20:
                // Integer arguments are likewise passed boxed.
                return NoticeHeaderKt.ignoreTabIndex((Integer) obj);
            case 21:
                return NoticeHeaderKt.ignoreEvent((b1_2) obj);
            case 22:
                return NoticeTabKt.ignoreNoticeTabIndex((Integer) obj);
            case 23:
                return NoticeScreenKt.ignoreEvent((b1_2) obj);
            case 24:
                return NoticeScreenKt.ignoreNotice((Notice) obj);
            case 25:
                return NoticeScreenKt.discardEvent((b1_2) obj);
            case 26:
                return OTPTextFieldKt.ignoreFieldValue((X) obj);
            case 27:
                return OTPTextFieldSectionKt.ignoreTextInput((String) obj);
            case 28:
                return OTPTextFieldSectionKt.ignoreTextChange((String) obj);
            // For example, index 29 and index -1 both arrive here and require obj to be a Z_2.
            default:
                return SettingsScreenKt.configureNavOptions((Z_2) obj);
        }
    }
}
