/*
 * Serves as the base class for the tagged binary messages in this package and also hosts static
 * helpers. Subclasses supply computeSize, writeTo and mergeFrom. toByteArray allocates exactly
 * computeSize bytes and fills them through writeToArray, while parseFrom wraps a byte range in a
 * ServiceHelper and runs mergeFrom. The static helpers parse integers with a fallback, load
 * classes by name, read a string over a Binder call, group upload items per target package, and
 * read a build type by reflection.
 */
package app.compat;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import app.core.ProtoWriter;
import app.job.IdGenerator;
import app.job.UploadJob;
import app.job.UploadQueue;
import app.log.ErrorReporter;

import com.xiaomi.push.service.XMPushService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class ProtoMessage {

    public static String channelTag;
    /**
     * Shared application context read by other classes such as PasswordNavLambda. It stays null
     * until some code assigns it.
     */
    public static Context appContext;

    public static int parseIntOrDefault(int default1, String src) {
        // Null or empty input, or any string Integer.parseInt rejects, returns the default. For
        // example, (5, "12") gives 12 and (5, "x") gives 5.
        if (!TextUtils.isEmpty(src)) {
            try {
                int value = Integer.parseInt(src);
                return value;
            } catch (Exception ignore) {
            }
        }
        return default1;
    }

    public static Class loadClass2(Context context, String className) throws ClassNotFoundException {
        if (className == null || className.trim().length() == 0) {
            throw new ClassNotFoundException("class is empty");
        }

        boolean hasContext = context != null;
        // On API 29 and above with a context, the context's class loader is tried first. Any
        // failure there falls back silently to Class.forName.
        if (hasContext && Build.VERSION.SDK_INT >= 29) {
            try {
                return context.getClassLoader().loadClass(className);
            } catch (Throwable t) {
            }
        }

        try {
            return Class.forName(className);
        } catch (Throwable e) {
            ErrorReporter.debug("loadClass fail hasContext= " + hasContext + ", errMsg = " + e.getLocalizedMessage());
            throw new ClassNotFoundException("loadClass fail ", e);
        }
    }
    public static String queryOpenId(IBinder iBinder, String str, String str2) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        // Both parcels are recycled in finally, so they are released even when transact or
        // readException throws.
        try {
            obtain.writeInterfaceToken("com.heytap.openid.IOpenID");
            obtain.writeString(str);
            obtain.writeString(str2);
            obtain.writeString("OUID");
            // Transaction code 1 with flags 0 is a synchronous call. readException rethrows any
            // exception the remote side wrote before the reply string is read.
            iBinder.transact(1, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readString();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public static void uploadTinyData(XMPushService xMPushService, UploadQueue uploadQueue, ArrayList<PushMessage2> arrayList) {
        HashMap<String, ArrayList<PushMessage2>> hashMap;
        if (arrayList.size() == 0) {
            hashMap = null;
        } else {
            hashMap = new HashMap<>();
            for (PushMessage2 mPushMessage : arrayList) {
                // Items are edited in place: channel, id, time, appPackage and targetPackage are
                // filled in before grouping, so callers see these changes.
                if (mPushMessage.fromSdk) {
                    mPushMessage.channel = "push_sdk_channel";
                }
                if (TextUtils.isEmpty(mPushMessage.id)) {
                    mPushMessage.id = IdGenerator.newId();
                }
                mPushMessage.setTime(System.currentTimeMillis());
                if (TextUtils.isEmpty(mPushMessage.appPackage)) {
                    mPushMessage.appPackage = xMPushService.getPackageName();
                }
                // targetPackage falls back to appPackage, which was itself just defaulted to the
                // service's package name, so every item gets a grouping key.
                if (TextUtils.isEmpty(mPushMessage.targetPackage)) {
                    mPushMessage.targetPackage = mPushMessage.appPackage;
                }
                ArrayList<PushMessage2> arrayList2 = hashMap.get(mPushMessage.targetPackage);
                if (arrayList2 == null) {
                    arrayList2 = new ArrayList<>();
                    hashMap.put(mPushMessage.targetPackage, arrayList2);
                }
                arrayList2.add(mPushMessage);
            }
        }
        if (hashMap != null && hashMap.size() != 0) {
            // One UploadJob is submitted per target package. For example, items targeting A, A and
            // B give two jobs, and the first carries both A items. Each job's appPackage comes
            // from the first item in its group.
            for (Map.Entry<String, ArrayList<PushMessage2>> entry : hashMap.entrySet()) {
                // A failure while submitting one group is swallowed, so the remaining groups are
                // still submitted.
                try {
                    ArrayList<PushMessage2> values = entry.getValue();
                    if (values != null && values.size() != 0) {
                        uploadQueue.executor.submit(new UploadJob(uploadQueue, ((PushMessage2) values.get(0)).appPackage, values, entry.getKey()));
                    }
                } catch (Exception ignore) {
                }
            }
            return;
        }
        ErrorReporter.debug("TinyData TinyDataCacheUploader.uploadTinyData itemsUploading == null || itemsUploading.size() == 0  ts:" + System.currentTimeMillis());
    }

    // 3 = stable, 2 = development, 1 = other MIUI build, 0 = not MIUI or lookup failed
    public static int getMiuiBuildType() {
        boolean isDevelopment;
        try {
            // A null context skips the class-loader path in loadClass2 and goes straight to
            // Class.forName. The stable flag is checked first, so a build reporting both flags
            // counts as 3.
            Class buildClass = loadClass2(null, "miui.os.Build");
            if (buildClass.getField("IS_STABLE_VERSION").getBoolean(null)) {
                return 3;
            }
            isDevelopment = buildClass.getField("IS_DEVELOPMENT_VERSION").getBoolean(null);
        } catch (Exception e) {
            return 0;
        }
        if (isDevelopment) {
            return 2;
        }
        return 1;
    }

    public abstract int getCachedSize();

    public abstract ProtoMessage mergeFrom(ServiceHelper input);

    public abstract void writeTo(ProtoWriter output) throws IOException;

    public void writeToArray(byte[] data, int offset, int length) {
        try {
            // The writer is pointed at the caller's array between offset and offset + length. If
            // any space is left after writeTo, computeSize and writeTo disagree, and an
            // IllegalStateException is raised.
            ProtoWriter output = new ProtoWriter(0);
            output.outputStream = null;
            output.buffer = data;
            output.position = offset;
            output.limit = offset + length;
            writeTo(output);
            if (output.limit - output.position != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).");
        }
    }

    public byte[] toByteArray() {
        // Calls computeSize rather than getCachedSize, so the array is sized from the current
        // field values even if an old cached size exists.
        byte[] result = new byte[computeSize()];
        writeToArray(result, 0, result.length);
        return result;
    }

    public void parseFrom(byte[] data, int off, int len) throws GrantPermissionRunnable {
        try {
            ServiceHelper helper = new ServiceHelper(data, off, len);
            mergeFrom(helper);
            // mergeFrom can stop early on a tag that skipField rejects. A nonzero lastTag
            // afterwards is reported as a GrantPermissionRunnable.
            if (helper.lastTag != 0) {
                throw new GrantPermissionRunnable("Protocol message end-group tag did not match expected tag.");
            }
        } catch (GrantPermissionRunnable e) {
            throw e;
        } catch (IOException e2) {
            throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).");
        }
    }

    /**
     * Must return the exact byte count writeTo will produce; the subclasses here also store it as
     * their cached size.
     */
    public abstract int computeSize();
}
