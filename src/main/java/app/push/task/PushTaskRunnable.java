/*
 * Runs one of many small background jobs, chosen by the integer kind given at construction, so a
 * single Runnable type can be handed to any executor or handler. Each branch of run() casts owner
 * and payload to the types it expects and either does the work inline or calls one of the private
 * helpers further down. The jobs include forwarding push callbacks, posting a notification,
 * queueing and batching statistics, the registration handshake, walking an IPC node chain and
 * completing task continuations. Several branches share process-wide state through static holders,
 * shared preferences and a content provider. Payload is mutable only so the coroutine drain loop
 * can reuse one instance for each queued task.
 */
package app.push.task;

import apphost.AppHolders;

import args.ClickRouter;
import args.ListTagsArgs;
import args.LogArgs;
import args.PublishArgs;
import args.PublishBase;
import args.UnBindArgs;

import blocks.Block;

import app.livechat.bridge.BoundsHolder;
import app.livechat.bridge.HolderAdapter;

import callbacks.CallbackTask;

import carrier.CallbackCarrier;

import checks.ServiceHelper;

import client.ActivityTracker;
import app.push.AppConfig;
import app.push.AppInfo;
import app.push.AppInfoStore;
import app.push.BackgroundTask;
import app.push.CacheBuilder;
import client.LifecycleHolder;
import app.push.MiCommandMessage;
import client.PollTask;
import client.PushClient;
import client.PushJob;
import client.ServiceClient;

import command.CommandMessage;

import concurrency.CoroutineDispatcher;
import concurrency.CoroutineLauncher;

import consumers.Consumer;

import core.Providers;

import datasource.DataSource;

import dispatch.DispatchedTask;

import envelope.MessageEnvelope;

import executors.ThreadTask;

import fonts.Listener;

import helpers.IntentBuilder;
import helpers.Logger;
import helpers.NotifyHelper;
import helpers.NotifyInfo;
import helpers.ProviderQuery;
import helpers.PushCache;
import helpers.ResourceHolder;
import helpers.ResultKt;
import helpers.RomFlags;
import helpers.ServiceHolder;

import images.DataSourceHolder;
import images.ImageTask;

import intrinsics.ContinuationFactory;

import ipc.IpcContext;
import ipc.PushCallback;

import keys.DbKeyUtil;

import logging.ErrorReporter;

import logs.PushLogger;

import messages.MessageBuilder;

import nodes.ActionNode;
import nodes.Chain;
import nodes.CheckNode;
import nodes.Node;

import notifydata.ClickedMessage;
import notifydata.NotifyConfig;
import notifydata.NotifyMessage;

import outcome.Result;
import outcome.ResultCompanion;

import parsing.Callbacks;

import app.lazy.LazyItemHolder;

import prefs.AppHolder;

import process.ProcessInfo;

import progress.ProgressState;

import protocol.AppUtils;
import app.compat.ByteEncoder;
import app.compat.ClientInfoPacket;
import app.compat.DeviceInfoUtil;
import app.compat.DispatchHolder;
import protocol.EnvType;
import protocol.ExecutorHolder;
import app.compat.IntervalChecker;
import protocol.MessageType;
import app.compat.MsaIdProvider;
import app.compat.PushManager;
import app.compat.PushMessage2;
import protocol.RecordCache;
import protocol.RegisterPacket;
import protocol.StatsCache;

import pushcallbacks.PushCallbacks;

import pushcore.CoreProvider;
import pushcore.NotifyCallback;

import pushservice.PushHolder;
import pushservice.PushService;

import app.job.MultiHolder;
import app.job.PushUtils;

import queue.TaskQueue;

import records.CounterRecord;
import records.RecordBase;
import records.StatsItem;

import registration.CommandHelper;

import registry.Registry;

import resume.Continuation;

import runtime.AgreeState;
import runtime.ConfigStore;
import runtime.ErrorCallback;
import runtime.ProviderUris;
import runtime.PushRuntime;

import stats.StatsRetry;
import stats.StatsTask;

import sync.SyncHelper;

import tasks.ContinuationException;
import tasks.ContinuationHolder;
import tasks.ErrorTarget;
import tasks.TaskExecutor;
import tasks.TaskExecutors;
import tasks.TaskHolder;

import throttle.Throttler;

import tracking.ProgressTracker;

import workers.IdTask;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.RemoteViews;

import com.facebook.imagepipeline.producers.J_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Carries no logic beyond dispatch, so the meaning of owner and payload depends entirely on kind;
 * a mismatched combination fails with a ClassCastException when run() casts them.
 */
public final class PushTaskRunnable implements Runnable {

    /**
     * Selects the branch in run(); values 0 through 28 have their own cases and any other value
     * reaches the default branch.
     */
    public final int kind;
    /**
     * Object the job acts for or reads its configuration from, such as a callback holder, a stats
     * task or a task holder; its type is fixed by kind.
     */
    public final Object owner;
    /**
     * Input of the job; left non-final because go() replaces it with each task it takes from the
     * dispatcher.
     */
    public Object payload;

    /**
     * Stores the three values as given; owner comes before payload in this overload.
     */
    public PushTaskRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Lets callers pass payload before owner; the boolean parameter only selects this overload and
     * none of the fields depend on it.
     */
    public PushTaskRunnable(int kind, Object payload, Object owner, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Every case ends with return, so exactly one job runs per call; exceptions not caught inside
     * a branch propagate to the executor that called run().
     */
    @Override
    public final void run() {
        switch (kind) {
        case 0: {
            // Kind 0 wraps a runnable so it executes at the priority stored in the owning
            // IndexedCallback.
            IndexedCallback self = (IndexedCallback) owner;
            // A failure to change the thread priority is swallowed so that the wrapped runnable
            // still runs at the current priority.
            try {
                android.os.Process.setThreadPriority(self.priority);
            } catch (Throwable t) {
            }
            ((Runnable) payload).run();
            return;
        }
        case 1:
            // Kind 1 keeps draining the dispatcher's queue on this thread; see go().
            go();
            return;
        case 2: {
            HolderAdapter adapter = (HolderAdapter) payload;
            Listener target = (Listener) adapter.target;
            // The adapter's target may already be null, in which case the retrieved typeface is
            // dropped and nothing is called.
            if (target != null) {
                Typeface temp = (Typeface) owner;
                target.onFontRetrieved(temp);
            }
            return;
        }
        // Kind 3 passes owner straight to the consumer held in payload.
        case 3:
            ((Consumer) payload).accept(owner);
            return;
        // Kind 4 asks a content provider whether the client for the given registration id is
        // flagged, and if it is, wipes cached push state.
        case 4: {
            Cursor cursor = null;
            CoreProvider provider = Providers.core;
            Context context = provider.getContext();
            if (context != null) {
                // The sdk version sent as the third selection argument is chosen by the runtime's
                // newSdk flag, so the provider matches rows for the SDK generation in use.
                long sdkVersion = PushRuntime.get().newSdk ? 504L : 354L;
                // An empty or null registration id skips the query and leaves the cache untouched.
                if (!TextUtils.isEmpty((String) payload)) {
                    String packageName = context.getPackageName();
                    String regId = (String) payload;
                    String[] entries = ProviderQuery.entries;
                    String str = "appPkgName = ? and regId = ? sdkVersion = ? ";
                    boolean clientState = false;
                    ContentProviderClient contentProviderClient = null;
                    try {
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri uri = ProviderUris.clientUri;
                        // An unstable client is tried first so a crash of the provider process
                        // surfaces as an exception here instead of killing this process.
                        contentProviderClient = contentResolver.acquireUnstableContentProviderClient(uri);
                        if (contentProviderClient != null) {
                            Logger.warn("Utility", "client is null");
                            cursor = contentProviderClient.query(uri, null, str,
                                    new String[] { packageName, regId, String.valueOf(sdkVersion) }, null);
                        }
                        // Falls back to a plain resolver query when no unstable client could be
                        // acquired or it returned no cursor.
                        if (cursor == null) {
                            cursor = context.getContentResolver().query(uri, null, str,
                                    new String[] { packageName, regId, String.valueOf(sdkVersion) }, null);
                        }
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                // Only the first row is read; Boolean.parseBoolean yields true
                                // only for the text "true" in any case, so a missing or null
                                // column value leaves clientState false.
                                clientState = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("clientState")));
                            }
                        } else
                            Logger.warn("Utility", "cursor is null");
                    } catch (Exception e) {
                        Logger.error("Utility", "isOverdue", e);
                    } finally {
                        // Cursor and client are closed in the finally block whatever the query
                        // did; a failure while closing is logged and not rethrown.
                        try {
                            if (cursor != null) {
                                cursor.close();
                            }
                            if (contentProviderClient != null) {
                                contentProviderClient.close();
                            }
                        } catch (Exception e2) {
                            Logger.error("Utility", "close", e2);
                        }
                    }

                    // On a flagged client, the four in-memory maps are emptied before init(), the
                    // persisted preferences are cleared and committed, the shared registry map is
                    // cleared and the ConfigStore value reset to an empty string.
                    if (clientState) {
                        PushCache pushCache = ((Registry) provider.getRegistry()).cache;
                        pushCache.longs.clear();
                        pushCache.strings.clear();
                        pushCache.booleans.clear();
                        pushCache.ints.clear();
                        pushCache.init();
                        if (pushCache.prefs != null) {
                            SharedPreferences.Editor editor = pushCache.prefs.edit();
                            editor.clear();
                            PushCache.commit(editor);
                        }
                        Registry.registryMap.clear();
                        ((ConfigStore) owner).value = "";
                    }
                }
            }
            return;
        }
        case 5: {
            // Kind 5 looks up the error callback registered under the payload string and, when one
            // exists, reports result code 1003 to it.
            ErrorCallback callback = ((PushRuntime) owner).getCallback((String) payload);
            if (callback != null) {
                callback.onResult(1003);
            }
            return;
        }
        case 6: {
            // Kinds 6, 8, 9, 10 and 11 all read the callback and context from the CallbackTask
            // owner and unpack the argument object in payload into the matching callback method.
            CallbackTask task6 = (CallbackTask) owner;
            PushCallback pushCallback6 = task6.callback;
            Context ctx6 = task6.context;
            UnBindArgs args6 = (UnBindArgs) payload;
            pushCallback6.onUnBind(ctx6, args6.appId, args6.appKey);
            return;
        }
        case 7: {
            // Kind 7 opens the host app's launcher activity with the extras held in the owner map.
            Context context0 = (Context) payload;
            Intent launchIntent = context0.getPackageManager().getLaunchIntentForPackage(context0.getPackageName());
            if (launchIntent != null) {
                // setFlags replaces any flags already on the launch intent rather than adding to
                // them.
                launchIntent.setFlags(268435456);

                // Extras are copied from the owner map before startActivity, so the launched
                // activity receives them in its intent.
                CallbackTask.putExtras(launchIntent, (HashMap) owner);
                context0.startActivity(launchIntent);
            } else {
                // Apps without a launcher activity get no launch intent; the job only logs a
                // warning.
                Logger.warn("NotifyOpenClientTask", "LaunchIntent is null");
            }
            return;
        }
        case 8: {
            CallbackTask task8 = (CallbackTask) owner;
            PushCallback pushCallback8 = task8.callback;
            Context ctx8 = task8.context;
            ClickedMessage msg8 = (ClickedMessage) payload;
            pushCallback8.onNotificationMessageClicked(ctx8, msg8);
            return;
        }
        case 9: {
            CallbackTask task9 = (CallbackTask) owner;
            PushCallback pushCallback9 = task9.callback;
            Context ctx9 = task9.context;
            ListTagsArgs args9 = (ListTagsArgs) payload;
            pushCallback9.onListTags(ctx9, args9.appId, args9.appKey, args9.tags);
            return;
        }
        case 10: {
            CallbackTask task10 = (CallbackTask) owner;
            PushCallback pushCallback10 = task10.callback;
            Context ctx10 = task10.context;

            LogArgs record_1 = (LogArgs) payload;

            pushCallback10.onLog(ctx10, record_1.tag, record_1.message, record_1.throwable);
            return;
        }
        case 11: {
            CallbackTask task11 = (CallbackTask) owner;
            PushCallback pushCallback11 = task11.callback;
            Context ctx11 = task11.context;
            PublishBase args11 = (PublishArgs) payload;
            pushCallback11.onPublish(ctx11, args11.topic, args11.message);
            return;
        }
        case 12: {
            // Kind 12 wraps the Block in payload as a continuation and resumes it with a failure
            // carrying the owner exception, so the suspended code sees that exception thrown.
            Continuation continuation = ContinuationFactory.from((Block) payload);
            ResultCompanion companion = Result.Companion;
            Exception exception = (Exception) owner;
            continuation.resumeWith(ResultKt.createFailure(exception));
            return;
        }
        case 13: {
            // Kind 13 runs a request on a worker thread; with preventNetwork set, the StrictMode
            // policy makes any network access on this thread kill the process.
            ThreadTask task = (ThreadTask) owner;
            // StrictMode thread policies belong to the current thread, so the policy stays in
            // force for later jobs that run on the same worker thread.
            if (task.preventNetwork)
                StrictMode.setThreadPolicy((new android.os.StrictMode.ThreadPolicy.Builder())
                        .detectNetwork().penaltyDeath().build());
            try {
                ((Runnable) payload).run();
            } catch (Throwable throwable) {
                task.handler.getClass();
                // A throwable from the request is caught so the worker thread survives; it is
                // logged only when the tag is loggable at the level checked here.
                if (Log.isLoggable("GlideExecutor", 6))
                    Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
            }
            return;
        }
        case 14: {
            Cursor cursor = null;
            // Kind 14 sends the owner's privacy-agreement state to the provider as "1" or "0"
            // together with the package name.
            Context ctx = (Context) payload;
            String packageName = ctx.getPackageName();
            boolean agreed = ((AgreeState) owner).agreed;
            String[] entries = ProviderQuery.entries;
            try {
                cursor = ProviderQuery.query(ProviderUris.agreeUri, new String[] { packageName, agreed ? "1" : "0" },
                        ctx);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("agreePrivacyStatement")));
                    }
                } else
                    Logger.warn("Utility", "cursor is null");
            } catch (Exception e) {
                Logger.error("Utility", "syncAgreePrivacyStatement", e);
            } finally {
                // The cursor is closed in the finally block; a failure while closing is logged,
                // not thrown.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e2) {
                        Logger.error("Utility", "close", e2);
                    }
                }
            }

            return;
        }
        case 15: {
            // Kind 15 forwards a data source's progress to the image holder's tracker when that
            // data source is still the current one for the worker's id.
            ImageTask worker = (ImageTask) payload;
            DataSource dataSource = (DataSource) owner;

            worker.getClass();
            boolean finished = dataSource.isFinished();
            float progress = dataSource.getProgress();
            String id = worker.id;
            DataSourceHolder holder = worker.holder;

            // A data source that no longer matches the holder's current id is stale: it is closed
            // and its progress discarded.
            if (!holder.isCurrent(id, dataSource)) {
                holder.log("ignore_old_datasource @ onProgress", null);
                dataSource.close();
            } else if (!finished) {
                ProgressTracker pt = holder.tracker;

                ProgressState ps = pt.state;

                // Progress is counted and reported only when enter(3) returns non-null; exit() is
                // called only after such a successful enter, keeping enter and exit paired.
                if (ps.enter(3) != null) {
                    ps.progressCount++;
                    pt.onProgress(progress);
                    ps.exit();
                }
            }
            return;
        }
        case 16: {
            // Kind 16 handles an IPC message by attaching the context, initialising the runtime
            // and pushing the message through a freshly built node chain.
            CoreProvider provider = Providers.core;
            IpcContext ctx16 = (IpcContext) owner;
            provider.attach((Context) ctx16.context);

            MessageEnvelope msg = (MessageEnvelope) payload;
            Logger.info("CommandWorker", " handleMessage type: " + msg.getType());

            PushRuntime.get().init((Context) ctx16.context);

            ServiceHolder sh = (ServiceHolder) provider.services;

            sh.getClass();
            BoundsHolder boundsHolder = (BoundsHolder) provider.bounds;

            // A new IpcContext is built for each message, filled from the service holder and
            // bounds holder, so concurrent messages do not share node state.
            IpcContext context2 = new IpcContext();

            context2.context = (ProcessInfo) sh.processInfo;
            context2.messageBuilder = (MessageBuilder) sh.messageBuilder;

            context2.bounds = boundsHolder;

            Chain chain = new Chain("IPCNode", msg, context2);

            // ipcCost stays 0 unless the intent carries a start time earlier than now; for example
            // start 1000 and now 1250 gives 250 ms, while a missing extra (0) or a start at or
            // after now leaves 0. The sender must stamp the extra with elapsedRealtime for the
            // difference to be meaningful.
            chain.ipcCost = 0L;
            long now = SystemClock.elapsedRealtime();

            long start = msg.intent.getLongExtra("ipc_start_time", 0L);
            if (start > 0L && now > start)
                chain.ipcCost = now - start;

            // Reading the static lock field makes sure CheckNode's class initialisation has run
            // before any node is created.
            Object obj = CheckNode.lock;

            Node checkNode = new CheckNode("CheckNode", msg, context2);

            Node initNode = new ActionNode("InitNode", msg, context2, 1);
            ActionNode clientNode = new ActionNode("ClientDispatchNode", msg, context2, 0);

            // Links give the run order: the chain head, then the check node, then init, then
            // client dispatch; the context holds the chain before start() so nodes can reach it
            // while running.
            chain.next = checkNode;
            checkNode.next = initNode;
            initNode.next = clientNode;
            context2.chain = chain;
            chain.start();
            return;
        }
        case 17: {
            // Kind 17 posts a push notification for the NotifyInfo owner; payload is a list whose
            // element 0 is an icon bitmap and element 1 a cover bitmap, either of which may be
            // null or absent.
            NotifyInfo info = (NotifyInfo) owner;

            // Without a message nothing is stored or posted.
            if (info.message != null) {
                PushCache cache = PushCache.getInstance();
                {

                    PushCache cache2 = cache;
                    long notifyKey = info.pushId;
                    // The push id is saved as the notify key in the in-memory map and, when
                    // preferences are available, committed to them.
                    cache2.longs.put("com.vivo.push.notify_key", notifyKey);
                    cache2.init();
                    if (cache2.prefs != null) {
                        SharedPreferences.Editor editor = cache2.prefs.edit();
                        SharedPreferences.Editor editor_1 = editor;
                        long notifyKey_1 = notifyKey;

                        editor_1.putLong("com.vivo.push.notify_key", notifyKey_1);
                        PushCache.commit(editor_1);
                    }
                }

                Context context = info.context;
                NotifyMessage message = info.message;
                long pushId = info.pushId;
                int style = info.style;
                NotifyConfig config = info.config;
                NotifyCallback callback = info.callback;

                Logger.info("NotifyManager", "pushNotification");
                NotifyHelper.init(context);

                ResultKt.init(context);
                ResultKt.style.getClass();

                List pic = (List) payload;
                int notifyMode;
                // The custom-layout mode 1 is chosen only when the message has a cover URL and the
                // list holds a non-null second bitmap; for example a cover URL with pic = [icon,
                // null] still gives the standard-builder mode 2.
                if (!TextUtils.isEmpty(message.coverUrl) && pic != null && pic.size() > 1 && pic.get(1) != null) {
                    notifyMode = 1;
                } else {
                    notifyMode = 2;
                }

                CoreProvider provider = Providers.core;

                if (notifyMode == 2) {
                    String packageName = context.getPackageName();
                    String title = message.title;
                    String subTitle = message.content;
                    int iconResourceID = context.getApplicationInfo().icon;
                    boolean showTime = message.showTime;
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                    ResultKt.init(context);
                    // The summary icon resource from the style is both attached as an extra and
                    // used as the size reference for scaling the downloaded icon.
                    int smallIcon = ResultKt.style.getSummaryIcon();

                    Bitmap iconBitmap = null;

                    if (pic != null && !pic.isEmpty()) {
                        iconBitmap = (Bitmap) pic.get(0);

                        // The downloaded icon is rescaled to the summary icon's pixel size,
                        // ignoring aspect ratio: a 48x48 resource and a 96x64 bitmap give scales
                        // 0.5 and 0.75, producing a 48x48 bitmap.
                        if (iconBitmap != null && smallIcon > 0) {
                            Bitmap iconSrc = BitmapFactory.decodeResource(context.getResources(), smallIcon);

                            if (iconSrc != null) {
                                int w = iconSrc.getWidth();
                                int h = iconSrc.getHeight();
                                // The decoded resource is recycled right after measuring since
                                // only its dimensions are needed.
                                iconSrc.recycle();
                                int width = iconBitmap.getWidth();
                                int height = iconBitmap.getHeight();

                                float scaleW = (float) w / width;
                                float scaleH = (float) h / height;

                                try {
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(scaleW, scaleH);
                                    iconBitmap = Bitmap.createBitmap(iconBitmap, 0, 0, width, height, matrix, true);
                                } catch (Exception e2) {
                                }
                            }
                        }
                    }

                    Bundle extras = new Bundle();

                    // The builder is bound to a fixed channel id, so the notification only shows
                    // if that channel exists on the device.
                    Notification.Builder oBuilder = new Notification.Builder(context, "vivo_push_channel");

                    if (smallIcon > 0) {
                        extras.putInt("vivo.summaryIconRes", smallIcon);
                    }

                    if (iconBitmap != null) {
                        oBuilder.setLargeIcon(iconBitmap);
                    }
                    // The system user id extra is added only when the registry settings are
                    // enabled.
                    if (((Registry) provider.getRegistry()).getSettings().enabled) {
                        extras.putInt("sysUserId", NotifyHelper.getUserId());
                    }

                    extras.putInt("extra_vpush_type", 1);
                    extras.putLong("pushId", pushId);
                    oBuilder.setExtras(extras);

                    ResultKt.init(context);
                    int smallIconShow = ResultKt.style.getSmallIcon();

                    // A style without a valid small icon (0 or less) falls back to the
                    // application's own icon.
                    if (smallIconShow <= 0) {
                        smallIconShow = iconResourceID;
                    }

                    oBuilder.setSmallIcon(smallIconShow);

                    // With titleMode 1 the content title is left out, although the ticker and
                    // expanded styles below still use the title.
                    if (message.titleMode != 1) {
                        oBuilder.setContentTitle(title);
                    }
                    oBuilder.setPriority(Notification.PRIORITY_MAX);
                    oBuilder.setContentText(subTitle);
                    // When showTime is off the timestamp is 0 and hidden, so the shade shows no
                    // time.
                    oBuilder.setWhen(showTime ? System.currentTimeMillis() : 0L);
                    oBuilder.setShowWhen(showTime);
                    oBuilder.setTicker(title);

                    int ringerMode = audioManager.getRingerMode();

                    // Sound types map as follows: 2 plays the default sound, 3 vibrates, 4 does
                    // both, all only in normal ringer mode, except that 4 still vibrates in
                    // vibrate mode; any other type adds neither. The pattern waits 0 ms, vibrates
                    // 100 ms, pauses 200 ms, vibrates 300 ms.
                    switch (message.soundType) {
                    case 2:
                        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                            oBuilder.setDefaults(Notification.DEFAULT_SOUND);
                        }
                        break;
                    case 3:
                        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                            oBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                            oBuilder.setVibrate(new long[] { 0, 100, 200, 300 });
                        }
                        break;
                    case 4:
                        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                            oBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                            oBuilder.setVibrate(new long[] { 0, 100, 200, 300 });
                        } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                            oBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                            oBuilder.setVibrate(new long[] { 0, 100, 200, 300 });
                        }
                        break;
                    default:
                        break;
                    }

                    Bitmap coverBitmap = null;
                    if (pic != null && pic.size() > 1) {
                        coverBitmap = (Bitmap) pic.get(1);
                    }
                    // Any style other than 1 gets the big-text layout; a cover bitmap then
                    // replaces it with the big-picture layout because setStyle keeps only the last
                    // style set.
                    if (style != 1) {
                        Notification.BigTextStyle textStyle = new Notification.BigTextStyle();

                        textStyle.setBigContentTitle(title);
                        textStyle.bigText(subTitle);
                        oBuilder.setStyle(textStyle);
                    }
                    if (coverBitmap != null) {
                        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
                        bigPictureStyle.setBigContentTitle(title);
                        bigPictureStyle.setSummaryText(subTitle);
                        bigPictureStyle.bigPicture(coverBitmap);
                        oBuilder.setStyle(bigPictureStyle);
                    }

                    oBuilder.setAutoCancel(true);

                    IntentBuilder intentBuilder = new IntentBuilder();
                    // Without a click intent the notification is not built or posted; only a
                    // warning is logged.
                    Intent intent = intentBuilder.build(context, packageName, pushId, message, config);

                    if (intent != null) {

                        // A service PendingIntent is used only when the ROM flag asks for it and
                        // the device is below Android S; otherwise the click router rewrites the
                        // intent and an activity PendingIntent is used.
                        if (RomFlags.useService && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            Intent intent_1 = IntentBuilder.wrapForService(context, packageName,
                                    pushId, intent, message);
                            // The request code comes from uptimeMillis so successive notifications
                            // usually get distinct PendingIntents instead of one updated in place
                            // by FLAG_UPDATE_CURRENT.
                            PendingIntent pendingIntent = PendingIntent.getService(context, (int) SystemClock.uptimeMillis(),
                                    intent_1,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            oBuilder.setContentIntent(pendingIntent);
                        } else {
                            ClickRouter clickRouter = new ClickRouter(packageName, pushId, message);
                            clickRouter.route(intent);

                            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(),
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            oBuilder.setContentIntent(pendingIntent);
                        }

                        Notification notification = oBuilder.build();
                        PushRuntime.get().getClass();

                        NotificationManager manager = NotifyHelper.manager;
                        if (manager != null) {
                            try {
                                // Every notification uses the same id with no tag, so each new one
                                // replaces the one shown before.
                                manager.notify(20000000, notification);
                                // onShown fires only after notify returns and onFailed only when
                                // it throws; with no NotificationManager available neither
                                // callback is called.
                                if (callback != null) {
                                    callback.onShown();
                                }
                            } catch (Exception e) {
                                Logger.exception("NotifyManager", e);
                                if (callback != null) {
                                    callback.onFailed();
                                }
                            }
                        }
                    } else {
                        Logger.warn("NotifyManager", "make notify intent error  ");
                    }

                } else if (notifyMode == 1) {
                    // Mode 1 uses the builder only to attach extras and then sets priority, flags,
                    // ticker, icon and views directly on the built Notification.
                    Resources resources = context.getResources();
                    String packageName = context.getPackageName();
                    String title = message.title;

                    ResultKt.init(context);
                    int smallIcon = ResultKt.style.getSummaryIcon();

                    int iconResourceId = context.getApplicationInfo().icon;
                    Bundle extras = new Bundle();

                    extras.putLong("pushId", pushId);

                    if (((Registry) provider.getRegistry()).getSettings().enabled) {
                        extras.putInt("sysUserId", NotifyHelper.getUserId());
                    }

                    extras.putInt("extra_vpush_type", 1);
                    Notification.Builder builder = new Notification.Builder(context, "vivo_push_channel");

                    if (smallIcon > 0) {
                        extras.putInt("vivo.summaryIconRes", smallIcon);
                    }
                    builder.setExtras(extras);

                    Notification notification = builder.build();
                    notification.priority = Notification.PRIORITY_MAX;
                    // Assigning flags overwrites whatever flags the builder produced, leaving only
                    // auto-cancel set.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.tickerText = title;

                    ResultKt.init(context);
                    int smallIconShow = ResultKt.style.getSmallIcon();

                    if (smallIconShow <= 0) {
                        smallIconShow = iconResourceId;
                    }

                    notification.icon = smallIconShow;

                    ResultKt.init(context);

                    ResourceHolder r = ResultKt.resources;
                    // The layout id is looked up in the package behind ResultKt.resources, while
                    // the view ids inside it are looked up in the app's own resources under its
                    // package name.
                    int idLayout = r.resources.getIdentifier("push_notify", "layout", r.packageName);

                    RemoteViews remoteViews = new RemoteViews(packageName, idLayout);

                    int idTitle = resources.getIdentifier("notify_title", "id", packageName);
                    remoteViews.setTextViewText(idTitle, title);

                    idTitle = resources.getIdentifier("notify_title", "id", packageName);

                    ResultKt.init(context);

                    r = ResultKt.resources;
                    r.getClass();
                    int colorId;
                    // The title colour is read by reflection from an internal colour resource; any
                    // failure, including a missing class or field, falls back to 0.
                    try {
                        String[] names = ProviderQuery.entries;
                        Class obj = Class.forName("com.android.internal.R$color");
                        colorId = (Integer) obj.getField("vivo_notification_title_text_color").get(obj);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        colorId = 0;
                    }

                    int color;
                    // Without a resolved resource colour the title is white when either the rom30
                    // or the rom20 flag is set, and black otherwise.
                    if (colorId > 0) {

                        color = r.resources.getColor(colorId);

                    } else {
                        if (RomFlags.rom30) {
                            color = Color.WHITE;
                        } else if (RomFlags.rom20) {
                            if (RomFlags.rom30) {
                                color = Color.parseColor("#ff999999");
                            } else {
                                color = Color.WHITE;
                            }
                        } else {
                            color = Color.BLACK;
                        }

                    }

                    remoteViews.setTextColor(idTitle, color);

                    int contentId = resources.getIdentifier("notify_msg", "id", packageName);
                    remoteViews.setTextViewText(contentId, message.content);

                    if (message.showTime) {
                        // The time text is formatted in 24-hour HH:mm at posting time and the time
                        // view is shown; without showTime the view is hidden.
                        String time = (new SimpleDateFormat("HH:mm", Locale.CHINA)).format(new Date());

                        remoteViews.setTextViewText(resources.getIdentifier("notify_when", "id", packageName), time);
                        remoteViews.setViewVisibility(resources.getIdentifier("notify_when", "id", packageName), 0);
                    } else {
                        remoteViews.setViewVisibility(resources.getIdentifier("notify_when", "id", packageName), 8);
                    }

                    ResultKt.init(context);

                    r = ResultKt.resources;
                    r.getClass();

                    int iconIdAll;
                    // The icon view id depends on the ROM flags, with rom30 checked before rom20.
                    if (RomFlags.rom30) {
                        iconIdAll = r.resources.getIdentifier("notify_icon_rom30", "id", r.packageName);
                    } else if (RomFlags.rom20) {
                        iconIdAll = r.resources.getIdentifier("notify_icon_rom20", "id", r.packageName);
                    } else {
                        iconIdAll = r.resources.getIdentifier("notify_icon", "id", r.packageName);
                    }

                    remoteViews.setViewVisibility(iconIdAll, 0);

                    // The icon view shows the downloaded bitmap when present, else the summary
                    // icon resource, or the app icon when that resource is 0 or less.
                    if (pic != null && !pic.isEmpty()) {
                        Bitmap bitmap = (Bitmap) pic.get(0);
                        if (bitmap != null) {
                            remoteViews.setImageViewBitmap(iconIdAll, bitmap);
                        } else {
                            if (smallIcon <= 0) {
                                smallIcon = iconResourceId;
                            }
                            remoteViews.setImageViewResource(iconIdAll, smallIcon);
                        }
                    } else {
                        if (smallIcon <= 0) {
                            smallIcon = iconResourceId;
                        }
                        remoteViews.setImageViewResource(iconIdAll, smallIcon);
                    }

                    Bitmap coverBitmap = null;

                    if (pic != null && pic.size() > 1) {
                        coverBitmap = (Bitmap) pic.get(1);
                    }

                    // With a cover URL the text and small cover views are hidden and the
                    // full-width cover view shows the bitmap; without one the small cover view
                    // shows it instead.
                    if (coverBitmap != null) {
                        if (!TextUtils.isEmpty(message.coverUrl)) {
                            remoteViews.setViewVisibility(resources.getIdentifier("notify_content", "id", packageName), 8);
                            remoteViews.setViewVisibility(resources.getIdentifier("notify_cover", "id", packageName), 8);
                            remoteViews.setViewVisibility(resources.getIdentifier("notify_pure_cover", "id", packageName), 0);
                            remoteViews.setImageViewBitmap(
                                    resources.getIdentifier("notify_pure_cover", "id", packageName), coverBitmap);
                        } else {
                            remoteViews.setViewVisibility(resources.getIdentifier("notify_cover", "id", packageName), 0);
                            remoteViews.setImageViewBitmap(resources.getIdentifier("notify_cover", "id", packageName),
                                    coverBitmap);
                        }
                    } else {
                        remoteViews.setViewVisibility(resources.getIdentifier("notify_cover", "id", packageName), 8);
                    }

                    notification.contentView = remoteViews;

                    // The same views are reused as the expanded layout only when the message has
                    // no cover URL.
                    if (TextUtils.isEmpty(message.coverUrl)) {
                        notification.bigContentView = remoteViews;
                    }

                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    int ringerMode = audioManager.getRingerMode();
                    int callVibrate = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);

                    Logger.info("NotifyManager", "ringMode=" + ringerMode + " callVibrateSetting=" + callVibrate);

                    // Unlike mode 2, vibration here depends on the ringer vibrate setting: 3
                    // vibrates when it is on, and 4 sets sound in normal ringer mode and adds
                    // vibration on top when the setting is on.
                    switch (message.soundType) {
                    case 2:
                        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                            notification.defaults = Notification.DEFAULT_SOUND;
                        }
                        break;
                    case 3:
                        if (callVibrate == AudioManager.VIBRATE_SETTING_ON) {
                            notification.defaults = Notification.DEFAULT_VIBRATE;
                            notification.vibrate = new long[] { 0, 100, 200, 300 };
                        }
                        break;
                    case 4:
                        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                            notification.defaults = Notification.DEFAULT_SOUND;
                        }

                        if (callVibrate == AudioManager.VIBRATE_SETTING_ON) {
                            notification.defaults |= Notification.DEFAULT_VIBRATE;
                            notification.vibrate = new long[] { 0, 100, 200, 300 };
                        }
                        break;
                    }

                    IntentBuilder intentBuilder = new IntentBuilder();
                    Intent intent = intentBuilder.build(context, packageName, pushId, message, config);
                    if (intent != null) {
                        // Click handling matches mode 2: a service PendingIntent below Android S
                        // when the ROM flag asks for it, else the routed activity intent.
                        if (RomFlags.useService && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            Intent intent_1 = IntentBuilder.wrapForService(context, packageName,
                                    pushId, intent, message);

                            notification.contentIntent = PendingIntent.getService(context, (int) SystemClock.uptimeMillis(),
                                    intent_1,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            ClickRouter clickRouter = new ClickRouter(packageName, pushId, message);
                            clickRouter.route(intent);

                            notification.contentIntent = PendingIntent.getActivity(context,
                                    (int) SystemClock.uptimeMillis(), intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        }

                        if (NotifyHelper.manager != null) {
                            PushRuntime.get().getClass();
                            try {
                                NotifyHelper.manager.notify(20000000, notification);
                                if (callback != null) {
                                    callback.onShown();
                                }
                            } catch (Exception e) {
                                Logger.exception("NotifyManager", e);
                                if (callback != null) {
                                    callback.onFailed();
                                }
                            }
                        }

                    } else {
                        Logger.warn("NotifyManager", "make notify intent error  ");
                    }
                }
            }
            return;
        }
        case 18: {
            // Kind 18 creates the default notification channel once and records success in
            // preferences so later runs skip it.
            AppHolder h = AppHolders.instance;
            boolean added = false;
            {
                SharedPreferences preferences = h.getPreferences();
                // Missing preferences count as not created yet, so the channel is created again on
                // each run in that state, since nothing can be recorded.
                if (preferences == null) {
                    added = true;
                } else {
                    added = !preferences.getBoolean("hasDefaultChannelCreated", false);
                }
            }
            if (added) {
                Context ctx3 = (Context) payload;
                String channelName = ctx3.getString(2131952362);
                // An empty channel name from the string resource is replaced by a fixed English
                // name.
                if (TextUtils.isEmpty(channelName)) {
                    channelName = "System Default Channel";
                }
                ((ProcessInfo) owner).getClass();
                added = false;

                if (ctx3 != null) {
                    NotificationManager notificationManager = (NotificationManager) ctx3
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        NotificationChannel channel = new NotificationChannel("Heytap PUSH", channelName,
                                NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(channel);
                        // The flag becomes true only after the channel was actually created, so a
                        // run without a NotificationManager records false and the next run tries
                        // again.
                        added = true;
                    }
                }
                {
                    SharedPreferences preferences = h.getPreferences();
                    if (preferences != null) {
                        preferences.edit().putBoolean("hasDefaultChannelCreated", added).commit();
                    }
                }
            }
            return;
        }
        case 19: {
            // Kind 19 takes the pair in payload, calls c on the second element's c field with the
            // name "ThrottlingProducer", then submits a new J_2 built from the throttler and the
            // first element to the throttler's input producer.
            Throttler executor = ((J_2) owner).c;
            Pair task19 = (Pair) payload;

            com.facebook.imagepipeline.producers.b_2 consumer = (com.facebook.imagepipeline.producers.b_2) task19.first;
            com.facebook.imagepipeline.producers.E_2 producerContext = (com.facebook.imagepipeline.producers.E_2) task19.second;
            executor.getClass();
            ((com.facebook.imagepipeline.producers.c_2) producerContext).c.c(producerContext, "ThrottlingProducer", null);
            J_2 job = new J_2(executor, consumer);
            ((LazyItemHolder) executor.inputProducer).submit(job, producerContext);
            return;
        }
        case 20: {
            // Kind 20 delivers a parsed command result to the push service's callback; a null
            // message, service or callback is only logged.
            PushService pushService = PushHolder.service;
            ((CallbackCarrier) owner).getClass();

            CommandMessage message = (CommandMessage) payload;

            if (message == null) {
                PushLogger.warn("message is null , please check param of parseCommandMessage(2)");
            } else if (pushService == null) {
                PushLogger.warn("pushService is null , please check param of parseCommandMessage(2)");
            } else {
                PushCallbacks pushCallback = pushService.callback;
                if (pushCallback == null) {
                    PushLogger.warn("pushService.getPushCallback() is null , please check param of parseCommandMessage(2)");
                } else {
                    int command = message.command;
                    // Command 12287 goes to onError; 12289 and 12290 to register and unregister;
                    // 12298, 12306 and 12309 to their status callbacks, the last two after parsing
                    // the content; other codes reach no callback.
                    if (command == 12287) {
                        pushCallback.onError(message.responseCode, message.content);
                    } else {
                        switch (command) {
                        case 12289:
                            int resultCode = message.responseCode;
                            // The registration id is stored only on response code 0, but
                            // onRegister is called whatever the code.
                            if (resultCode == 0) {
                                pushService.registerId = message.content;

                            }
                            pushCallback.onRegister(resultCode, message.content);
                            break;
                        case 12290:
                            pushCallback.onUnRegister(message.responseCode);
                            break;
                        default:
                            switch (command) {
                            case 12298:
                                pushCallback.onSetPushTime(message.responseCode, message.content);
                                break;
                            case 12306:
                                pushCallback.onGetPushStatus(message.responseCode,
                                        Callbacks.parseStatus(message.content));
                                break;
                            case 12309:
                                pushCallback.onGetNotificationStatus(message.responseCode,
                                        Callbacks.parseStatus(message.content));
                                break;
                            case 12318:
                                try {
                                    Integer.parseInt(message.content);
                                } catch (Exception e) {
                                }
                                break;
                            default:
                                break;
                            }
                            break;
                        }
                    }

                }

            }
            return;
        }
        case 21: {
            // Kind 21 buffers a stats item under its category and either flushes the batch or
            // schedules a retry; nothing happens when the task has no record cache.
            StatsTask task21 = (StatsTask) owner;
            RecordCache record = task21.record;
            if (record != null) {
                RecordBase item = (StatsItem) payload;
                {

                    RecordCache cache2 = record;
                    RecordBase item_ = item;

                    if (cache2.byKey != null) {
                        String key = String.valueOf(item_.category);
                        ArrayList list = (ArrayList) cache2.byKey.get(key);

                        // The first item of a category creates its list; the list is put back
                        // after adding, so absent and existing keys are handled alike.
                        if (list == null) {
                            list = new ArrayList<>();
                        }

                        list.add(item_);

                        cache2.byKey.put(key, list);
                    }
                }
                // Ten or more buffered records flush at once and report; fewer schedule a
                // StatsRetry (mode 0) after StatsTask.interval. For example the ninth item
                // schedules a retry and the tenth triggers the flush.
                if (task21.count() >= 10) {
                    task21.flush();
                    PushManager.forId(task21.channel).report("100888");
                } else {
                    StatsRetry wait = new StatsRetry(task21, 0);
                    int delay = StatsTask.interval;
                    PushManager.forId(task21.channel).scheduleLater(wait, delay);
                }
            }
            return;
        }
        case 22:
            // Kind 22 merges a counter record into the stats cache; see uploadStats().
            uploadStats();
            return;
        case 23:
            // Kind 23 runs the registration sequence; see registerPush().
            registerPush();
            return;
        case 24: {
            // Kind 24 queues a message and starts the poller at most once, with a 1 s initial
            // delay and a 1 s period.
            TaskQueue tq = (TaskQueue) owner;
            ((ArrayList) tq.pending).add((PushMessage2) payload);
            // Once a future exists, later messages are only appended and the running poller picks
            // them up.
            if ((ScheduledFuture) tq.future == null) {
                tq.future = ((ScheduledThreadPoolExecutor) tq.executor).scheduleAtFixedRate((PollTask) tq.poller, 1000L,
                        1000L, TimeUnit.MILLISECONDS);
            }
            return;
        }
        case 25:
            // Kind 25 reports activity lifecycle data for a message id; see reportLifecycle().
            reportLifecycle();
            return;
        case 26:
            completeTask();
            return;
        case 27:
            chainContinuation();
            return;
        case 28:
            notifyOnComplete();
            return;
        default:
            // Any other kind hands the failure from a task to the owner's failure listener, under
            // the owner's lock so the listener read and the call form one step.
            synchronized (((TaskHolder) owner).lock) {
                ErrorTarget errorTarget = (ErrorTarget) ((TaskHolder) owner).listener;
                if (errorTarget != null) {
                    Task task = (Task) payload;
                    Exception v = task.h();
                    // A null value from task.h() fails here before the listener is called.
                    ServiceHelper.checkNotNull(v);
                    errorTarget.onFailure(v);
                }
            }
            return;
        }
    }

    /**
     * Runs the current task, then keeps taking tasks from the DispatchedTask owner until none is
     * left; a throwable from any task goes to the coroutine error handler and the loop continues.
     */
    private void go() {
        int fairness = 0;
        while (true) {
            try {
                ((Runnable) payload).run();
            } catch (Throwable t) {
                CoroutineLauncher.handleError(t, kotlin.coroutines.EmptyCoroutineContext.INSTANCE);
            }
            final DispatchedTask self = ((DispatchedTask) owner);
            final Runnable task = self.takeTask();
            if (task == null) {
                return;
            }
            // Storing the next task in payload lets this same runnable resume with it when it is
            // re-dispatched below.
            payload = task;
            // after 16 tasks in a row, hand the worker back to the dispatcher if it wants it
            if (++fairness >= 16) {
                CoroutineDispatcher dispatcher = self.dispatcher;
                if (dispatcher.isDispatchNeeded(self)) {
                    dispatcher.dispatch(self, this);
                    return;
                }
            }
        }

    }

    /**
     * Merges a counter record into the stats cache, grouped by "category#key" and keyed within the
     * group by DbKeyUtil.keyOf, then flushes or schedules a retry.
     */
    private void uploadStats() {
        StatsTask task = (StatsTask) owner;
        StatsCache stats = task.stats;
        if (stats != null) {
            CounterRecord item = (CounterRecord) payload;
            if (stats.byKey != null) {
                String groupKey = String.valueOf(item.category) + "#" + item.key;
                String itemKey = DbKeyUtil.keyOf(item);
                HashMap group = (HashMap) stats.byKey.get(groupKey);
                if (group == null) {
                    group = new HashMap<>();
                }
                // A duplicate key adds the earlier totals into the incoming record, which replaces
                // it: earlier count 3 and value 10 plus incoming 1 and 5 are stored as 4 and 15.
                // The incoming record object is modified.
                CounterRecord previous = (CounterRecord) group.get(itemKey);
                if (previous != null) {
                    item.count += previous.count;
                    item.value += previous.value;
                }
                group.put(itemKey, item);
                stats.byKey.put(groupKey, group);
            }
            // Ten or more counter entries flush and report; otherwise a StatsRetry in mode 1 is
            // scheduled after StatsTask.interval.
            if (task.statsCount() >= 10) {
                task.flushStats();
                PushManager.forId(task.channel).report("100889");
                return;
            }
            StatsRetry wait = new StatsRetry(task, 1);
            int delay = StatsTask.interval;
            PushManager.forId(task.channel).scheduleLater(wait, delay);
        }
    }

    /**
     * Registers with the push service in three phases: preparation with a repeat guard, either a
     * full registration or a re-registration with follow-up packets, and finally scheduling of
     * periodic work.
     */
    private void registerPush() {
        Context context = PushClient.context;
        boolean envChanged;
        try {
            Context applicationContext = context.getApplicationContext();
            boolean verbose = ErrorReporter.verbose;
            // Verbose and detailed error reporting are switched on when the interval checker
            // enables them; they are only turned on here, never off.
            if (IntervalChecker.isEnabledFor(applicationContext)) {
                ErrorReporter.verbose = true;
            }
            if (IntervalChecker.isEnabled()) {
                ErrorReporter.detailed = true;
            }
            ErrorReporter.info("sdk_version = 6_0_1-C");
            MsaIdProvider.getInstance(context).getClass();
            ThreadPoolExecutor pool = ExecutorHolder.pool;
            Context appContext = PushClient.context;
            boolean debuggable;
            try {
                debuggable = (appContext.getApplicationInfo().flags & 2) != 0;
            } catch (Exception e) {
                ErrorReporter.report(e);
                debuggable = false;
            }
            // The debuggable flag of the application info starts a background task on its own
            // thread; a failure reading the flag counts as not debuggable.
            if (debuggable) {
                BackgroundTask backgroundTask = new BackgroundTask(PushClient.context, 1);
                new Thread(backgroundTask).start();
            }
            // A change of environment type since the last save forces a full registration and
            // bypasses the 5 s repeat guard below.
            envChanged = ((AppInfo) AppInfoStore.getInstance(PushClient.context).info).envType != EnvType.current;
            if (!envChanged) {
                SharedPreferences sharedPreferences = PushClient.context.getSharedPreferences("mipush_extra", 0);
                // Requests within 5000 ms of the last one only resend the service intent and stop;
                // the absolute value also blocks when the clock went back. For example last 1000
                // and now 4000 gives 3000, so the call stops; a missing timestamp (-1) always lets
                // it through.
                if (Math.abs(System.currentTimeMillis() - sharedPreferences.getLong("last_reg_request", -1L)) <= 5000L) {
                    ServiceClient client = ServiceClient.getInstance(PushClient.context);
                    client.sendIntent(client.createIntent());
                    ErrorReporter.warn("Could not send  register message within 5s repeatly .");
                    return;
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
            return;
        }

        String appId = (String) payload;
        String appToken = (String) owner;
        boolean registered = false;
        boolean callbackMissing = false;
        boolean versionUnchanged = false;
        try {
            // A full registration runs when the environment changed, the stored app id and token
            // differ from the given ones, or the stored info is not valid.
            if (envChanged || !((AppInfo) AppInfoStore.getInstance(PushClient.context).info).matches(appId, appToken)
                    || !((AppInfo) AppInfoStore.getInstance(PushClient.context).info).valid) {
                // A fresh 6-character secret is generated before the store is cleared, and is
                // saved to the store and sent in the packet so both hold the same value.
                String secret = ByteEncoder.randomString(6);
                AppInfoStore.getInstance(PushClient.context).clear();
                AppInfoStore store = AppInfoStore.getInstance(PushClient.context);
                int envType = EnvType.current;
                ((AppInfo) store.info).envType = envType;
                // The new environment type is committed to preferences before the app info is
                // updated, so the next run's envChanged check compares against it.
                AppInfoStore.getPrefs((Context) store.context).edit().putInt("envType", envType).commit();
                AppInfoStore.getInstance(PushClient.context).update(appId, appToken, secret);
                CacheBuilder.getInstance().remove("com.xiaomi.xmpushsdk.tinydataPending.appId");
                PushClient.resetState(PushClient.context);
                ServiceClient.getInstance(context).setState(-1, 0);
                RegisterPacket packet = new RegisterPacket();
                // Bits in isSetBitfield mark which optional packet fields carry values; bit 2 is
                // set only when a non-negative space id is available.
                BitSet isSet = packet.isSetBitfield;
                packet.id = ByteEncoder.randomString(32);
                packet.appId = appId;
                packet.token = appToken;
                packet.packageName = PushClient.context.getPackageName();
                packet.secret = secret;
                Context nameContext = PushClient.context;
                packet.appVersion = AppUtils.getVersionName(nameContext, nameContext.getPackageName());
                Context codeContext = PushClient.context;
                packet.appVersionCode = AppUtils.getVersionCode(codeContext, codeContext.getPackageName());
                isSet.set(1, true);
                packet.sdkVersion = "6_0_1-C";
                packet.versionCode = 60001;
                isSet.set(0, true);
                packet.versionCode = 3;
                if (!TextUtils.isEmpty(null)) {
                    packet.extra = null;
                }
                if (!IntervalChecker.isRestricted()) {
                    String cachedId = DeviceInfoUtil.cachedId;
                    if (!TextUtils.isEmpty(null)) {
                        packet.deviceIds = ByteEncoder.encode(null) + ",";
                    }
                }
                int spaceId = DeviceInfoUtil.getSpaceId();
                if (spaceId >= 0) {
                    packet.spaceId = spaceId;
                    isSet.set(2, true);
                }
                ServiceClient.getInstance(PushClient.context).register(packet, envChanged);
                PushClient.context.getSharedPreferences("mipush_extra", 4).getBoolean("mipush_registed", true);
                registered = true;
            } else if (1 != CommandHelper.getRegisterState(PushClient.context)) {
                ArrayList list = new ArrayList<>();
                list.add(((AppInfo) AppInfoStore.getInstance(PushClient.context).info).regId);
                MiCommandMessage commandMessage = CommandHelper.buildCommand("register", list, 0L, null, null);
                CommandHelper.deliver(PushClient.context, commandMessage);
                ServiceClient client = ServiceClient.getInstance(PushClient.context);
                client.sendIntent(client.createIntent());
                AppInfoStore store = AppInfoStore.getInstance(PushClient.context);
                Context storeContext = (Context) store.context;
                // Comparing the current version name with the stored one decides whether a
                // client_info_update packet is sent below.
                versionUnchanged = TextUtils.equals(AppUtils.getVersionName(storeContext, storeContext.getPackageName()),
                        ((AppInfo) store.info).versionName);
            } else {
                PushClient.requireNonNull(null, "callback");
                callbackMissing = true;
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
            return;
        }
        // a missing callback ends the task with a NullPointerException
        if (callbackMissing) {
            throw null;
        }

        // Only the re-registration path reaches this block, since a full registration sets
        // registered and the remaining path throws above.
        if (!registered) {
            MessageType type = MessageType.Notification;
            try {
                // A changed version name sends the new version name and code, SDK version and any
                // stored device id, then syncs with the service.
                if (!versionUnchanged) {
                    ClientInfoPacket packet = new ClientInfoPacket();
                    packet.appId = ((AppInfo) AppInfoStore.getInstance(PushClient.context).info).appId;
                    packet.action = "client_info_update";
                    packet.id = PushUtils.newId();
                    HashMap extra = new HashMap<>();
                    packet.extra = extra;
                    Context nameContext = PushClient.context;
                    extra.put("app_version", AppUtils.getVersionName(nameContext, nameContext.getPackageName()));
                    Context codeContext = PushClient.context;
                    packet.extra.put("app_version_code",
                            Integer.toString(AppUtils.getVersionCode(codeContext, codeContext.getPackageName())));
                    packet.extra.put("push_sdk_vn", "6_0_1-C");
                    packet.extra.put("push_sdk_vc", Integer.toString(60001));
                    String deviceId = ((AppInfo) AppInfoStore.getInstance(PushClient.context).info).deviceId;
                    if (!TextUtils.isEmpty(deviceId)) {
                        packet.extra.put("deviceid", deviceId);
                    }
                    ServiceClient.getInstance(PushClient.context).send(packet, type, false, null);
                    ServiceClient.getInstance(PushClient.context).sync(PushClient.context);
                }
                // The device-id update thread starts once; the preference flag is committed right
                // after starting it, so it is not retried even if the thread fails.
                if (!PreferenceManager.getDefaultSharedPreferences(PushClient.context).getBoolean("update_devId", false)) {
                    IdTask idTask = new IdTask(5);
                    new Thread(idTask).start();
                    PreferenceManager.getDefaultSharedPreferences(PushClient.context).edit()
                            .putBoolean("update_devId", true).commit();
                }
                if (ServiceClient.getInstance(PushClient.context).shouldPull()) {
                    SharedPreferences sharedPreferences = PushClient.context.getSharedPreferences("mipush_extra", 0);
                    // Pulling pending notifications happens at most every 300000 ms: a last pull
                    // 200000 ms ago is skipped and one 400000 ms ago triggers a pull and stores
                    // the new time.
                    if (Math.abs(System.currentTimeMillis() - sharedPreferences.getLong("last_pull_notification", -1L))
                            > 300000L) {
                        ClientInfoPacket pull = new ClientInfoPacket();
                        pull.appId = ((AppInfo) AppInfoStore.getInstance(PushClient.context).info).appId;
                        pull.action = "pull";
                        pull.id = PushUtils.newId();
                        pull.setNeedAck(false);
                        ServiceClient client = ServiceClient.getInstance(PushClient.context);
                        Context clientContext = client.context;
                        client.sendMessage(pull, type, false, true, null, false, clientContext.getPackageName(),
                                ((AppInfo) AppInfoStore.getInstance(clientContext).info).appId, true, true,
                                "com.xiaomi.mipush.SEND_MESSAGE");
                        SharedPreferences.Editor editor = PushClient.context.getSharedPreferences("mipush_extra", 0).edit();
                        editor.putLong("last_pull_notification", System.currentTimeMillis());
                        editor.apply();
                    }
                }
            } catch (Throwable t) {
                ErrorReporter.report(t);
                return;
            }
        }

        // Reached after either registration path; records the request time read by the 5 s guard
        // and schedules the repeating job with the interval from config key 27, default 86400.
        try {
            SharedPreferences.Editor editor = PushClient.context.getSharedPreferences("mipush_extra", 0).edit();
            editor.putLong("last_reg_request", System.currentTimeMillis());
            editor.apply();
            int interval = MultiHolder.getInstance(PushClient.context).getInt(27, 86400);
            PushManager manager = PushManager.forId(PushClient.context);
            Context jobContext = PushClient.context;
            PushJob job = new PushJob(0);
            job.context = jobContext;
            manager.scheduleRepeating(job, interval, 5);
            Context configContext = PushClient.context;
            // Config key 26 decides whether the dispatch config is installed and a delayed IdTask
            // posted; its default is true only when the checker mode is 2.
            if (MultiHolder.getInstance(configContext).getBoolean(26, IntervalChecker.getMode() == 2)) {
                DispatchHolder holder = DispatchHolder.getInstance();
                AppConfig config = new AppConfig();
                config.context = configContext;
                holder.config = config;
                PushManager.forId(PushClient.context).postDelayed(new IdTask(4), 10);
            }
            PushClient.startSync(PushClient.context);
            SyncHelper.start(PushClient.context);
            PushClient.context.getPackageName().equals("com.xiaomi.xmsf");
            PushClient.finishRegister(context);
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /**
     * Sends lifecycle data gathered by the tracker for one message id; empty ids or package names
     * only log, and any error is reported, never thrown.
     */
    private void reportLifecycle() {

        LifecycleHolder lh = (LifecycleHolder) owner;
        Context context = lh.context;
        String msgId = (String) payload;
        ActivityTracker tracker = lh.tracker;
        tracker.getClass();
        try {
            if (TextUtils.isEmpty(msgId)) {
                ErrorReporter.warn("msgId is null when report activity lifecycle");
                return;
            }
            String pkg = context.getPackageName();
            if (TextUtils.isEmpty(pkg)) {
                ErrorReporter.warn("pkg is null when report activity lifecycle");
                return;
            }
            // Removing the entry means each message id's data is sent at most once; a missing or
            // empty map sends nothing.
            Map extra = (Map) tracker.pending.remove(msgId);
            if (extra != null && !extra.isEmpty()) {
                String appId = ((AppInfo) AppInfoStore.getInstance(context).info).appId;
                ClientInfoPacket pack = new ClientInfoPacket(msgId, false);
                pack.action = "sdk_start_activity_lifecycle";
                pack.appId = appId;
                pack.packageName = pkg;
                pack.extra = new HashMap<>();
                pack.extra.putAll(extra);

                ServiceClient.getInstance(context).sendMessage(pack, MessageType.Notification, false, false, null, true,
                        pkg, appId, true, false, "com.xiaomi.push.SDK_START_ACTIVITY_EVENT_MSG");

            }
        } catch (Throwable t) {
            ErrorReporter.error("an error occurred in send lifecycle event : " + t);
        }

    }

    /**
     * Runs a continuation on a finished task and stores its outcome in the holder's target.
     */
    private void completeTask() {
        Task task = (Task) payload;
        // When task.k() is true the target is marked canceled and the continuation does not run.
        if (task.k()) {
            ContinuationHolder ch = ((ContinuationHolder) owner);

            ch.target.setCanceled();
            return;
        }
        Object v;
        try {
            v = ((ContinuationHolder) owner).continuation.then(task);
        } catch (ContinuationException e) {
            // A ContinuationException is unwrapped when its cause is an Exception; otherwise the
            // wrapper itself becomes the target's exception.
            if (e.getCause() instanceof Exception) {
                ContinuationHolder ch = ((ContinuationHolder) owner);

                ch.target.setException((Exception) e.getCause());
            } else {
                ContinuationHolder ch = ((ContinuationHolder) owner);

                ch.target.setException(e);
            }
            return;
        } catch (Exception e) {
            ContinuationHolder ch = ((ContinuationHolder) owner);

            ch.target.setException(e);
            return;
        }

        ContinuationHolder ch = ((ContinuationHolder) owner);
        // Any value from the continuation, null included, becomes the target's result.
        ch.target.setResult(v);
    }

    /**
     * Runs a continuation that returns another Task and wires the holder into that task's
     * completion, so the chain finishes when the returned task does.
     */
    private void chainContinuation() {
        ContinuationHolder ac = (ContinuationHolder) owner;

        Task task3;
        try {
            task3 = (Task) ac.continuation.then((Task) payload);
        } catch (ContinuationException e) {
            // Exceptions map to the target as in completeTask(): a ContinuationException gives its
            // Exception cause, otherwise itself, and any other exception is set directly.
            if (e.getCause() instanceof Exception) {
                ContinuationHolder ch = ((ContinuationHolder) owner);

                ch.target.setException((Exception) e.getCause());
                return;
            }
            ContinuationHolder ch = ((ContinuationHolder) owner);

            ch.target.setException(e);
            return;
        } catch (Exception e) {
            ContinuationHolder ch = ((ContinuationHolder) owner);

            ch.target.setException(e);
            return;
        }

        // A null task from the continuation fails the holder with a NullPointerException instead
        // of leaving the chain waiting forever.
        if (task3 == null) {
            ac.onFailure(new NullPointerException("Continuation returned null"));
        } else {
            // The holder is registered with the returned task through e, c and a on the shared
            // executor.
            TaskExecutor executor = TaskExecutors.shared;
            task3.e(executor, ac);
            task3.c(executor, ac);
            task3.a(executor, ac);
        }

    }

    /**
     * Calls the owner's completion listener with the task in payload, holding the same lock as the
     * default branch; nothing happens when no listener is set.
     */
    private void notifyOnComplete() {
        synchronized (((TaskHolder) owner).lock) {
            OnCompleteListener listener = (OnCompleteListener) ((TaskHolder) owner).listener;

            if (listener != null) {
                Task task = (Task) payload;
                listener.onComplete(task);
            }
        }
    }

}
