/*
 * Holds an integer selector and four stored values and acts as a single-argument function whose
 * body is picked by that selector. Convenience constructors fix the kind and place their arguments
 * in the slots each branch expects. On invocation the slots and the argument are cast before being
 * forwarded to a screen, list or effect helper. Any kind outside 0 to 8 runs the else body, which
 * fills in a WebSocket request builder.
 */
package app.chat.sync

import android.app.Activity
import android.content.Context
import androidx.compose.ui.platform.y0_2
import base.ContentSlot
import blocks.BuilderAction
import com.quarevex.rewards.sections.invokeCouponsListItems
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.data.enums.GameListTicketType
import com.talleren.data.mapper.model.BetHistories
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.components.zolozViewEffect
import com.talleren.designsystem.components.games.populateLazyRow
import com.talleren.designsystem.utils.createImageView
import com.talleren.feature.transaction.ui.section.buildBetHistoryList
import com.talleren.feature.transaction.ui.section.buildDetailsList
import com.talleren.ui.screen.rewards.onGameClick
import com.talleren.ui.screen.wallet.submitWithdraw
import com.talleren.wallet.viewmodel.WalletViewModel
import coroutines.Continuation
import filters.TransactionFilter
import functions.ParamFunction3
import http.UrlProtocol
import http.WebSocketConfig
import image.ImageOptions
import layout.BoxScope
import navigation.NavigationHost
import runtime.EffectScope
import runtime.MutableIntState
import runtime.MutableState
import runtime.State
import snapshots.SnapshotList
import urls.UrlPaths
import websocket.WebSocketRequestBuilder
import websocket.WebSocketSupport

class ScreenCallback(
	/** Selects the callback body that [invoke] runs. */
	@JvmField val kind: Int,
	@JvmField val first: Any?,
	@JvmField val second: Any?,
	@JvmField val third: Any?,
	@JvmField val fourth: Any?,
) : Function1<Any?, Any?> {
	constructor(result: IdResult?, key: String?, items: List<*>?, function: Function2<*, *, *>?) :
		this(0, result, key, items, function)

	/**
	 * Stores items in third and otherItems in second. Branch 3 passes first, third, second, so
	 * populateLazyRow receives ticketType, items, otherItems in that order.
	 */
	constructor(ticketType: GameListTicketType?, items: List<*>?, otherItems: List<*>?, state: State<*>?) :
		this(3, ticketType, otherItems, items, state)

	/**
	 * Puts width in first and url in second. Branch 4 then calls createImageView(url, width,
	 * height, options, context), where width and height may be null.
	 */
	constructor(url: String?, width: Int?, height: Int?, options: ImageOptions?) :
		this(4, width, url, height, options)

	/**
	 * Lets the caller choose kind. The list always lands in third and the slot in fourth, which is
	 * where branches 1 and 5 read their list from.
	 */
	constructor(list: List<*>?, first: Any?, second: Any?, slot: ContentSlot?, kind: Int) :
		this(kind, first, second, list, slot)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p: Any?): Any? = when (kind) {
		// Branch 0 takes a Continuation as the argument, so the helper's return value is handed
		// back unchanged to the suspend caller.
		0 -> MessageRepository.runWithHandler(
			first as IdResult,
			second as String,
			third as List<IdResult>,
			fourth as Function2<IdResult, Continuation<Unit>, Unit>,
			p as Continuation<Unit>,
		)
		1 -> invokeCouponsListItems(
			third as List<*>,
			first as ParamFunction3,
			second as MutableIntState,
			fourth as () -> Unit,
			p as BoxScope,
		)
		2 -> zolozViewEffect(
			first as Activity,
			second as () -> Unit,
			third as MutableState<Boolean>,
			fourth as MutableState<Boolean>,
			p as EffectScope,
		)
		3 -> populateLazyRow(
			first as GameListTicketType,
			third as List<*>,
			second as List<*>,
			fourth as State<Boolean>,
			p as BoxScope,
		)
		4 -> createImageView(
			second as String,
			first as Int?,
			third as Int?,
			fourth as ImageOptions,
			p as Context,
		)
		5 -> buildDetailsList(
			third as List<String>,
			first as BetHistories,
			second as y0_2,
			fourth as (List<String>) -> Unit,
			p as BoxScope,
		)
		6 -> buildBetHistoryList(
			first as TransactionFilter,
			second as SnapshotList,
			third as MutableState<Boolean>,
			fourth as (TransactionFilter) -> Unit,
			p as BoxScope,
		)
		7 -> onGameClick(
			first as MutableState<Boolean>,
			second as MutableState<Boolean>,
			third as NavigationHost,
			fourth as HomeGameViewModel,
			p as GameData,
		)
		8 -> submitWithdraw(
			first as WalletViewModel,
			second as MutableState<Boolean>,
			third as MutableState<Boolean?>,
			fourth as MutableState<String>,
			p as String,
		)
		else -> {
			val request = p as WebSocketRequestBuilder
			request.config = first as WebSocketConfig
			val logger = WebSocketSupport.LOGGER
			val block = BuilderAction(18)
			val url = request.url
			url.protocol = UrlProtocol.byName("ws")
			// Host and path are overridden only when non-null, so a null keeps whatever the
			// builder's URL already had.
			val host = second as String?
			if (host != null) url.host = host
			val path = third as String?
			if (path != null) UrlPaths.setPath(url, path)
			// The stored block runs on the URL, and the caller's lambda then runs on the whole
			// request last, so either can still replace the scheme, host or path set above.
			block.invoke(url)
			(fourth as (WebSocketRequestBuilder) -> Unit).invoke(request)
			Unit
		}
	}
}
