/*
 * Runs as a coroutine body that finds the file behind the URI CameraCaptureHandler stored in
 * N_2.l. It takes the file name from that URI, looks the name up with getFileFromDisk and returns
 * the resulting File as the coroutine's result.
 */
package chat.ui;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CapturedFileLoader extends SuspendLambda implements Function2 {
    public CapturedFileLoader(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Always builds the new instance with arity 2, whatever arity this one was given, and
        // drops the incoming value.
        return new CapturedFileLoader(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CapturedFileLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        com.zoho.livechat.android.utils.r_2 fileUtil = com.zoho.livechat.android.utils.r_2.INSTANCE;
        Uri capturedUri = com.zoho.livechat.android.utils.N_2.l;
        // The name step and the lookup step use the same shared utility instance.
        return fileUtil.getFileFromDisk(fileUtil.getFileNameFromUri(capturedUri));
    }
}
