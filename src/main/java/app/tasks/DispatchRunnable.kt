/*
 * Packs up to three untyped arguments and an integer case into one Runnable, so one class serves
 * many deferred tasks: reflective billing queries, surface sync, media period tracking, HTTP
 * callback delivery, login result handling, emoji metadata loading, fragment view cleanup, chat
 * image preview updates and transport event scheduling. Each constructor fixes the case and the
 * order of the slots. run() casts first, second and third back to the types that case expects, so
 * if a caller's slot order does not match the case, run() fails with a ClassCastException. Billing
 * cases check CrashGuard before and around their work, so a component it marks as crashing is
 * skipped and its errors are recorded instead of thrown.
 */
package app.tasks

import analytics.AnalyticsCollector
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import androidx.fragment.app.T_2
import app.core.Checks
import app.core.SurfaceControls
import app.core.SurfaceSyncAction
import callbacks.LoaderCallback
import com.appsflyer.internal.AFa1tSDK
import com.appsflyer.internal.AFd1uSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1sSDK
import com.zoho.livechat.android.listeners.SalesIQChatListener
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import database.SqlEventStore
import delivery.DefaultBackend
import emoji.EmojiConfigs
import errors.InvalidUploadUriException
import errors.ServiceException
import graphics.Transactions
import guard.CrashGuard
import http.HttpCall
import http.HttpCallback
import http.HttpResult
import imaging.ImageLoader
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.concurrent.ThreadPoolExecutor
import jobs.StoreTask
import kotlin.jvm.internal.Ref
import lists.FrozenList
import lists.ListBuilder
import login.LoginRequest
import login.NativeLoginHandler
import login.WebLoginHandler
import media.MediaTimeline
import net.CallRunner
import player.PlayerHost
import player.PlayerListener
import preview.ImagePreviewFragment
import scheduling.EventScheduler
import source.LoadData
import source.PeriodId
import surface.SurfaceSyncHelper
import sync.SyncGroups
import transport.TransportContext
import transport.TransportEvent
import ui.TrackingHelper
import util.Numbers

class DispatchRunnable : Runnable {

    // Selects which task run() performs
    @JvmField
    val caseId: Int

    /**
     * General constructor. Callers must put the arguments in the slot order that the chosen case
     * reads, because run() only casts them and checks nothing.
     */
    constructor(first: Any?, second: Any?, third: Any?, caseId: Int) {
        this.caseId = caseId
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The types of these three slots depend on caseId; each case in run() shows which type it
     * reads from which slot.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    // Set only by the case-19 constructor; the else branch tells it whether scheduling succeeded.
    @JvmField
    var callback: com.google.firebase.messaging.b_2? = null

    /**
     * Fixes case 13. The Intent goes into second and the Context into third, and case 13 reads
     * them back in that order.
     */
    constructor(request: AFa1tSDK, cb: Context, packageName: Intent) {
        caseId = 13
        first = request
        second = packageName
        third = cb
    }

    /**
     * Fixes case 17. The slots do not follow the parameter order: first holds the reference
     * holder, second holds the fragment and third holds the message.
     */
    constructor(
        cb: ImagePreviewFragment,
        fileLocalChatPath: Message,
        viewHolder: Ref.ObjectRef<*>
    ) {
        caseId = 17
        first = viewHolder
        second = cb
        third = fileLocalChatPath
    }

    constructor(
        scheduler: EventScheduler,
        transportContext: TransportContext,
        callback: com.google.firebase.messaging.b_2,
        event: TransportEvent
    ) {
        // run() has no case 19, so this runs the else branch. That branch reads first as
        // EventScheduler, second as TransportContext and third as TransportEvent, and reports to
        // callback.
        caseId = 19
        first = scheduler
        second = transportContext
        third = event
        this.callback = callback
    }

    override fun run() {
        when (this.caseId) {
            0 -> {
                // Case 0 queries subscription purchases on the wrapper held in the reference. The
                // query is given a BillingVersionRunnable with case 1, which logs purchases for
                // this version and the context's package name.
                val billingClientWrapper = first as Ref.ObjectRef<*>
                val billingClientVersion = second as BillingClientVersion
                val context = third as Context
                // The whole query is skipped while PurchaseLogger is marked as crashing, and any
                // Throwable is reported against that class.
                if (!CrashGuard.isCrashing(PurchaseLogger::class.java)) {
                    try {
                        (billingClientWrapper.element as BillingClientWrapper).queryPurchases(
                            ProductType.SUBS,
                            BillingVersionRunnable(billingClientVersion, context, 1)
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, PurchaseLogger::class.java)
                    }
                }
            }

            1 -> {
                // Case 1 creates a dynamic proxy for the wrapper's listener interface, backed by
                // HistoryListenerHandler, which receives the product type and the completion
                // handler. It then invokes the wrapper's query method reflectively with the
                // product type's value and that proxy.
                val wrapper = first as StringQueryBillingWrapper
                val productType = second as ProductType
                val completionHandler = third as Runnable
                if (!CrashGuard.isCrashing(StringQueryBillingWrapper::class.java)) {
                    try {
                        val listener = Proxy.newProxyInstance(
                            wrapper.listenerClass.classLoader,
                            arrayOf(wrapper.listenerClass),
                            HistoryListenerHandler(wrapper, productType, completionHandler)
                        )
                        val billingClientClass = wrapper.billingClientClass
                        val queryMethod = wrapper.queryMethod
                        // If the wrapper instance is marked as crashing, or reading its billing
                        // client throws, billingClient stays null and the reflective call below
                        // still runs with a null receiver.
                        val crashing = CrashGuard.isCrashing(wrapper)
                        var billingClient: Any? = null
                        if (!crashing) {
                            try {
                                billingClient = wrapper.billingClient
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(e, wrapper)
                            }
                        }
                        ScreenContainer.invokeMethod(
                            billingClientClass,
                            queryMethod,
                            billingClient,
                            productType.value,
                            listener
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, StringQueryBillingWrapper::class.java)
                    }
                }
            }

            2 -> {
                // Case 2 works like case 1, except that the query receives a params object instead
                // of the raw type value. The handler gets the product type and the completion
                // handler packed in an array.
                val wrapper = first as ParamsQueryBillingWrapper
                val productType = second as ProductType
                val completionHandler = third as Runnable
                if (!CrashGuard.isCrashing(ParamsQueryBillingWrapper::class.java)) {
                    try {
                        val listener = Proxy.newProxyInstance(
                            wrapper.listenerClass.classLoader,
                            arrayOf(wrapper.listenerClass),
                            QueryListenerHandler(wrapper, arrayOf<Any>(productType, completionHandler))
                        )
                        val billingClientClass = wrapper.billingClientClass
                        val queryMethod = wrapper.queryMethod
                        val crashing = CrashGuard.isCrashing(wrapper)
                        var params: Any? = null
                        var billingClient: Any?
                        if (!crashing) {
                            try {
                                billingClient = wrapper.billingClient
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(e, wrapper)
                                billingClient = null
                            }
                        } else {
                            billingClient = null
                        }
                        val builderClass = wrapper.builderClass
                        // The params object is built in three reflective steps: newBuilder on the
                        // params class, setting the product type on the builder, then build. A
                        // failure at any step leaves params null, and null is still passed to the
                        // query method.
                        if (!CrashGuard.isCrashing(wrapper)) {
                            try {
                                val builder = ScreenContainer.invokeMethod(
                                    wrapper.paramsClass,
                                    wrapper.newBuilderMethod,
                                    null
                                )
                                val typedBuilder = ScreenContainer.invokeMethod(
                                    builderClass,
                                    wrapper.setProductTypeMethod,
                                    builder,
                                    productType.value
                                )
                                params = ScreenContainer.invokeMethod(builderClass, wrapper.buildMethod, typedBuilder)
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(e, wrapper)
                            }
                        }
                        ScreenContainer.invokeMethod(billingClientClass, queryMethod, billingClient, params, listener)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, ParamsQueryBillingWrapper::class.java)
                    }
                }
            }

            3 -> {
                // Case 3 does nothing when the SurfaceView has no root surface control. Otherwise
                // it creates a sync group and stores it on the helper. It adds the root control
                // with a CaseRunnable(2), and checkState throws if add returns false. It then runs
                // the sync action and applies a new transaction on the next draw.
                val helper = first as SurfaceSyncHelper
                val rootSurfaceControl = (second as SurfaceView).rootSurfaceControl
                if (rootSurfaceControl != null) {
                    val group = SyncGroups.create()
                    helper.syncGroup = group
                    Checks.checkState(group.add(rootSurfaceControl, CaseRunnable(2)))
                    (third as SurfaceSyncAction).run()
                    SurfaceControls.applyTransactionOnDraw(rootSurfaceControl, Transactions.create())
                }
            }

            4 -> {
                // Case 4 builds the period list and stores an immutable copy on the analytics
                // collector's period tracker.
                val host = first as PlayerHost
                val periods = (second as ListBuilder).build()
                val collector = host.analytics
                val player = collector.player
                val tracker = collector.periodTracker
                tracker.b = FrozenList.copyOf(periods)
                // Only a non-empty list sets tracker.e to its first element and tracker.f to the
                // period in third. With an empty list, both keep their earlier values.
                if (!periods.isEmpty()) {
                    tracker.e = periods.get(0) as PeriodId?
                    tracker.f = third as PeriodId
                }
                // tracker.d is computed from the player and the tracker's other fields only when
                // it is still null, so a value set earlier is kept. The tracker is then refreshed
                // with the player's current timeline.
                if (tracker.d == null) {
                    tracker.d = com.google.crypto.tink.internal.r_2.h(
                        player,
                        tracker.b as FrozenList?,
                        tracker.e as PeriodId?,
                        tracker.a as MediaTimeline?
                    )
                }
                tracker.m(player.currentTimeline())
            }

            5 -> {
                // Case 5 forwards a load event to the analytics collector reached through the
                // listener's owner. The Pair supplies the Int and PeriodId arguments, and third
                // supplies the load data, which may be null.
                val collector = (first as PlayerListener).owner.listener as AnalyticsCollector
                val pair = second as Pair<*, *>
                collector.onLoadEvent(
                    pair.first as Int?,
                    pair.second as PeriodId?,
                    third as LoadData?
                )
            }

            6 -> {
                // Case 6 checks cancellation when it runs, not when it was queued. If the call was
                // canceled by then, the callback gets onFailure with an IOException("Canceled")
                // instead of the result.
                val var9 = (first as CallRunner).call as HttpCall
                val canceled = var9.transmitter.isCanceled()
                val var6 = second as HttpCallback
                if (canceled) {
                    var6.onFailure(var9, IOException("Canceled"))
                } else {
                    var6.onResponse(
                        var9,
                        third as HttpResult?
                    )
                }
            }

            7 -> {
                // Case 7 reports the failure in third without checking cancellation, and that
                // Throwable may be null.
                val call = (first as CallRunner).call as HttpCall
                (second as HttpCallback).onFailure(call, third as Throwable?)
            }

            8 -> {
                // Case 8 validates the web login values, then completes the login with them. If
                // validation or completion throws an InvalidUploadUriException, completeLogin is
                // called again with no values and that exception as the error.
                val handler = first as WebLoginHandler
                val request = second as LoginRequest
                val values = third as Bundle
                try {
                    handler.validateResult(request, values)
                    handler.completeLogin(request, values, null)
                } catch (f_: InvalidUploadUriException) {
                    handler.completeLogin(request, null, f_)
                }
            }

            9 -> {
                // Case 9 processes the native login extras and reports success. Exceptions other
                // than the two caught below propagate out of run().
                val handler = first as NativeLoginHandler
                val request = second as LoginRequest
                val extras = third as Bundle
                try {
                    handler.processResult(request, extras)
                    handler.handleSuccess(request, extras)
                } catch (serviceException: ServiceException) {
                    // A ServiceException is reported with its request error's type, message and
                    // code; the code is converted to a String. An InvalidUploadUriException is
                    // reported with only its message.
                    val error = serviceException.requestError
                    handler.handleFailure(
                        request,
                        error.errorType,
                        error.errorMessage(),
                        error.errorCode.toString()
                    )
                } catch (f_: InvalidUploadUriException) {
                    handler.handleFailure(request, null, f_.message, null)
                }
            }

            10 -> {
                // Case 10 starts loading emoji metadata on the given executor. If no config can be
                // created, it throws, and the catch below reports that to the callback.
                val loader = first as androidx.emoji2.text.i_2
                val callback = second as LoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    val config = EmojiConfigs.create(loader.a)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.metadataLoader as androidx.emoji2.text.n_2
                    // The executor is assigned while holding the metadata loader's lock object,
                    // before the load call below, which is given the same callback and executor.
                    synchronized(metadataLoader.d) {
                        metadataLoader.f = executor
                    }
                    (config.metadataLoader as androidx.emoji2.text.f_2).a(
                        androidx.emoji2.text.h_2(callback, executor)
                    )
                } catch (e: Throwable) {
                    // On any failure, the callback is told and the executor is shut down. On
                    // success, the executor is left running.
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                val var10 = first as ArrayList<Any?>
                val operation = second as T_2
                if (var10.contains(operation)) {
                    var10.remove(operation)
                    val view = operation.c.Z
                    operation.a.a(view)
                }
            }

            // Case 12 ends the view transition for the view in second on the container reached
            // through first, then calls d() on the object in third.
            12 -> {
                (first as androidx.fragment.app.h_2).a.endViewTransition((second as View))
                (third as androidx.fragment.app.d_2).d()
            }

            // Cases 13 to 16 pass their three slots straight to static helpers; case 13 reads the
            // Context from third and the Intent from second.
            13 -> AFa1tSDK.b(first as AFa1tSDK?, third as Context?, second as Intent?)
            14 -> AFd1uSDK.a(first as AFd1uSDK?, second as Throwable?, third as String?)
            15 -> AFj1sSDK.d(first as AFj1sSDK?, second as AFi1aSDK?, third as Runnable?)
            16 -> LiveChatUtil.b(
                first as SalesIQChat?,
                second as String?,
                third as SalesIQChatListener?
            )

            17 -> {
                // Case 17 swaps the progress view for the image view and hides the action layout
                // only for image messages. It then loads the object held in the reference into the
                // image view.
                val fragment = second as ImagePreviewFragment
                val message = third as Message
                val file = first as Ref.ObjectRef<*>
                val imageView = fragment.imageView
                TrackingHelper.show(imageView)
                TrackingHelper.hide(fragment.progressView)
                val messageType = message.messageType
                val bundle = fragment.actionLayout
                if (messageType == Message.e_2.Image) {
                    TrackingHelper.hide(bundle)
                } else {
                    TrackingHelper.show(bundle)
                }
                val imageView2 = fragment.imageView
                ImageLoader.load(
                    imageView2,
                    file.element,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    2036
                )
            }

            18 -> {
                // Case 18 shows the action layout again and resets the counter in second to 0.
                val fragment = first as ImagePreviewFragment
                TrackingHelper.show(fragment.actionLayout)
                (second as Ref.LongRef).element = 0L
                val value = fragment.chatHost
                // The message extras are updated only when the fragment has a chat host and the
                // stored local file size, passed through Numbers.orZero, is above 0. The update
                // writes a copy of the extras with localFileSize set to 0.
                if (value != null) {
                    val size = (third as Message).extras?.localFileSize
                    val fileSize = Numbers.orZero(size)
                    if (fileSize > 0) {
                        value.chatViewModel().updateMessageExtras(
                            (third as Message).id,
                            (third as Message).extras?.copy(localFileSize = 0L)
                        )
                    }
                }
            }

            else -> {
                val communicationScheduler = second as TransportContext
                val name = communicationScheduler.backendName
                val eventBuilder = third as TransportEvent
                val result = first as EventScheduler
                val logger = EventScheduler.logger
                try {
                    // If the backend name is not registered, a warning is logged, the event is
                    // not stored and the callback gets an IllegalArgumentException.
                    val backend = result.backendRegistry.find(name)
                    if (backend == null) {
                        val message = "Transport backend '$name' is not registered"
                        logger.warning(message)
                        callback?.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event, then a StoreTask holding the scheduler,
                        // the transport context and the decorated event is handed to the event
                        // store's execute.
                        val nextCall = (backend as DefaultBackend).decorate(eventBuilder)
                        val executor = result.eventStore
                        val asynCall = StoreTask(
                            result,
                            communicationScheduler,
                            nextCall,
                            2
                        )
                        (executor as SqlEventStore).execute(asynCall)
                        // Success is reported with null as soon as execute returns. If execute
                        // throws, the catch below reports that exception instead.
                        callback?.onSchedule(null)
                    }
                } catch (exception: Exception) {
                    // Any Exception from lookup or scheduling is logged with its message and
                    // handed to the callback, not rethrown.
                    logger.warning("Error scheduling event " + exception.message)
                    callback?.onSchedule(exception)
                }
            }
        }
    }
}
