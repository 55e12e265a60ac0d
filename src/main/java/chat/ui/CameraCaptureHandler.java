/*
 * Runs as a coroutine body that creates a new JPEG file, wraps it in a content URI and starts the
 * fragment's camera launcher with that URI as the capture output. The URI is also stored in the
 * static field N_2.l, which CapturedFileLoader reads back to find the captured file, so this must
 * run before that loader. Every exception is caught into a kotlin Result. A SecurityException
 * while the camera permission is missing either shows the object built by z_2.a or asks through
 * the fragment's permission launcher. Any other failure calls L_2.g with a string resource.
 */
package chat.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import clock.TimeUtil;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CameraCaptureHandler extends SuspendLambda implements Function2 {
    public final ChatFragment fragment;
    /**
     * Holds the value given to create, which invokeSuspend casts back to CoroutineScope.
     */
    public Object result;

    public CameraCaptureHandler(ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = chatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CameraCaptureHandler cameraCaptureHandler = new CameraCaptureHandler(this.fragment, continuation);
        cameraCaptureHandler.result = obj;
        return cameraCaptureHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CameraCaptureHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object success;
        ChatFragment chatFragment = this.fragment;
        // A failed resume value is rethrown here; the body has no suspension points, so it runs
        // straight through to the end.
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.result;
        try {
            Result.Companion companion = Result.Companion;
            // The name carries a timestamp, as in photo_<timestamp>.jpg. An existing file with
            // that name is deleted and recreated empty, so the camera writes into a fresh file.
            final File fileFromDisk = com.zoho.livechat.android.utils.r_2.INSTANCE.getFileFromDisk("photo_" + TimeUtil.timestamp() + ".jpg");
            if (fileFromDisk.exists()) {
                fileFromDisk.delete();
            }
            fileFromDisk.createNewFile();
            Context hostContext = chatFragment.getContext();
            final Uri makeUri;
            if (hostContext != null) {
                Context packageContext = chatFragment.getContext();
                // The authority string is the host package name followed by .siqfileprovider.
                makeUri = FileProvider.getUriForFile(hostContext, (packageContext != null ? packageContext.getPackageName() : null) + ".siqfileprovider", fileFromDisk);
            } else {
                makeUri = null;
            }
            // Stored statically so CapturedFileLoader can resolve the file after capture; this is
            // null when the fragment has no context.
            com.zoho.livechat.android.utils.N_2.l = makeUri;
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.setFlags(1);
            // The output extra tells the camera app where to write the full-size image.
            intent.putExtra("output", makeUri);
            chatFragment.cameraLauncher.a(intent);
            success = Unit.INSTANCE;
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            success = ResultKt.createFailure(th);
        }
        // This is non-null only when the try block threw, so that success holds the failure
        // wrapper from createFailure.
        Throwable exception = Result.exceptionOrNull(success);
        if (exception != null) {
            LiveChatUtil.log(exception);
            if (exception instanceof SecurityException) {
                // Acts only when the fragment is attached and the camera permission check returns
                // something other than 0, the granted value.
                if (chatFragment.getActivity() != null && ContextCompat.checkSelfPermission(chatFragment.d0(), "android.permission.CAMERA") != 0) {
                    if (chatFragment.getActivity() != null) {
                        boolean z;
                        try {
                            // z_2.a is the store where FileUploadPermissionAction writes the
                            // camera permission key when no rationale is shown; an error while
                            // reading it counts as the key being absent.
                            z = com.zoho.livechat.android.utils.z_2.a.contains("android.permission.CAMERA");
                        } catch (Exception er) {
                            LiveChatUtil.log(er);
                            z = false;
                        }
                        // If the key is present, the object built by z_2.a with code 301 and a
                        // string resource is shown, and its dismissal goes to ChatDismissListener.
                        // If the key is absent, the permission is requested through the launcher.
                        if (z) {
                            FragmentActivity hostActivity = chatFragment.getActivity();
                            Context hostContext2 = chatFragment.getActivity();
                            com.zoho.livechat.android.utils.z_2.a(hostActivity, 301, hostContext2 != null ? hostContext2.getString(2131952008) : null).setOnDismissListener(new ChatDismissListener(0, chatFragment));
                        } else {
                            chatFragment.permissionLauncher.a("android.permission.CAMERA");
                        }
                    }
                }
            } else {
                // A failure that is not a SecurityException only gets this message call, with no
                // permission handling.
                com.zoho.livechat.android.utils.L_2.g(2131951946);
            }
        }
        return Unit.INSTANCE;
    }
}
