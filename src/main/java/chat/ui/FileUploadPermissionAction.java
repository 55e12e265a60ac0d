/*
 * Runs as a coroutine body that acts on a request code. Code 301 opens a system chooser for any
 * openable file. Code 302 launches the camera when the permission is held; otherwise, if no
 * rationale should be shown, it records the camera permission key in z_2.a. CameraCaptureHandler
 * reads that key to choose between its own object and the permission launcher, so the two classes
 * share state through z_2.a. Any other code does nothing.
 */
package chat.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FileUploadPermissionAction extends SuspendLambda implements Function2 {
    public final ChatFragment fragment;
    /**
     * Only 301 and 302 have an effect in invokeSuspend.
     */
    public final int requestCode;

    public FileUploadPermissionAction(int i2, ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.requestCode = i2;
        this.fragment = chatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileUploadPermissionAction(this.requestCode, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileUploadPermissionAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        boolean z2;
        ChatFragment chatFragment = this.fragment;
        if (this.requestCode == 301) {
            if (chatFragment.getActivity() != null) {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                try {
                    final ComponentActivity hostActivity = chatFragment.getActivity();
                    if (hostActivity != null) {
                        // The result comes back to the host activity with request code 0.
                        hostActivity.startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 0);
                    }
                } catch (ActivityNotFoundException unused) {
                    // When no app handles GET_CONTENT, a toast is shown instead of the exception
                    // escaping.
                    Toast.makeText(chatFragment.getActivity(), "Please install a File Manager.", 0).show();
                }
            }
        } else {
            if (this.requestCode == 302) {
                // This branch is taken when the fragment is detached or the permission check
                // returns something other than 0. Only the attached-and-granted case reaches
                // launchCamera.
                if (chatFragment.getActivity() == null || ContextCompat.checkSelfPermission(chatFragment.d0(), "android.permission.CAMERA") != 0) {
                    androidx.fragment.app.v_2 fragmentHost = chatFragment.L;
                    if (fragmentHost != null) {
                        // With no host L, the rationale counts as false, so the key is written.
                        z2 = ActivityCompat.shouldShowRequestPermissionRationale(fragmentHost.h, "android.permission.CAMERA");
                    } else {
                        z2 = false;
                    }
                    // When no rationale should be shown, the permission name is stored under its
                    // own key; a storage error is logged and otherwise ignored.
                    if (!z2) {
                        try {
                            com.zoho.livechat.android.utils.z_2.a.edit().putString("android.permission.CAMERA", "android.permission.CAMERA").apply();
                        } catch (Exception e2) {
                            LiveChatUtil.log(e2);
                        }
                    }
                } else {
                    chatFragment.launchCamera();
                }
            }
        }

        return Unit.INSTANCE;
    }
}
