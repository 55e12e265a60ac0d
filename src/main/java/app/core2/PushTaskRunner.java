/*
 * Runs one of several unrelated jobs on whatever thread executes it, chosen by the integer kind.
 * The three Object slots (firstArg, secondArg, receiver) are filled by a constructor or directly,
 * and each branch of run() casts them to the types its job needs, so the slots must be filled to
 * match the kind. The jobs include finishing an image cache write, replaying lifecycle stages,
 * turning push intents into messages for registered processors, storing a push token, completing
 * continuation tasks, guarding SDK calls and fetching visitor ids over HTTP. Most branches hand
 * their outcome to a handler, executor, callback or latch rather than returning it.
 */
package app.core2;

import app.livechat.bridge.HolderAdapter;
import app.livechat.bridge.LifecycleTarget;
import app.livechat.bridge.LoadRewardsJob;
import app.livechat.bridge.LoadRewardsTask;

import app.chat.sync.SyncCallable;

import app.action.RestartWebPageViewerAction;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.common.time.RealtimeSinceBootClock;
import com.facebook.imagepipeline.producers.E_2;
import com.facebook.imagepipeline.producers.F_2;
import com.facebook.imagepipeline.producers.r_2;
import com.facebook.imagepipeline.producers.s_2;
import com.hihonor.push.sdk.common.data.ApiException;
import com.talleren.ui.section.wallet.DispatchFunction;
import com.zoho.commons.PagerScrollingIndicator;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.utils.L_2;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.q_2;

import app.push.AppInfo;
import app.push.AppInfoStore;
import app.push.PushTokenUtils;
import app.push.PushType;

import app.compat.ApiCallHandler;
import app.compat.ClassResolver;
import app.compat.CountDownCallback;
import app.compat.JavaCallUtils;
import app.compat.MsaIdProvider;

import app.stream.JsonParser;
import app.json.JsonUtils;
import app.globals.ChatGlobals;
import app.time.TimeUtil;
import app.ui.ActivityState;
import app.lazy.LazyValue;
import app.chat.trigger.ChatTriggerHelper;
import app.connection.FormController;
import app.connection.ConnectionState;
import app.account.Account;
import app.push.task.PushTaskRunnable;
import app.tasks.SimpleTask;
import app.task.TaskRunnable;
import app.fetch.ServiceHolder;
import app.sdk.ApiCallable;
import app.sdk.ApiCallback;
import app.sdk.ApiExecutor;
import app.sdk.InitState;
import app.sdk.KycLambda;
import app.sdk.MessageLog;
import app.errors.ErrorType;
import app.chat.listeners.FunctionIdAction;
import app.deferred.DeferredAction;
import app.async.CompletableTask;
import app.async.TaskContinuation;
import app.cache.CacheKey;
import app.image.DecodedImage;
import app.pending.PendingResult;
import app.regid.RegIdReceiver;
import app.callbacks.PushCallbacks;
import app.bind.BindInfo;
import app.parser.MessageParser;
import app.message.BaseMessage;
import app.message.NotifyMessage;
import app.message.TransmitRecord;
import app.command.CommandMessage;
import app.processor.MessageProcessor;
import app.registry.HandlerRegistry;
import app.stats.Image;
import app.dispatch.TaskDispatcher;
import app.messaging.DirectExecutor;
import app.messaging.IntentEvent;
import app.messaging.MessageSender;
import app.messaging.SendRequest;
import log.ErrorReporter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A kind-tagged Runnable; a slot holding an object of the wrong type for the kind fails with
 * ClassCastException when run() casts it, not when the task is built.
 */
public final class PushTaskRunner implements Runnable {
    // Selects which task run() performs
    public final int kind;
    /**
     * The meaning depends on kind; kind 12 reads it as the base request URL and reassigns it to
     * the full URL with the query appended.
     */
    public Object firstArg;
    public Object secondArg;
    /**
     * Usually the object that owns or receives the outcome: the producer, handler, latch, service,
     * listener or callback target, depending on kind.
     */
    public Object receiver;

    /**
     * Stores the slots in first, second, owner order; argumentsFirst is accepted but not stored or
     * read.
     */
    public PushTaskRunner(Object first, Object second, Object owner, int kind, boolean argumentsFirst) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.receiver = owner;
    }

    /**
     * Same slots as the other constructor, but with the owner passed first.
     */
    public PushTaskRunner(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.receiver = owner;
        this.firstArg = first;
        this.secondArg = second;
    }

    /**
     * Builds a kind 5 task; the action is cast to Service here, so an action that is not a Service
     * fails already at construction.
     */
    public PushTaskRunner(Context context, Intent intent, FunctionIdAction functionIdAction) {
        this.kind = 5;
        this.firstArg = context;
        this.secondArg = intent;
        this.receiver = (Service) functionIdAction;
    }

    /**
     * Builds a kind 3 task with every slot null; callers must assign firstArg, secondArg and
     * receiver before run(), or the Handler cast and post fail.
     */
    public PushTaskRunner() {
        this.kind = 3;
    }

    /**
     * Performs a blocking GET on the calling thread and stores the returned ids in preferences.
     * Every failure reports code 601 "operation failed" to the init listener held in receiver and
     * to any pending application-manager callback. Those ends are reached through a non-200
     * status, an exception, or missing data.
     */
    private final void loadWmsIdDetails() {
        InitListener listener = (InitListener) this.receiver;
        try {
            // The name is URL-encoded as UTF-8, so a base of "base" and a name of "a b" become
            // "base?name=a+b&os=android".
            this.firstArg = (String) this.firstArg + "?name=" + URLEncoder.encode((String) this.secondArg, "UTF-8") + "&os=android";
            // The cvuid parameter is added only when one is stored, giving for example
            // "base?name=a+b&os=android&cvuid=C".
            if (LiveChatUtil.getCVUID() != null) {
                this.firstArg = (String) this.firstArg + "&cvuid=" + LiveChatUtil.getCVUID();
            }
            String address = (String) this.firstArg;
            URL url = new URL(address);
            // The user agent has the form "LiveDesk/1.1(<device>;<release>)", so device "X" on
            // release 13 gives "LiveDesk/1.1(X;13)".
            StringBuilder builder = new StringBuilder("LiveDesk/1.1(").append(ChatGlobals.getDeviceName().trim()).append(";");
            // Stays "9" only if reading the platform release throws.
            String release = "9";
            try {
                release = Build.VERSION.RELEASE;
            } catch (Exception e) {
                // keeps the default release
            }
            String userAgent = builder.append(release.trim()).append(")").toString();
            // The common headers are applied first, so the User-Agent set next replaces any value
            // they carried; connect and read each time out after 30 seconds.
            HttpURLConnection connection = LiveChatUtil.getCommonHeaders((HttpURLConnection) url.openConnection());
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            // Only status 200 counts as success; every other status falls through to the failure
            // reporting below.
            if (connection.getResponseCode() == 200) {
                String response = JsonParser.readStream(connection.getInputStream());
                LiveChatUtil.log("GetWmsIdDetails | response | " + response);
                // A response without a "data" object throws here and ends in the catch block with
                // code 601.
                Hashtable data = (Hashtable) ((Hashtable) JsonUtils.parse(response)).get("data");
                SharedPreferences.Editor editor = ChatGlobals.getPreferences().edit();
                // toString() runs before the null check, so a missing "annonid", "_zldp" or
                // "wms_server_url" throws and is reported as 601. Only the cast values
                // "installation_id" and "pns_key" can actually be skipped when absent.
                String anonId = data.get("annonid").toString();
                if (anonId != null) {
                    editor.putString("annonid", anonId);
                }
                String installationId = (String) data.get("installation_id");
                if (installationId != null) {
                    editor.putString("insid", installationId);
                }
                String pnsKey = (String) data.get("pns_key");
                if (pnsKey != null) {
                    editor.putString("pnskey", pnsKey);
                }
                String zldp = data.get("_zldp").toString();
                if (zldp != null) {
                    editor.putString("zldp", zldp);
                }
                // The stored push status is cleared in the same edit as the new ids.
                editor.remove("pushstatus");
                String wmsServerUrl = data.get("wms_server_url").toString();
                if (wmsServerUrl != null) {
                    editor.putString("wms_server_url", wmsServerUrl);
                }
                // commit() writes synchronously, so the preference reads that follow see the
                // values just stored.
                editor.commit();
                // Only the exact string "true" counts; a missing preference defaults to "false".
                if ("true".equals(ChatGlobals.getPreferences().getString("pushallowed", "false"))) {
                    L_2.f();
                }
                FormController.resetForm();
                String avuid = LiveChatUtil.getAVUID();
                String cvuid = LiveChatUtil.getCVUID();
                DispatchFunction dispatchFunction = new DispatchFunction(29);
                // The sync object is run inline with run(), not started on another thread, so this
                // method waits for it.
                q_2 visitorSync = new q_2(dispatchFunction, avuid, cvuid);
                visitorSync.b = true;
                visitorSync.run();
                ZohoLiveChat.getApplicationManager();
                // The parsed data is handed to a kind 17 TaskRunnable posted on the shared
                // handler, so that work runs later on the handler's thread.
                ActivityState.handler.post(new TaskRunnable(17, this, data));
                // The pending callback is cleared right after onSuccess so it fires once; the
                // failure paths clear it the same way.
                if (ZohoLiveChat.getApplicationManager().d != null) {
                    ZohoLiveChat.getApplicationManager().d.onSuccess();
                    ZohoLiveChat.getApplicationManager().d = null;
                }
                // The time refresh runs when canConnectToWMS() is true. Otherwise it is skipped if
                // the connection is already CONNECTED or a non-"0" "stime" is stored. For example,
                // not connectable, disconnected and stime "0" still reaches TimeUtil.refresh().
                if (!LiveChatUtil.canConnectToWMS()) {
                    if (FormController.connectionState == ConnectionState.CONNECTED) {
                        return;
                    }
                    HashMap timeCache = TimeUtil.cache;
                    if (ChatGlobals.getPreferences().getString("stime", String.valueOf(0)) != null
                            && !ChatGlobals.getPreferences().getString("stime", String.valueOf(0)).equals("0")) {
                        return;
                    }
                }
                TimeUtil.refresh();
                return;
            }
            // A non-200 reply notifies the listener and the pending callback before the error body
            // is read and logged.
            LiveChatUtil.triggerInitListener(false, 601, "operation failed", listener);
            LazyValue triggerSupplier = ChatTriggerHelper.lazyFirstSupplier;
            ZohoLiveChat.getApplicationManager();
            if (ZohoLiveChat.getApplicationManager().d != null) {
                ZohoLiveChat.getApplicationManager().d.onFailure(601, "operation failed");
                ZohoLiveChat.getApplicationManager().d = null;
            }
            LiveChatUtil.log("GetWmsIdDetails | response | " + JsonParser.readStream(connection.getErrorStream()));
        } catch (Exception e) {
            // Covers bad URLs, I/O errors, parse errors and missing keys alike, all reported as
            // 601.
            LiveChatUtil.log(e);
            LazyValue triggerSupplier = ChatTriggerHelper.lazyFirstSupplier;
            ZohoLiveChat.getApplicationManager();
            LiveChatUtil.triggerInitListener(false, 601, "operation failed", listener);
            if (ZohoLiveChat.getApplicationManager().d != null) {
                ZohoLiveChat.getApplicationManager().d.onFailure(601, "operation failed");
                ZohoLiveChat.getApplicationManager().d = null;
            }
        }
    }

    @Override
    public final void run() {
        // Kinds 0 to 12 have their own branches; any other value runs the default branch, which
        // acknowledges a message id.
        switch (this.kind) {
            case 0: {
                CacheKey cacheKey = (CacheKey) this.firstArg;
                CacheProducer producer = (CacheProducer) this.receiver;
                DecodedImage decodedImage = (DecodedImage) this.secondArg;
                try {
                    // The listener is notified and the image closed in finally, so both happen
                    // even when processing throws; the exception then still leaves run().
                    CacheProducer.process(producer, cacheKey, decodedImage);
                } finally {
                    ((CacheListener) producer.listener).onProcessed(cacheKey, decodedImage);
                    decodedImage.close();
                }
                return;
            }
            case 1: {
                LoadRewardsTask loadRewardsTask = (LoadRewardsTask) this.receiver;
                int stage = loadRewardsTask.stage;
                LifecycleTarget target = (LifecycleTarget) this.firstArg;
                // Replays lifecycle calls up to the recorded stage. Stage 1 gives create only,
                // stage 3 gives create, start and resume, and stage 4 adds pause. Stage 0 or below
                // makes no call.
                if (stage > 0) {
                    Bundle bundle = loadRewardsTask.bundle;
                    // The saved state is the child bundle keyed by secondArg, or null when no
                    // bundle was saved.
                    target.create(bundle != null ? bundle.getBundle((String) this.secondArg) : null);
                }
                if (loadRewardsTask.stage >= 2) {
                    target.start();
                }
                if (loadRewardsTask.stage >= 3) {
                    target.resume();
                }
                if (loadRewardsTask.stage >= 4) {
                    target.pause();
                }
                return;
            }
            case 2: {
                LoadRewardsJob loadRewardsJob = (LoadRewardsJob) this.receiver;
                int stage = loadRewardsJob.stage;
                LifecycleTarget target = (LifecycleTarget) this.firstArg;
                // Same replay as kind 1, driven by a LoadRewardsJob instead of a LoadRewardsTask.
                if (stage > 0) {
                    Bundle bundle = loadRewardsJob.bundle;
                    target.create(bundle != null ? bundle.getBundle((String) this.secondArg) : null);
                }
                if (loadRewardsJob.stage >= 2) {
                    target.start();
                }
                if (loadRewardsJob.stage >= 3) {
                    target.resume();
                }
                if (loadRewardsJob.stage >= 4) {
                    target.pause();
                }
                return;
            }
            case 3: {
                Object object = null;
                try {
                    // Any exception from the callable is swallowed, and null is delivered as the
                    // result.
                    object = ((SyncCallable) this.firstArg).call();
                } catch (Exception e) {
                    // the result stays null
                }
                PendingResult pendingResult = (PendingResult) this.secondArg;
                // The result is wrapped with its PendingResult and posted, so delivery happens on
                // the Handler's thread rather than the one running this task.
                PushTaskRunnable pushTaskRunnable = new PushTaskRunnable(3, pendingResult, object, false);
                ((Handler) this.receiver).post(pushTaskRunnable);
                return;
            }
            case 4: {
                String regId = (String) this.firstArg;
                boolean empty = TextUtils.isEmpty(regId);
                RegIdReceiver regIdReceiver = (RegIdReceiver) this.receiver;
                // An empty or null registration id skips onReceiveRegId, but onBind below is still
                // called with the bind result code and message.
                if (!empty) {
                    regIdReceiver.callbacks.onReceiveRegId(regIdReceiver.context, regId);
                }
                PushCallbacks callbacks = regIdReceiver.callbacks;
                Context context = regIdReceiver.context;
                BindInfo bindInfo = (BindInfo) this.secondArg;
                callbacks.onBind(context, bindInfo.resultCode, bindInfo.resultMessage);
                return;
            }
            case 5: {
                Context context = (Context) this.firstArg;
                Intent intent = (Intent) this.secondArg;
                ArrayList messages = null;
                if (intent != null) {
                    int type;
                    try {
                        // A missing or non-numeric "type" extra falls back to 4096, which no
                        // parser below turns into a message.
                        type = Integer.parseInt(com.facebook.imageutils.c_2.t(intent.getStringExtra("type")));
                    } catch (Exception e) {
                        MessageLog.logError("MessageParser--getMessageByIntent--Exception:" + e.getMessage());
                        type = 4096;
                    }
                    MessageLog.logInfo("MessageParser--getMessageByIntent--type:" + type);
                    messages = new ArrayList<>();
                    // Every registered parser sees the same intent, so several parsers can each
                    // add a message for it.
                    ArrayList parsers = HandlerRegistry.INSTANCE.parsers;
                    int parserCount = parsers.size();
                    for (int index = 0; index < parserCount; index++) {
                        MessageParser parser = (MessageParser) parsers.get(index);
                        if (parser == null) {
                            continue;
                        }
                        BaseMessage message;
                        switch (parser.type) {
                            // Type-0 parsers build a command message only for type 4105.
                            case 0:
                                message = null;
                                if (4105 == type) {
                                    try {
                                        CommandMessage commandMessage = new CommandMessage();
                                        // The code starts at -2, but message is assigned only
                                        // after every field parses, so any parse failure leaves
                                        // message null.
                                        commandMessage.code = -2;
                                        commandMessage.command = Integer.parseInt(com.facebook.imageutils.c_2.t(intent.getStringExtra("command")));
                                        commandMessage.code = Integer.parseInt(com.facebook.imageutils.c_2.t(intent.getStringExtra("code")));
                                        commandMessage.content = com.facebook.imageutils.c_2.t(intent.getStringExtra("content"));
                                        // The appKey and appSecret extras are read and discarded.
                                        com.facebook.imageutils.c_2.t(intent.getStringExtra("appKey"));
                                        com.facebook.imageutils.c_2.t(intent.getStringExtra("appSecret"));
                                        commandMessage.appPackage = com.facebook.imageutils.c_2.t(intent.getStringExtra("appPackage"));
                                        MessageLog.logInfo("OnHandleIntent-message:" + commandMessage.toString());
                                        message = commandMessage;
                                    } catch (Exception e) {
                                        MessageLog.logInfo("OnHandleIntent--" + e.getMessage());
                                    }
                                }
                                break;
                            default: {
                                // Other parsers accept only types 4103, 4098 and 4108; for any
                                // other type they add nothing and report no event.
                                if (4103 != type && 4098 != type && 4108 != type) {
                                    message = null;
                                    break;
                                }
                                String msgCommand = "";
                                NotifyMessage notifyMessage;
                                try {
                                    notifyMessage = new NotifyMessage();
                                    message = notifyMessage;
                                    notifyMessage.taskId = "";
                                    notifyMessage.messageId = com.facebook.imageutils.c_2.t(intent.getStringExtra("messageID"));
                                    notifyMessage.taskId = com.facebook.imageutils.c_2.t(intent.getStringExtra("taskID"));
                                    notifyMessage.globalId = com.facebook.imageutils.c_2.t(intent.getStringExtra("globalID"));
                                    notifyMessage.appPackage = com.facebook.imageutils.c_2.t(intent.getStringExtra("appPackage"));
                                    notifyMessage.title = com.facebook.imageutils.c_2.t(intent.getStringExtra("title"));
                                    notifyMessage.content = com.facebook.imageutils.c_2.t(intent.getStringExtra("content"));
                                    notifyMessage.description = com.facebook.imageutils.c_2.t(intent.getStringExtra("description"));
                                    String notifyId = com.facebook.imageutils.c_2.t(intent.getStringExtra("notifyID"));
                                    // An empty notifyID becomes 0; a non-numeric one throws and
                                    // discards the whole notify message.
                                    notifyMessage.notifyId = TextUtils.isEmpty(notifyId) ? 0 : Integer.parseInt(notifyId);
                                    com.facebook.imageutils.c_2.t(intent.getStringExtra("miniProgramPkg"));
                                    notifyMessage.messageType = type;
                                    notifyMessage.eventId = com.facebook.imageutils.c_2.t(intent.getStringExtra("eventId"));
                                    notifyMessage.statisticsExtra = com.facebook.imageutils.c_2.t(intent.getStringExtra("statistics_extra"));
                                    String dataExtra = com.facebook.imageutils.c_2.t(intent.getStringExtra("data_extra"));
                                    notifyMessage.dataExtra = dataExtra;
                                    if (!TextUtils.isEmpty(dataExtra)) {
                                        try {
                                            // The msg_command is read from the data_extra JSON;
                                            // invalid JSON is only logged, so msgCommand stays ""
                                            // and becomes 0 below.
                                            msgCommand = new JSONObject(dataExtra).optString("msg_command");
                                        } catch (JSONException e) {
                                            MessageLog.logInfo(e.getMessage());
                                        }
                                    }
                                    // A non-numeric msg_command throws and nulls the notify
                                    // message like any other field error.
                                    notifyMessage.msgCommand = TextUtils.isEmpty(msgCommand) ? 0 : Integer.parseInt(msgCommand);
                                    notifyMessage.balanceTime = com.facebook.imageutils.c_2.t(intent.getStringExtra("balanceTime"));
                                    notifyMessage.startDate = com.facebook.imageutils.c_2.t(intent.getStringExtra("startDate"));
                                    notifyMessage.endDate = com.facebook.imageutils.c_2.t(intent.getStringExtra("endDate"));
                                    notifyMessage.timeRanges = com.facebook.imageutils.c_2.t(intent.getStringExtra("timeRanges"));
                                    notifyMessage.rule = com.facebook.imageutils.c_2.t(intent.getStringExtra("rule"));
                                    notifyMessage.forcedDelivery = com.facebook.imageutils.c_2.t(intent.getStringExtra("forcedDelivery"));
                                    notifyMessage.distinctByContent = com.facebook.imageutils.c_2.t(intent.getStringExtra("distinctBycontent"));
                                    notifyMessage.appId = com.facebook.imageutils.c_2.t(intent.getStringExtra("appID"));
                                } catch (Exception e) {
                                    MessageLog.logInfo("OnHandleIntent--" + e.getMessage());
                                    notifyMessage = null;
                                    message = null;
                                }
                                ArrayList records = new ArrayList<>();
                                String packageName = context.getPackageName();
                                TransmitRecord record;
                                // A "push_transmit" event is still recorded when parsing failed,
                                // just without the message ids.
                                if (message == null) {
                                    record = new TransmitRecord(packageName, "push_transmit");
                                } else {
                                    int messageType = notifyMessage.messageType;
                                    String globalId = notifyMessage.globalId;
                                    String taskId = notifyMessage.taskId;
                                    String statisticsExtra = notifyMessage.statisticsExtra;
                                    String dataExtra = notifyMessage.dataExtra;
                                    record = new TransmitRecord(packageName, globalId, taskId, "push_transmit", null, statisticsExtra, dataExtra,
                                            messageType);
                                }
                                records.add(record);
                                // One report is made per accepting parser, so each such parser
                                // adds a separate event for the same intent.
                                Image.reportEvents(context, records);
                                break;
                            }
                        }
                        if (message != null) {
                            messages.add(message);
                        }
                    }
                }
                // messages stays null only when the intent was null, in which case nothing is
                // dispatched.
                if (messages != null) {
                    int messageCount = messages.size();
                    for (int index = 0; index < messageCount; index++) {
                        BaseMessage message = (BaseMessage) messages.get(index);
                        if (message == null) {
                            continue;
                        }
                        // Each message is offered to every registered processor, and dispatch is
                        // posted to TaskDispatcher's handler rather than run inline.
                        ArrayList processors = HandlerRegistry.INSTANCE.processors;
                        int processorCount = processors.size();
                        for (int processorIndex = 0; processorIndex < processorCount; processorIndex++) {
                            MessageProcessor processor = (MessageProcessor) processors.get(processorIndex);
                            if (processor == null) {
                                continue;
                            }
                            Service service = (Service) this.receiver;
                            switch (processor.type) {
                                case 0:
                                    // Type-0 processors receive only 4105 command messages.
                                    if (message.getType() == 4105) {
                                        CommandMessage commandMessage = (CommandMessage) message;
                                        MessageLog.logInfo("mcssdk-CallBackResultProcessor:" + commandMessage.toString());
                                        PushTaskRunnable pushTaskRunnable = new PushTaskRunnable(20, processor, commandMessage);
                                        TaskDispatcher.handler.post(pushTaskRunnable);
                                    }
                                    continue;
                                default:
                                    // Other processors receive only 4103 notify messages, together
                                    // with the context and the service; 4098 and 4108 messages are
                                    // parsed and reported but reach no processor.
                                    if (message.getType() == 4103) {
                                        NotifyMessage notifyMessage = (NotifyMessage) message;
                                        RestartWebPageViewerAction action = new RestartWebPageViewerAction(processor, notifyMessage, context,
                                                (FunctionIdAction) service);
                                        TaskDispatcher.handler.post(action);
                                    }
                                    continue;
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                r_2 fetchState = (r_2) this.firstArg;
                ServiceHolder serviceHolder = (ServiceHolder) this.secondArg;
                MsaIdProvider fetcher = (MsaIdProvider) this.receiver;
                HttpURLConnection httpURLConnection = null;
                InputStream stream = null;
                try {
                    // The fetch time is recorded right after the connection is obtained. The body
                    // stream goes to serviceHolder only when a connection was returned.
                    httpURLConnection = fetcher.openConnection(((com.facebook.imagepipeline.producers.c_2) fetchState.b).a.b, 5);
                    fetchState.e = ((RealtimeSinceBootClock) fetcher.clock).now();
                    if (httpURLConnection != null) {
                        stream = httpURLConnection.getInputStream();
                        serviceHolder.onStream(stream);
                    }
                } catch (IOException iOException) {
                    // The failure is routed through the fetch state held by serviceHolder, not the
                    // one in firstArg.
                    r_2 failedState = (r_2) serviceHolder.fetchState;
                    F_2 producerListener = failedState.a();
                    E_2 producerContext = failedState.b;
                    ((s_2) producerListener).h(producerContext, "NetworkFetchProducer", iOException, null);
                    ((s_2) failedState.a()).d(producerContext, "NetworkFetchProducer", false);
                    ((com.facebook.imagepipeline.producers.c_2) producerContext).i("network");
                    failedState.a.e(iOException);
                } finally {
                    // The stream and the connection are released in finally on both the success
                    // and the failure path.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            // closing errors are ignored
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                return;
            }
            case 7: {
                // A null or empty payload is ignored without logging.
                if (TextUtils.isEmpty((String) this.firstArg)) {
                    return;
                }
                // the token is the "token:" entry of a "~"-separated list
                String token = "";
                // The payload is a "~"-separated list, and the first part starting with "token:"
                // supplies the token. For example, "id:1~token:abc~x:y" gives "abc". Only the
                // first colon splits, so "token:a:b" gives "a:b".
                for (String part : ((String) this.firstArg).split("~")) {
                    if (!TextUtils.isEmpty(part) && part.startsWith("token:")) {
                        token = part.substring(part.indexOf(":") + 1);
                        break;
                    }
                }
                if (TextUtils.isEmpty(token)) {
                    ErrorReporter.d("ASSEMBLE_PUSH : receive incorrect token");
                    return;
                }
                ErrorReporter.d("ASSEMBLE_PUSH : receive correct token");
                Context context = (Context) this.secondArg;
                PushType pushType = (PushType) this.receiver;
                // Token writes are serialized on the PushTokenUtils class lock.
                synchronized (PushTokenUtils.class) {
                    String tokenKey = PushTokenUtils.tokenSpKey(pushType);
                    // Without a key for this push type nothing is stored, but the intent below is
                    // still sent.
                    if (TextUtils.isEmpty(tokenKey)) {
                        ErrorReporter.d("ASSEMBLE_PUSH : can not find the key of token used in sp file");
                    } else {
                        SharedPreferences.Editor editor = context.getSharedPreferences("mipush_extra", 0).edit();
                        editor.putString(tokenKey, token).putString("last_check_token",
                                ((AppInfo) AppInfoStore.getInstance(context).appInfo).token);
                        // For these two push types a version code is also stored under
                        // "<key>_version". It is read by reflection from the named constants
                        // class, and a missing class or field stores 0.
                        if (pushType == PushType.ASSEMBLE_PUSH_FTOS || pushType == PushType.ASSEMBLE_PUSH_FCM) {
                            String versionKey = PushTokenUtils.tokenSpKey(pushType) + "_version";
                            HashMap fieldCache = JavaCallUtils.cache;
                            Object versionCode = null;
                            try {
                                versionCode = JavaCallUtils.getStaticField(
                                        ClassResolver.findClass(null, "com.xiaomi.assemble.control.AssembleConstants"),
                                        null, "ASSEMBLE_VERSION_CODE");
                            } catch (Exception e) {
                                Log.w("JavaCalls",
                                        "Meet exception when call getStaticField 'ASSEMBLE_VERSION_CODE' in com.xiaomi.assemble.control.AssembleConstants, "
                                        + e);
                            }
                            Integer version = (Integer) versionCode;
                            editor.putInt(versionKey, version != null ? version.intValue() : 0);
                        }
                        editor.putString("syncingToken", "");
                        // apply() writes asynchronously, so the intent below can be sent before
                        // the file is on disk.
                        editor.apply();
                        ErrorReporter.d("ASSEMBLE_PUSH : update sp file success!  " + token);
                    }
                }
                PushTokenUtils.sendThirdPartyIntent((Context) this.secondArg);
                return;
            }
            case 8: {
                HolderAdapter holderAdapter = (HolderAdapter) this.firstArg;
                // The continuation runs on the task in receiver, and its outcome completes the
                // separate task held by the adapter.
                CompletableTask task = (CompletableTask) holderAdapter.target;
                try {
                    ((TaskContinuation) this.secondArg).apply((CompletableTask) this.receiver);
                    if (!task.trySetResult(null)) {
                        // This exception is thrown inside the try, so the generic catch below
                        // passes it to setError; only a failed cancel escapes from run().
                        throw new IllegalStateException("Cannot set the result of a completed task.");
                    }
                } catch (CancellationException cancellationException) {
                    // A CancellationException from the continuation cancels the target rather than
                    // recording an error.
                    if (!task.cancel()) {
                        throw new IllegalStateException("Cannot cancel a completed task.");
                    }
                } catch (Exception exception) {
                    holderAdapter.setError(exception);
                }
                return;
            }
            case 9: {
                // The deferred action runs only after initialization; otherwise the optional
                // callback gets code 8001005 and a null callback makes this a no-op.
                if (((InitState) this.receiver).initialized) {
                    ((DeferredAction) this.firstArg).run();
                } else {
                    ApiCallback apiCallback = (ApiCallback) this.secondArg;
                    if (apiCallback != null) {
                        ErrorType errorType = ErrorType.ERROR_UNKNOWN;
                        apiCallback.onFailure(8001005, "SDK not initialized");
                    }
                }
                return;
            }
            case 10: {
                ApiCallback apiCallback = (ApiCallback) this.secondArg;
                try {
                    // The call runs on this thread, while success and failure are both delivered
                    // through ApiExecutor.
                    Object result = ((ApiCallable) this.firstArg).call();
                    ApiExecutor.execute(new TaskRunnable(12, apiCallback, result, false));
                } catch (ApiException apiException) {
                    int errorCode = apiException.getErrorCode();
                    String message = apiException.getMessage();
                    // The ApiException keeps its own code and message; any other exception becomes
                    // 8003003 "internal error.".
                    ApiExecutor.execute(new KycLambda(apiCallback, errorCode, message));
                } catch (Exception exception) {
                    ErrorType errorType = ErrorType.ERROR_UNKNOWN;
                    ApiExecutor.execute(new KycLambda(apiCallback, 8003003, "internal error."));
                }
                return;
            }
            case 11: {
                // firstArg is passed on uncast, and only secondArg must be an Account.
                PagerScrollingIndicator indicator = (PagerScrollingIndicator) this.receiver;
                indicator.k = -1;
                indicator.b(this.firstArg, (Account) this.secondArg);
                return;
            }
            case 12:
                // Runs the blocking HTTP request on the thread executing this task.
                loadWmsIdDetails();
                return;
            default: {
                IntentEvent intentEvent = (IntentEvent) this.secondArg;
                Intent intent = intentEvent.intent;
                String messageId = intent.getStringExtra("google.message_id");
                SimpleTask task;
                // The id is read from "google.message_id", falling back to "message_id"; with
                // neither present no request is sent.
                if (TextUtils.isEmpty(messageId == null ? intent.getStringExtra("message_id") : messageId)) {
                    task = com.bumptech.glide.c_2.u(null);
                } else {
                    Bundle bundle = new Bundle();
                    Intent idIntent = intentEvent.intent;
                    String googleMessageId = idIntent.getStringExtra("google.message_id");
                    bundle.putString("google.message_id",
                            googleMessageId == null ? idIntent.getStringExtra("message_id") : googleMessageId);
                    Intent productIntent = intentEvent.intent;
                    Integer productId = null;
                    // The product id is copied only when the extra exists, so an absent one is not
                    // sent as 0.
                    if (productIntent.hasExtra("google.product_id")) {
                        productId = productIntent.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId);
                    }
                    bundle.putBoolean("supports_message_handled", true);
                    MessageSender sender = MessageSender.getInstance((Context) this.firstArg);
                    int requestId;
                    // Request ids come from a shared counter incremented under the sender's lock,
                    // so concurrent tasks get distinct ids.
                    synchronized (sender) {
                        requestId = sender.nextId++;
                    }
                    task = sender.send(new SendRequest(requestId, 2, bundle, 0));
                }
                DirectExecutor executor = DirectExecutor.INSTANCE;
                CountDownLatch latch = (CountDownLatch) this.receiver;
                // The latch from receiver is tied to task completion through a direct executor, so
                // a waiting thread is released whether or not a request was sent.
                task.addListener(executor, new CountDownCallback(latch));
                return;
            }
        }
    }
}
