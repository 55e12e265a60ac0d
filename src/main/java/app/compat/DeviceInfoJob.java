/*
 * Measures free and total RAM and internal storage, builds one text record from them, and appends
 * it encrypted to a private data file. run first checks a shared lock file and an interval check
 * to decide whether to skip this pass. It then reads the app's secret key from the current config
 * and hands the record to saveRecord. saveRecord serializes and AES-encrypts the record, then
 * appends it under both an in-process monitor and a file lock, so writers in other threads or
 * processes cannot interleave bytes.
 */
package app.compat;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import app.job.MultiHolder;
import app.push.AppConfig;
import app.push.AppInfo;
import app.push.AppInfoStore;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import log.ErrorReporter;

public final class DeviceInfoJob extends PushJob {
    /**
     * Passed to IntervalChecker as the request interval; it is read only when the gated interval
     * check below runs.
     */
    public int interval;
    public Context context;

    @Override
    public final void run() {
        String ramLeftSpace = DeviceInfoUtil.getRamLeftSpace();
        String romLeftSpace = DeviceInfoUtil.getRomLeftSpace();
        String ramTotalSpace = DeviceInfoUtil.getRamTotalSpace() + "KB";
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Total internal storage in KB, e.g. 1,000,000 blocks of 4096 bytes gives 4,096,000,000 /
        // 1024 = 4,000,000 KB.
        String romTotalSpace = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 1024 + "KB";
        String content = "ram:" + ramLeftSpace + ",rom:" + romLeftSpace + "|"
                + "ramOriginal:" + ramTotalSpace + ",romOriginal:" + romTotalSpace;
        if (!TextUtils.isEmpty(content)) {
            long recordRequestInterval = interval;
            Context context = this.context;

            // Processes sharing the lock file decide together whether this job may run now
            boolean isJobInterception = false;
            // The lock-file check applies only when MultiHolder's boolean for key 108 is true and
            // either the device or the app's targetSdkVersion is below Android 10 (Q); otherwise
            // the job always proceeds.
            if (MultiHolder.getInstance(context).getBoolean(108, false)
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                            || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.Q)) {
                RandomAccessFile randomAccessFile = null;
                FileLock mutualFileLock = null;
                // Starts true so that a failed directory check or an IOException lets the job run
                // rather than skip it.
                boolean intervalPassed = true;
                try {
                    File mutualFile = new File(context.getFilesDir(), "/.vdevdir/");
                    if (FileChecker.checkFile(mutualFile)) {
                        File programCallingFile = new File(mutualFile, "lcfp.lock");
                        PushFileUtil.ensureFile(programCallingFile);
                        randomAccessFile = new RandomAccessFile(programCallingFile, "rw");
                        // lock() blocks until no other process holds lcfp.lock, so only one
                        // process at a time runs the interval check.
                        mutualFileLock = randomAccessFile.getChannel().lock();
                        intervalPassed = IntervalChecker.isIntervalPassed(context, recordRequestInterval);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (mutualFileLock != null && mutualFileLock.isValid()) {
                        try {
                            mutualFileLock.release();
                        } catch (IOException e) {
                        }
                    }
                    PushFileUtil.closeQuietly(randomAccessFile);
                }
                // The job is intercepted exactly when the interval has not yet passed.
                if (!intervalPassed) {
                    isJobInterception = true;
                } else {
                    isJobInterception = false;
                }
            }
            if (isJobInterception) {
                ErrorReporter.d("DC run job mutual: 23");
                return;
            }

            DispatchHolder dispatchHolder = DispatchHolder.getInstance();
            AppConfig appConfig = (AppConfig) dispatchHolder.target;
            // With no AppConfig the key is empty and no record is written, so the job has no
            // effect until a config is dispatched.
            String cipherKey = (appConfig == null) ? "" : ((AppInfo) AppInfoStore.get(appConfig.appId).value).secretKey;

            if (!TextUtils.isEmpty(cipherKey)) {
                PushRecord item = new PushRecord();
                item.content = content;
                item.timestamp = System.currentTimeMillis();
                item.issetBits.set(0, true);
                item.type = 23;
                saveRecord(context, item, cipherKey);
            }
        }
    }

    @Override
    public final String getJobId() {
        return "23";
    }

    public static void saveRecord(Context context, PushRecord pushRecord, String cipherKey) {
        byte[] src = PushFileUtil.serialize(pushRecord);
        byte[] keyBytes = CryptoUtil.toKeyBytes(cipherKey);
        byte[] dst = null;
        try {
            // The first two key bytes are always replaced
            if (keyBytes.length >= 2) {
                keyBytes[0] = 99;
                keyBytes[1] = 100;
            }
            SecretKeySpec sks = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(PushFileUtil.AES_IV);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; CBC with PKCS5 padding pads the output to a multiple
            // of 16 bytes.
            cipher.init(1, sks, ivParameterSpec);
            byte[] doFinal = cipher.doFinal(src);
            dst = doFinal;
        } catch (Exception ignored) {
        }
        // If key setup or encryption throws, dst stays null and nothing is appended.
        if (dst == null || dst.length == 0) {
            return;
        }

        FileLock lock = null;
        RandomAccessFile randomAccessFile = null;
        BufferedOutputStream outputStream = null;
        // The monitor serializes threads in this process, because FileChannel.lock throws
        // OverlappingFileLockException if the same JVM already holds an overlapping lock; the file
        // lock then excludes other processes.
        synchronized (FileLockHolder.LOCK) {
            try {
                File sourceLockFile = new File(context.getFilesDir(), "push_cdata.lock");
                PushFileUtil.ensureFile(sourceLockFile);
                randomAccessFile = new RandomAccessFile(sourceLockFile, "rw");
                lock = randomAccessFile.getChannel().lock();
                File file = new File(context.getFilesDir(), "push_cdata.data");
                if (FileChecker.checkFile(file)) {
                    // Each record is appended with its length in front
                    outputStream = new BufferedOutputStream(new FileOutputStream(file, true));
                    // The length prefix lets a reader split the appended file back into separate
                    // encrypted records.
                    outputStream.write(ByteUtil.intToBytes(dst.length));
                    outputStream.write(dst);
                    outputStream.flush();
                    // Resets the data file's modification time to the epoch after every append.
                    file.setLastModified(0L);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if (lock != null && lock.isValid()) {
                    try {
                        lock.release();
                    } catch (IOException ignored) {
                    }
                }
                PushFileUtil.closeQuietly(outputStream);
                PushFileUtil.closeQuietly(randomAccessFile);
            }
        }
    }
}
