/*
 * Adapts one wrapped one-argument callback to many screen events. The constructor fixes a variant
 * code. Each invoke call casts its single argument to the type that variant expects. It then
 * either feeds a derived value straight to the callback or hands the argument and the callback to
 * a section helper. Variants 0 to 2 report text line counts, variant 3 drains a byte source, and
 * the rest forward strings, booleans or a game item. Nothing changes after construction, so one
 * instance can be invoked repeatedly.
 */
package app.deposit

import com.synovik.kyc.sections.filterLettersOnly
import com.synovik.kyc.sections.invokeOnClick
import com.synovik.kyc.sections.relayBirthdayInput
import com.synovik.kyc.sections.relayBirthplace
import com.synovik.kyc.sections.relayEmployerInput
import com.synovik.kyc.sections.relayFirstName
import com.synovik.kyc.sections.relayIdNumber
import com.synovik.kyc.sections.relayPlaceOfBirth
import com.synovik.kyc.sections.relayPresentAddressInput
import com.synovik.kyc.sections.relayWorkInput
import com.synovik.otp.section.forwardCodeChange
import com.synovik.otp.section.forwardPhoneChange
import com.synovik.otp.section.forwardVerificationChange
import com.synovik.settings.credentials.section.forwardPhoneText
import com.synovik.settings.credentials.section.forwardVerificationText
import com.talleren.data.model.response.GameData
import com.talleren.ui.section.auth.termsInvokeCheckChanged
import com.talleren.ui.section.home.handleGameClick
import io.BufferedSource
import text.TextLayoutResultHolder

/**
 * One-argument callback shared by several screens; [variant] selects which call receives the
 * argument together with the wrapped [callback].
 */
public class SectionFunction1 : Function1<Any?, Any?> {
    /**
     * Chooses the branch in invoke; any value outside 0 to 19, including negatives, falls to the
     * game-click branch, where a non-GameData argument makes the cast throw.
     */
    @JvmField
    public val variant: Int

    @JvmField
    public val callback: Function1<Any?, Any?>

    /**
     * The argument order is callback first, then variant, unlike SectionFunction2, whose first
     * constructor takes the variant first.
     */
    public constructor(callback: Function1<Any?, Any?>, variant: Int) {
        this.variant = variant
        this.callback = callback
    }

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            // Variants 0, 1 and 2 behave identically: the callback receives the paragraph's line
            // count, for example 3 for a three-line layout, and its own result is discarded in
            // favour of Unit.
            0 -> {
                val layoutResult = p1 as TextLayoutResultHolder
                val lineCount: Int = layoutResult.paragraph.lineCount
                this.callback.invoke(lineCount)
                return Unit
            }
            1 -> {
                val layoutResult = p1 as TextLayoutResultHolder
                val lineCount: Int = layoutResult.paragraph.lineCount
                this.callback.invoke(lineCount)
                return Unit
            }
            2 -> {
                val layoutResult = p1 as TextLayoutResultHolder
                val lineCount: Int = layoutResult.paragraph.lineCount
                this.callback.invoke(lineCount)
                return Unit
            }
            3 -> {
                // Hands every remaining byte of the buffer to the callback.
                val buffer = p1 as BufferedSource
                // The loop stops only when the source reports exhaustion, so an empty source
                // returns true without calling the callback, while four remaining bytes give four
                // calls and then true.
                while (true) {
                    if (buffer.exhausted()) {
                        return true
                    }
                    val value = buffer.readByte()
                    this.callback.invoke(value)
                }
            }
            // For the string variants the helper's return value becomes the result, and a null or
            // non-String argument makes the cast throw before the helper runs.
            4 -> return relayBirthdayInput(p1 as String, this.callback)
            5 -> return filterLettersOnly(p1 as String, this.callback)
            6 -> return relayPlaceOfBirth(p1 as String, this.callback)
            7 -> return relayBirthplace(p1 as String, this.callback)
            8 -> return relayPresentAddressInput(p1 as String, this.callback)
            9 -> return relayWorkInput(p1 as String, this.callback)
            10 -> return relayEmployerInput(p1 as String, this.callback)
            11 -> return relayIdNumber(p1 as String, this.callback)
            12 -> return relayFirstName(p1 as String, this.callback)
            13 -> {
                val checked = p1 as Boolean
                // The boolean variants pass the callback first and the checked flag second, the
                // reverse of the string helpers' order.
                return invokeOnClick(this.callback, checked)
            }
            14 -> return forwardPhoneChange(p1 as String, this.callback)
            15 -> return forwardVerificationChange(p1 as String, this.callback)
            16 -> return forwardCodeChange(p1 as String, this.callback)
            17 -> return forwardPhoneText(p1 as String, this.callback)
            18 -> return forwardVerificationText(p1 as String, this.callback)
            19 -> {
                val checked = p1 as Boolean
                return termsInvokeCheckChanged(this.callback, checked)
            }
            else -> return handleGameClick(this.callback, p1 as GameData)
        }
    }
}
