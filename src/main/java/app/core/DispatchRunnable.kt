/*
 * Runs one of many small deferred actions as a Runnable, picking the action by the integer kind
 * and casting target to the type that action needs. Callers create it with a target and a kind and
 * hand it to whatever runs Runnables; each branch touches only its own target, so a mismatched
 * pair fails with a ClassCastException when run. Kind 28 delegates to the private emoji metadata
 * routine, and any kind outside 0 to 28 falls through to the final else branch. Apart from the two
 * constructor values, the runnable keeps no state of its own.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.k
import androidx.activity.o_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.M_2
import androidx.emoji2.text.n_2
import androidx.fragment.app.t_2
import app.ads.AdvertisingInfo
import app.analytics.EmptyEvent
import app.bandwidth.MeterListener
import app.chat.listeners.ChatDialogFragment
import app.chat.listeners.ChatOverlayView
import app.chat.listeners.ChatPanelController
import app.clicks.ClickRecorder
import app.clicks.ClickScanner
import app.clicks.ViewScan
import app.core2.SelectorCallback
import app.dialogs.ConfirmationDialog
import app.emoji.EmojiMetadata
import app.errors.SelectorUiException
import app.globals.ChatGlobals
import app.lifecycle.ActivityState
import app.livechat.bridge.SettleTracker
import app.metadata.MetadataParser
import app.picker.PickerLauncher
import app.playback.AudioOutputReceiver
import app.playback.ChatSessionHost
import app.playback.SurfaceListener
import app.privacy.SensitiveViews
import app.render.FrameRenderer
import app.render.RendererState
import app.safety.CrashShield
import app.search.SearchController
import app.search.SearchInputView
import app.selector.SelectorLauncher
import app.session.ConfigChecks
import app.session.ConfigWatcher
import app.session.SessionMonitor
import app.sync.PendingOperations
import app.tasks.PendingTask
import app.tracing.Tracing
import app.tracking.EventCollector
import app.typeface.TypefaceFactory
import app.ui.ViewLookup
import app.video.VideoSurfaceHost
import com.bumptech.glide.e_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.gz.main.game.MainApplication
import com.talleren.data.utils.AppsFlyerConstant
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import media.MediaHolder

/**
 * target is cast to a different type in each branch of run, and kind selects that branch.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    // Loads the emoji font and reports the parsed metadata (or the failure) to the loader's callback.
    private fun loadEmojiMetadata() {
        // Skips all work when h is already null, checked while holding the lock object d.
        val loader = target as n_2
        synchronized(loader.d) {
            if (loader.h == null) {
                return
            }
        }
        try {
            val fontInfo = loader.c()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(loader.d) {}
            }
            // Any nonzero result code aborts here, and the catch below then reports the exception
            // through onFailed.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val metadata: EmojiMetadata = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.a
                val fonts = arrayOf(fontInfo)
                Tracing.beginSection("TypefaceCompat.createFromFontInfo")
                val typeface: Typeface? = try {
                    TypefaceFactory.impl.i(context, fonts, 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = e_2.y(loader.a, fontInfo.uri)
                // A missing buffer or typeface is turned into an exception, so both cases reach
                // the same onFailed path as other errors.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(typeface, MetadataParser.parse(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // h is read again under the lock, so if it has become null in the meantime the report
            // is skipped.
            synchronized(loader.d) {
                loader.h?.onLoaded(metadata)
            }
            // b() is called after both the success report and the failure report.
            loader.b()
        } catch (e: Throwable) {
            synchronized(loader.d) {
                loader.h?.onFailed(e)
            }
            loader.b()
        }
    }

    override fun run() {
        if(kind==0){
            val weakSelf = target as NetworkTypeNotifier
            // When meterRef no longer yields a listener, nothing happens for this kind.
            val listener = weakSelf.meterRef.get() as MeterListener?
            if (listener != null) {
                val networkType = weakSelf.monitor.networkType()
                val meter = listener.meter
                synchronized(meter) {
                    // Updates only when the stored type is 0 or resetOnNetworkChange is set, and
                    // the type has changed or no country code is known yet; for example, stored 0
                    // and new 4 passes, while stored 4 with resetOnNetworkChange false is skipped.
                    if ((meter.networkType == 0 || meter.resetOnNetworkChange) && (meter.networkType != networkType || meter.countryCode == null)) {
                        meter.networkType = networkType
                        // For new types 0, 1 and 8 only the stored type changes; any other type
                        // also resets the estimate and the sample state below.
                        if (networkType != 1 && networkType != 0 && networkType != 8) {
                            if (meter.countryCode == null) {

                                val context = meter.context

                                val telephonyManager =
                                    context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                                var countryId = telephonyManager?.networkCountryIso
                                // Falls back to the default locale's country when there is no
                                // context, no TelephonyManager or an empty network country ISO.
                                if (context == null || telephonyManager == null || TextUtils.isEmpty(
                                        countryId
                                    )
                                ) {
                                    countryId = Locale.getDefault().country
                                }
                                meter.countryCode = app.text.CountryCodes.normalize(countryId!!)
                            }

                            meter.bitrateEstimate = meter.initialBitrate(networkType)
                            val now = SystemClock.elapsedRealtime()
                            // Elapsed time since sampleStartMs is reported only while streamCount
                            // is positive; otherwise 0 is passed.
                            val elapsed = if (meter.streamCount > 0) (now - meter.sampleStartMs).toInt() else 0

                            // The bytes gathered so far are reported with the new estimate before
                            // the counters and percentile state below are cleared.
                            meter.notifySample(meter.sampleBytes, meter.bitrateEstimate, elapsed)
                            meter.sampleStartMs = now
                            meter.sampleBytes = 0L
                            meter.totalBytes = 0L
                            meter.totalTimeMs = 0L
                            val percentile = meter.percentile
                            // The percentile samples are emptied, sortOrder goes back to -1 and
                            // its counters to 0.
                            percentile.samples.clear()
                            percentile.sortOrder = -1
                            percentile.nextIndex = 0
                            percentile.totalWeight = 0


                        }
                    }
                }
            }
        }
        else if(kind==1){
            val weakSelf = target as ChatPanelController
            weakSelf.update(false)
            return
        }
        else if(kind==2){
            (target as ChatDialogFragment).close()

            return
        }
        else if(kind==3){

            (target as ChatOverlayView).invalidate()

        }
        else if(kind==4){
            val weakSelf = target as MediaHolder
            val context = weakSelf.source as Context
            val receiver: AudioOutputReceiver = weakSelf.cache as AudioOutputReceiver
            // Unregisters the receiver held in cache from the Context held in source.
            context.unregisterReceiver(receiver)
        }
        else if(kind==5){
            val weakSelf = target as AudioOutputReceiver
            // The player's applyPlayWhenReady(3, false) is called only while state is active.
            if (weakSelf.state.active) {
                weakSelf.listener.player.applyPlayWhenReady(3, false)
            }
        }
        else if(kind==6){
            val weakSelf = target as ChatSessionHost

            // A new audio session id is stored on the dispatcher and then posted as a
            // FunctionIdAction with code 0 through its TaskPoster.
            val audioSessionId =
                ChatGlobals.audioManager(weakSelf.context).generateAudioSessionId()
            weakSelf.dispatcher.audioSessionId=audioSessionId
            val dispatcher=weakSelf.dispatcher
            val eventTag = dispatcher.audioSessionId
            val event = FunctionIdAction(0, dispatcher, eventTag)
            (dispatcher.poster as TaskPoster).post(event)

        }
        else if(kind==7){
            val weakSelf = target as EventCollector
            // Event 1028 is sent, stamped with currentTime(), before listeners is released.
            weakSelf.send(weakSelf.currentTime(), 1028, EmptyEvent(29))

            weakSelf.listeners.release()
        }
        else if(kind==8){

            val weakSelf = target as FrameRenderer

            // Once idleMs reaches 300000, a reset is requested on the owner's RendererState and
            // idleMs restarts at 0; below that, nothing changes.
            if (weakSelf.idleMs >= 300000L) {
                (weakSelf.owner.state as RendererState).resetRequested = true
                weakSelf.idleMs = 0L



            }

        }

        else if(kind==9){
            val activity: Activity?
            val `in`: ClickScanner = target as ClickScanner
            // Returns at once when CrashShield has disabled ClickScanner; any Throwable escaping
            // the inner block is passed to CrashShield.handle.
            if (CrashShield.isDisabled(ClickScanner::class.java)) return
            try {
                try {
                    // activityRef is read twice, and if either the root view or the activity is
                    // null the scan stops.
                    val view: View? = ViewLookup.rootView(`in`.activityRef.get() as Activity?)
                    activity = `in`.activityRef.get() as Activity?
                    if (view == null || activity == null) {
                        return
                    }
                    for(v in ViewScan.collectViews(view)){
                        // Views that SensitiveViews flags are never recorded.
                        if(SensitiveViews.isSensitive(v)){
                            continue
                        }
                        val buttonText = ViewScan.textOf(v)
                        // Only views whose text has 1 to 300 characters are recorded, tagged with
                        // the activity's local class name.
                        if (buttonText.isNotEmpty() && buttonText.length <= 300 /* 按钮文本的最大长度 */) {
                            ClickRecorder.record(v, view, activity.localClassName)
                        }
                    }
                }catch (e: Exception){

                }
            } catch (e: Throwable) {
                CrashShield.handle(e, ClickScanner::class.java)
            }


        }
        else if(kind==10){
            val weakSelf = target as SettleTracker
            weakSelf.posted=false
            val sideSheetBehavior = weakSelf.behavior as SideSheetBehavior<*>
            val dragHelper = sideSheetBehavior.i
            // While settleStep() on field i returns true, settling continues toward targetState;
            // otherwise w(targetState) is called only when h equals 2.
            if(dragHelper!=null&&dragHelper.settleStep()){
                weakSelf.continueSettlingTo(weakSelf.targetState)

            }else {

                if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.w(weakSelf.targetState)
                }
            }
        }
        else if(kind==11){
            val weakSelf = target as PendingOperations
            synchronized(weakSelf.lock) {
                if (weakSelf.released) {
                    return
                }
                // Each run consumes one pending operation under lock, and after released is set it
                // does nothing.
                weakSelf.pendingCount -= 1

                // At exactly zero onDrained runs; a negative count stores an IllegalStateException
                // in pendingError instead, so a count of 0 that drops to -1 never calls onDrained.
                if (weakSelf.pendingCount <= 0) {
                    if (weakSelf.pendingCount < 0) {
                        val crash = IllegalStateException()
                        synchronized(weakSelf.lock) {
                            weakSelf.pendingError = crash
                        }

                        return
                    }
                    weakSelf.onDrained()
                }
            }
        }
        else if(kind==12){
            LiveChatUtil.showFeedbackDialog(ActivityState.currentActivity, this.target as SalesIQChat)

        }
        else if(kind==13){
            val weakSelf = this.target as SessionMonitor

            SessionMonitor.refresh(weakSelf)

        }
        else if(kind==14){
            val weakSelf = this.target as ConfigWatcher
            // Passes whether host is changing configurations straight to the listener.
            val isChangingConfigurations = ConfigChecks.isChangingConfigurations(weakSelf.host)
            weakSelf.listener.onChangingConfigurations(isChangingConfigurations)

        }
        else if(kind==15){

            (this.target as SearchInputView).setPopupVisible(true)

        }
        else if(kind==16){
            val weakSelf = this.target as SearchController
            // Copies the input view's popup state into both the controller's visibility and its
            // popupShowing field.
            val mPopupShowing = weakSelf.inputView.isPopupShowing
            weakSelf.setPopupVisible(mPopupShowing)
            weakSelf.popupShowing = mPopupShowing

        }
        else if(kind==17){
            (this.target as EditText).requestFocus()
            (this.target as EditText).performClick()
            // The keyboard is shown only after the EditText has taken focus and received a click.
            LiveChatUtil.showKeyboard(this.target as EditText)

        }
        else if(kind==18){
            val weakSelf = this.target as VideoSurfaceHost
            val surface = weakSelf.surface
            // Each SurfaceListener's player is detached from the surface before the SurfaceTexture
            // and Surface are released and both fields are nulled; the CopyOnWriteArrayList
            // iterator works on a snapshot, so listeners added meanwhile are not visited.
            if (surface != null) {
                val iterator: Iterator<SurfaceListener> = (weakSelf.listeners as CopyOnWriteArrayList<SurfaceListener>).iterator()
                while (iterator.hasNext()) {
                    val player = iterator.next().player
                    player.setSurface(null)
                }
            }
            weakSelf.surfaceTexture?.release()
            surface?.release()
            weakSelf.surfaceTexture = null
            weakSelf.surface = null
        }
        else if(kind==19){
            ((this.target as SelectorLauncher).callback() as SelectorCallback).onError(
                SelectorUiException(
                    /* msg = */ "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."
                )
            )

        }
        else if(kind==20){
            (this.target as ConfirmationDialog).finishDialog()

        }
        else if(kind==21){
            // Stores the loaded advertising id, converted to a string, in the global
            // AppsFlyerConstant.ADVERTISING_ID.
            AppsFlyerConstant.ADVERTISING_ID = AdvertisingInfo.load(this.target as MainApplication).id.toString()

        }
        else if(kind==22){
            ((this.target as PickerLauncher).callback() as SelectorCallback).onError(
                SelectorUiException(
                    /* msg = */ "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."
                )
            )

        }
        else if(kind==23){
            PendingTask.execute(this.target as PendingTask)

        }
        else if(kind==24){
            val weakSelf = this.target as k
            val onBackAnimationCallback = weakSelf.b
            // b is run at most once, because it is cleared after running, so a repeated dispatch
            // finds null and does nothing.
            if (onBackAnimationCallback != null) {
                onBackAnimationCallback.run()
                weakSelf.b = null
            }

        }
        else if(kind==25){
            o_2.c(this.target as o_2)

        }
        else if(kind==26){
            val weakSelf = this.target as AndroidComposeView
            // P0 is cleared first; J0 must then hold an ACTION_HOVER_EXIT event, any other action
            // throws, and a null J0 throws from the !! before the event reaches M.
            weakSelf.P0=false
            val previousEvent: MotionEvent = weakSelf.J0!!
            if (previousEvent.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
            }
            weakSelf.M(previousEvent)
            return

        }
        else if(kind==27){
            val weakSelf = this.target as M_2

            // d.y(true) and then n() run in separate trace sections, and L is cleared only after
            // both finish, so if either throws, L stays set.
            Trace.beginSection("measureAndLayout")
            try {
                weakSelf.d.y(true)
            } finally {
                Trace.endSection()
            }
            Trace.beginSection("checkForSemanticsChanges")
            try {
                weakSelf.n()
            } finally {
                Trace.endSection()
            }
            weakSelf.L = false

        }
        else if(kind==28){
            loadEmojiMetadata()

        }
        else{

                // Fallback for every kind not matched above: hands d to f.b on j0 and then clears
                // d.
                val weakSelf = this.target as t_2
                val savedStateHandle = weakSelf.j0
                val savedState = weakSelf.d
                savedStateHandle.f.b(savedState)
                weakSelf.d = null

        }
    }
}
