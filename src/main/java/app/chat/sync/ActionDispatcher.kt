/*
 * Packs three stored values and an integer selector into one single-argument function object, so
 * that one class can serve as many different callbacks. When the function is invoked, its argument
 * and the stored values are cast to the types the branch chosen by kind expects. Each branch then
 * either forwards them to a helper or runs a short write loop inline. The casts in each branch
 * decide what must be stored in each slot, and a mismatch fails with ClassCastException only at
 * invocation.
 */
package app.chat.sync

import android.content.Context
import androidx.compose.ui.platform.y0_2
import articles.ArticleDao
import com.synovik.kyc.sections.relayPresentAddress
import com.synovik.otp.OTPIntent
import com.synovik.otp.OTPViewmodel
import com.synovik.otp.components.onTextValueChanged
import com.quarevex.rewards.sections.selectBodyTab
import com.quarevex.tongits.sections.tounament.onTournamentTabSelected
import com.talleren.common.viewmodels.AccountDetails
import com.talleren.designsystem.states.OTPState
import com.talleren.feature.authentication.onFacebookLaunchResult
import com.talleren.feature.transaction.ui.section.transactionItemDetailsColumn
import com.talleren.ui.component.addItems
import com.talleren.ui.section.auth.thirdPartyFacebookResult
import com.talleren.ui.section.home.onCategorySelected
import com.talleren.ui.section.home.gameTabSection.buildSupplierGrid
import com.talleren.ui.section.wallet.termsAndPrivacyTextClickHandler
import coroutines.Continuation
import feeds.FeedSource
import functions.ParamFunction3
import grid.GameListScope
import input.FieldValue
import io.ktor.network.util.c_2
import layout.BoxScope
import login.LoginResult
import runtime.MutableIntState
import runtime.MutableState
import text.AnnotatedInput
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref

class ActionDispatcher(
	@JvmField val first: Any?,
	@JvmField val second: Any?,
	@JvmField val third: Any?,
	/** Selects the callback body that [invoke] runs. */
	@JvmField val kind: Int,
) : Function1<Any?, Any?> {
	/**
	 * Swaps the first two arguments: ActionDispatcher("abc", f, g) stores first = f, second =
	 * "abc", third = g and kind 5, which is the order branch 5 reads them back in to call
	 * onTextValueChanged("abc", f, g, value).
	 */
	constructor(text: String?, firstCallback: Function1<*, *>?, secondCallback: Function1<*, *>?) :
		this(firstCallback, text, secondCallback, 5)

	/**
	 * Any kind not matched by a numbered branch below, including negative values, falls to the
	 * else branch and makes the article-source call.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p: Any?): Any? = when (kind) {
		// Kinds 0, 1 and else take a Continuation as the argument, so they act as suspend-call
		// bodies, and the helper's return value is passed back unchanged.
		0 -> MessageRepository.runWithIdList(
			first as IdResult,
			second as String,
			third as ArrayList<String>,
			p as Continuation<Unit>,
		)
		1 -> MessageRepository.runWithPairs(
			first as IdResult,
			second as Pair<*, *>,
			third as Pair<*, *>,
			p as Continuation<Unit>,
		)
		2 -> {
			// The outer loop repeats until the buffer is empty or a pass ends on a zero-byte
			// write, which returns so the caller can wait for the channel.
			val buffer = p as ByteBuffer
			// Keeps writing until the buffer is drained or a write returns 0; each pass is wrapped by the optional guard's a()/b().
			while (buffer.hasRemaining()) {
				val nestedWrapping = first as c_2?
				val written = second as Ref.IntRef
				val channel = third as WritableByteChannel
				if (nestedWrapping == null) {
					// The count lives in the shared IntRef, so the owner of that ref sees the last
					// write result. For example, writes returning 5 and then 0 leave 0 there with
					// bytes still remaining, which triggers the break below.
					do { written.element = channel.write(buffer) } while (buffer.hasRemaining() && written.element > 0)
				} else {
					nestedWrapping.a()
					// The finally block pairs b() with a() even when a write throws.
					try {
						do { written.element = channel.write(buffer) } while (buffer.hasRemaining() && written.element > 0)
					} finally { nestedWrapping.b() }
				}
				if (written.element == 0) break
			}
			Unit
		}
		// Argument 2 sends only the current code as the forgot-password captcha intent. Any other
		// value becomes the first field of ValidateOtp, together with the code and the phone
		// number; for example, 1 gives ValidateOtp(1, otp, phoneNumber). Both states are read at
		// invocation time.
		3 -> {
			(first as OTPViewmodel).otpIntent(
				if ((p as Int) == 2) OTPIntent.OtpCaptchaForForgetPwdV2((second as MutableState<OTPState>).value.otp)
				else OTPIntent.ValidateOtp(
					p,
					(second as MutableState<OTPState>).value.otp,
					(third as MutableState<AccountDetails>).value.phoneNumber,
				),
			)
			Unit
		}
		4 -> relayPresentAddress(
			first as (String) -> Unit,
			second as (Boolean) -> Unit,
			third as MutableState<Boolean>,
			p as String,
		)
		5 -> onTextValueChanged(
			second as String,
			first as (String) -> Unit,
			third as (Boolean) -> Unit,
			p as FieldValue,
		)
		6 -> selectBodyTab(
			first as (Int) -> Unit,
			second as (Boolean) -> Unit,
			third as MutableIntState,
			p as Int,
		)
		7 -> onTournamentTabSelected(
			first as (Int) -> Unit,
			second as List<*>,
			third as MutableIntState,
			p as Int,
		)
		8 -> onFacebookLaunchResult(
			first as Context,
			second as MutableState<Boolean>,
			third as MutableState<Boolean>,
			p as LoginResult,
		)
		9 -> transactionItemDetailsColumn(
			first as List<*>,
			second as y0_2,
			third as (Any?) -> Unit,
			p as BoxScope,
		)
		10 -> addItems(
			first as List<*>,
			second as MutableState<Boolean>,
			third as ParamFunction3,
			p as BoxScope,
		)
		11 -> thirdPartyFacebookResult(
			first as Context,
			second as ParamFunction3,
			third as MutableState<Boolean>,
			p as LoginResult,
		)
		12 -> onCategorySelected(
			first as MutableIntState,
			second as MutableState<Boolean>,
			third as MutableState<Boolean>,
			p as Int,
		)
		13 -> buildSupplierGrid(
			first as List<*>,
			second as List<*>,
			third as (Any?) -> Unit,
			p as GameListScope,
		)
		14 -> termsAndPrivacyTextClickHandler(
			first as AnnotatedInput,
			second as () -> Unit,
			third as () -> Unit,
			p as Int,
		)
		else -> ArticleDao.runWithSource(
			first as ArticleDao,
			second as String,
			third as FeedSource,
			p as Continuation<Unit>,
		)
	}
}
