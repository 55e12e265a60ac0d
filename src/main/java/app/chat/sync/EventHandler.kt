/*
 * Wraps an integer selector and two stored values into one single-argument function, letting one
 * class stand for many small callbacks. Invoking it casts the stored values and the argument to
 * the types the selected branch expects. The branch then forwards them to a helper or runs a short
 * body inline, such as copying TLS settings, merging request headers or setting header-bar state
 * for an OTP screen. Any kind without its own branch runs the else body, which removes a scheduled
 * runnable from a dispatcher's handler.
 */
package app.chat.sync

import android.content.Context
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import async.PendingTask
import base.NoBranchMatchedException
import com.synovik.kyc.components.invokeIfChecked
import com.synovik.kyc.model.IDType
import com.synovik.notice.screen.handleNoticeClick
import com.synovik.otp.OTPIntent
import com.synovik.otp.OTPViewmodel
import com.quarevex.tongits.sections.leaderboard.onTabSelected
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.OTPType
import com.talleren.data.model.response.Notice
import com.talleren.db.TransactionsDao_Impl
import com.talleren.db.model.Transactions
import com.talleren.designsystem.utils.configureImageView
import com.talleren.ui.component.createPlayerView
import content.RequestContent
import coroutines.Continuation
import dispatchers.CoroutineDispatcher
import flow.StateFlowHolder
import http.Headers
import http.HeadersBuilder
import image.ImageOptions
import io.ktor.client.engine.cio.p_2
import navigation.Navigator
import net.SocketAddressHolder
import runtime.MutableIntState
import sqlite.SqliteConnection
import app.task.TaskRunnable
import tls.TlsConfigBuilder
import kotlin.collections.G_2

class EventHandler(
	/** Selects the callback body that [invoke] runs. */
	@JvmField val kind: Int,
	@JvmField val first: Any?,
	@JvmField val second: Any?,
) : Function1<Any?, Any?> {
	/**
	 * Stores options in first and url in second with kind 8. Branch 8 swaps them back, so
	 * EventHandler("u", opts) calls configureImageView("u", opts, view).
	 */
	constructor(url: String?, options: ImageOptions?) : this(8, options, url)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p: Any?): Any? = when (kind) {
		// The key is a fixed literal rather than a stored value, which leaves second free for the
		// string argument.
		0 -> MessageRepository.runWithKey(
			first as IdResult,
			second as String,
			"trigger_temp_chid",
			p as Continuation<Unit>,
		)
		1 -> MessageRepository.runWithList(
			first as IdResult,
			second as List<*>,
			p as Continuation<Unit>,
		)
		// Finishes the pending task with a null result, whatever the argument is.
		2 -> {
			(first as PendingTask).finish(null)
			Unit
		}
		3 -> {
			// Every OTP screen leaves fullscreen; only ordinals 0 and 3 show the header bar.
			val viewModel = first as MainViewModel
			// Only ordinals 0 through 4 are handled. Any other ordinal throws
			// NoBranchMatchedException before the OTP is cleared.
			when ((p as OTPType).ordinal) {
				0 -> {
					viewModel.setFullscreen(false)
					(viewModel.headerBarVisibility as StateFlowHolder).updateState(null, true)
				}
				2 -> {
					viewModel.setFullscreen(false)
					(viewModel.headerBarVisibility as StateFlowHolder).updateState(null, false)
				}
				3 -> {
					viewModel.setFullscreen(false)
					(viewModel.headerBarVisibility as StateFlowHolder).updateState(null, true)
				}
				1 -> {
					viewModel.setFullscreen(false)
					(viewModel.headerBarVisibility as StateFlowHolder).updateState(null, false)
				}
				4 -> {
					viewModel.setFullscreen(false)
					(viewModel.headerBarVisibility as StateFlowHolder).updateState(null, false)
				}
				else -> throw NoBranchMatchedException(0)
			}
			(second as OTPViewmodel).otpIntent(OTPIntent.ClearOTP)
			Unit
		}
		4 -> invokeIfChecked(
			first as (Boolean) -> Unit,
			second as IDType,
			p as Boolean,
		)
		5 -> handleNoticeClick(
			first as (Notice) -> Unit,
			second as Navigator,
			p as Notice,
		)
		6 -> onTabSelected(
			first as (Boolean) -> Unit,
			p as Int,
			second as MutableIntState,
		)
		7 -> TransactionsDao_Impl.runInsertTransaction(
			first as TransactionsDao_Impl,
			second as Transactions,
			p as SqliteConnection,
		)
		8 -> configureImageView(
			second as String,
			first as ImageOptions,
			p as View,
		)
		9 -> createPlayerView(
			first as Context,
			second as ExoPlayer,
			p as Context,
		)
		10 -> {
			val tls = p as TlsConfigBuilder
			// The entries, options and server name come from the stored object's d.b before the
			// fallback below runs, so a configured server name wins over the host name.
			val other = (first as p_2).d.b
			G_2.t(tls.entries, other.entries)
			tls.options = other.options
			tls.serverName = other.serverName
			// Falls back to the connection's host name when no server name is configured.
			tls.serverName = tls.serverName ?: (second as SocketAddressHolder).address.hostName
			Unit
		}
		11 -> {
			val setup = p as HeadersBuilder
			val configuration = first as Headers
			// Configuration headers are appended before the request content's own headers, so the
			// content's values come later in the builder.
			setup.appendAll(configuration)
			setup.appendAll((second as RequestContent).headers())
			Unit
		}
		else -> {
			(first as CoroutineDispatcher).handler.removeCallbacks(second as TaskRunnable)
			Unit
		}
	}
}
