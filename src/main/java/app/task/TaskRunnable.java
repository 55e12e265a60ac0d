/*
 * Packs many small jobs into one Runnable: the kind given at construction picks the branch that
 * run() takes, and target and argument carry the objects that branch casts and works on. The
 * branches cover task continuations and result delivery, a serial queue drain, messenger binding
 * and request timeouts, identifier service queries, locked writes to a cache file and batched
 * reads from it, saved preferences, a send queue, a loader result hand-off and a swipe settle loop
 * that reposts itself. In kind 18, drainQueue also uses argument to hold the task it is running,
 * so that toString can report it.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.z_2;
import androidx.room.A_2;

import app.livechat.bridge.HolderAdapter;

import cache.CacheConfig;
import cache.CacheEntry;
import cache.ConnectionException;

import callable.ResultCallable;

import callback.CaptchaLambda;
import callback.SuccessCallback;

import app.chat.trigger.ChatTriggerHelper;

import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.xiaomi.push.service.XMPushService;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

import compat.ViewCompatTags;

import content.LoadTask;

import dispatch.ResumableTask;
import dispatch.ViewModel;

import drag.DragHelper;

import errors.RequestException;

import executor.SerialExecutor;

import future.TaskCompletion;

import handler.HandlerDispatcher;

import app.core2.DelegatingHolder;
import app.core2.PushTaskRunner;

import ipc.Connection;
import ipc.ConnectionTask;
import ipc.Request;

import app.lazy.LazyItemHolder;

import json.JsonUtils;

import app.launcher.LauncherManager;

import lazy.LazyValue;

import loader.LatchListener;
import loader.TaskLoader;

import logging.ErrorReporter;

import properties.PropertiesHandler;

import app.compat.ByteEncoder;
import push.CompletionListener;
import push.EventJob;
import push.IdentifierBinder;
import push.IdentifierProvider;
import push.KeyWriter;
import app.compat.ObjectWrapper;
import push.PerfJob;
import app.compat.ProtoMessage;
import push.PushEvent;
import push.PushEventHandler;
import app.compat.PushFileUtil;
import app.compat.PushMessage2;
import push.StateHolder;
import push.TinyDataExtractor;
import push.UploadTimeStore;

import service.ServiceHolder;

import socket.ChannelException;

import time.TimeUtil;

import app.job.PushUtils;
import tinydata.UploadClient;

import upload.UploadJob;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;

import kotlin.Unit;

public final class TaskRunnable implements Runnable
{
	/**
	 * Picks the branch in run() and toString(). It is final, so a given instance always does the
	 * same job; kinds 16 and 18 are fixed by their own constructors.
	 */
	public final int kind;
	/**
	 * The receiver for the chosen kind. Each branch casts it to the type it expects, so a kind
	 * paired with the wrong objects fails with ClassCastException only when run.
	 */
	public Object target;
	/**
	 * The second operand. In kind 18, drainQueue overwrites it with the runnable it is executing
	 * and clears it afterwards, so there it is working state rather than a fixed input.
	 */
	public Object argument;
	/**
	 * Read only by kind 16: once settling stops, the dismiss listener is called only if this is
	 * true.
	 */
	public boolean dismiss;

	public TaskRunnable(int kind)
	{
		this.kind = kind;
	}

	public TaskRunnable(int kind, Object target, Object argument)
	{
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	/**
	 * The parameters land in the reverse order from the three-argument constructor: the first
	 * becomes argument and the second becomes target.
	 */
	public TaskRunnable(int kind, Object argument, Object ignoredExtra, boolean flag)
	{
		this.kind = kind;
		this.argument = argument;
		this.target = ignoredExtra;
	}

	/**
	 * Kind 18 routes run() through runWithErrorReset into drainQueue, and makes toString report
	 * the executor's state.
	 */
	public TaskRunnable(SerialExecutor executor)
	{
		this.kind = 18;
		this.target = executor;
	}

	/**
	 * Kind 16 settles the swipe on view; flag decides whether a dismiss is reported when settling
	 * ends.
	 */
	public TaskRunnable(SwipeDismissBehavior behavior, View view, boolean flag)
	{
		this.kind = 16;
		this.target = behavior;
		this.argument = view;
		this.dismiss = flag;
	}

	// Queries the bound service, then always unbinds and wakes the callers waiting on the lock.
	private void handleServiceConnected()
	{
		// A successful query stores its result on the provider before the cleanup after this try.
		// An Exception runs the same cleanup and returns, and any other Throwable runs it and is
		// then rethrown.
		try
		{
			String packageName = ((IdentifierProvider) ((A_2) target).b).context.getPackageName();
			String authValue = IdentifierProvider.getSignature((IdentifierProvider) ((A_2) target).b);
			// The delegate is set only from the query's return. If query throws, the provider's
			// result is never assigned and keeps its earlier value.
			DelegatingHolder holder = new DelegatingHolder(21, false);
			holder.delegate = null;
			holder.delegate = ProtoMessage.query((IBinder) argument, packageName, authValue);
			((IdentifierProvider) ((A_2) target).b).result = holder;
		}
		catch (Exception ignored)
		{
			try
			{
				((IdentifierProvider) ((A_2) target).b).context.unbindService((A_2) ((IdentifierProvider) ((A_2) target).b).connection);
			}
			catch (Exception ignored2)
			{
			}
			((IdentifierProvider) ((A_2) target).b).state = 2;
			// notifyAll must be called while holding lock's monitor. state is already 2 here, so
			// any thread that wakes sees it.
			synchronized (((IdentifierProvider) ((A_2) target).b).lock)
			{
				try
				{
					((IdentifierProvider) ((A_2) target).b).lock.notifyAll();
				}
				catch (Exception ignored2)
				{
				}
			}
			return;
		}
		catch (Throwable throwable)
		{
			try
			{
				((IdentifierProvider) ((A_2) target).b).context.unbindService((A_2) ((IdentifierProvider) ((A_2) target).b).connection);
			}
			catch (Exception ignored2)
			{
			}
			((IdentifierProvider) ((A_2) target).b).state = 2;
			synchronized (((IdentifierProvider) ((A_2) target).b).lock)
			{
				try
				{
					((IdentifierProvider) ((A_2) target).b).lock.notifyAll();
				}
				catch (Exception ignored2)
				{
				}
			}
			throw throwable;
		}

		// Reached only after a successful query; it runs the same unbind, state and wake steps as
		// the failure paths.
		try
		{
			((IdentifierProvider) ((A_2) target).b).context.unbindService((A_2) ((IdentifierProvider) ((A_2) target).b).connection);
		}
		catch (Exception ignored2)
		{
		}
		((IdentifierProvider) ((A_2) target).b).state = 2;
		synchronized (((IdentifierProvider) ((A_2) target).b).lock)
		{
			try
			{
				((IdentifierProvider) ((A_2) target).b).lock.notifyAll();
			}
			catch (Exception ignored2)
			{
			}
		}
	}

	private void saveTinyDataLocked()
	{
		// Holds the in-process PushUtils.lock and an OS file lock on tiny_data.lock together. Kind
		// 7 takes that same file lock while it renames the data file, so a store and the move
		// never overlap.
		synchronized (PushUtils.lock)
		{
			RandomAccessFile file = null;
			FileLock lock = null;
			try
			{
				try
				{
					File filePath = new File(((Context) argument).getFilesDir(), "tiny_data.lock");
					PushFileUtil.createFile(filePath);
					file = new RandomAccessFile(filePath, "rw");
					lock = file.getChannel().lock();
					PushUtils.store((Context) argument, (PushMessage2) target);
				}
				catch (Exception e)
				{
					// Failures are only reported. The finally block still runs, and releases the
					// lock only if it was acquired and is still valid.
					ErrorReporter.error(e);
				}
			}
			finally
			{
				if (lock != null && lock.isValid())
				{
					try
					{
						lock.release();
					}
					catch (IOException ex)
					{
						ErrorReporter.error(ex);
					}
				}
				PushFileUtil.closeQuietly(file);
			}
		}
	}

	private void deliverResult()
	{
		// The listener is called while holding the lambda's lock, so delivery is serialized with
		// other code that synchronizes on that lock.
		synchronized (((CaptchaLambda) target).lock)
		{
			((CompletionListener) ((CaptchaLambda) target).listener).onComplete((LazyItemHolder) argument);
		}
	}

	private void notifyLatch()
	{
		synchronized (((CaptchaLambda) target).lock)
		{
			LatchListener holder = (LatchListener) ((CaptchaLambda) target).listener;
			// The empty block blocks until any thread holding the holder's lock leaves it, then
			// releases it at once, before the latch is counted down.
			synchronized (((LazyItemHolder) argument).lock)
			{
			}
			((CountDownLatch) holder.latch).countDown();
		}
	}

	private void completeIfActive()
	{
		// Unlike notifyLatch, this skips when no listener is set. It calls getResult on the holder
		// and discards the value before counting down.
		synchronized (((CaptchaLambda) target).lock)
		{
			LatchListener holder = (LatchListener) ((CaptchaLambda) target).listener;
			if (holder != null)
			{
				((LazyItemHolder) argument).getResult();
				((CountDownLatch) holder.latch).countDown();
			}
		}
	}

	private void runWithErrorReset()
	{
		// RuntimeExceptions are caught inside drainQueue, so only an Error reaches here. Without
		// resetting the state to 1 (IDLE), it would stay at 4 (RUNNING) and every later drain
		// would return at once.
		try
		{
			drainQueue();
		}
		catch (Error error)
		{
			synchronized (((SerialExecutor) target).queue)
			{
				((SerialExecutor) target).state = 1;
			}
			throw error;
		}
	}

	private void onServiceConnected()
	{
		Connection client = (Connection) argument;
		IBinder binder = (IBinder) target;
		// Runs under the client's monitor. A null binder, or a RemoteException while wrapping it,
		// fails the client and returns before state changes. Otherwise the messenger is stored,
		// state becomes 2, and a ConnectionTask is handed to the client's executor.
		synchronized (client)
		{
			if (binder == null)
			{
				client.fail("Null service connection");
				return;
			}

			try
			{
				client.messenger = new ServiceHolder(binder);
			}
			catch (RemoteException exception)
			{
				client.fail(exception.getMessage());
				return;
			}

			client.state = 2;
			((ScheduledExecutorService) client.ipcClient.executor).execute(new ConnectionTask(client, 0));
		}
	}

	private void onRequestTimeout()
	{
		Connection client = (Connection) argument;
		int requestId = ((Request) target).requestId;
		synchronized (client)
		{
			// If a response already removed this id, the lookup is null and a late timeout does
			// nothing.
			Request request = (Request) client.requests.get(requestId);
			if (request == null)
			{
				return;
			}

			Log.w("MessengerIpcClient", "Timing out request: " + requestId);
			// The entry is removed before the request is failed with code 9, so finishIfIdle sees
			// the map without it.
			client.requests.remove(requestId);
			request.fail(new RequestException(9, "Timed out waiting for response", null));
			client.finishIfIdle();
		}
	}

	// Runs queued tasks until the queue is empty; re-sets the interrupt flag if a task cleared it.
	public void drainQueue()
	{
		// isOwner records that this call claimed the executor by setting state 4. It stays true
		// for the rest of the loop, so the claim is made only once per drain.
		boolean isOwner = false;
		boolean interruptState = false;
		try
		{
			for (; ; )
			{
				synchronized (((SerialExecutor) target).queue)
				{
					if (!isOwner)
					{
						SerialExecutor executor = (SerialExecutor) target;
						// Another worker is already draining. Returning leaves the queued items to
						// that worker.
						if (executor.state == 4)
						{
							return;
						}
						executor.runCount += 1L;
						executor.state = 4;
						isOwner = true;
					}

					// Polling and the empty check happen under the queue monitor, so state returns
					// to 1 in the same step that finds the queue empty.
					argument = (Runnable) ((SerialExecutor) target).queue.poll();
					if ((Runnable) argument == null)
					{
						((SerialExecutor) target).state = 1;
						break;
					}
				}

				// Thread.interrupted clears the flag so each task starts uninterrupted, while
				// remembering that it was set. For example, an interrupt that arrives before task
				// A is cleared for A, then set again in the finally block when the loop ends.
				interruptState |= Thread.interrupted();
				try
				{
					((Runnable) argument).run();
				}
				catch (RuntimeException exception)
				{
					// The loop logs the failure and moves on to the next task. An Error skips this
					// catch and escapes to runWithErrorReset.
					SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) argument, exception);
				}
				finally
				{
					// Clearing argument between tasks makes toString show the executor state
					// instead of a stale task.
					argument = null;
				}
			}
		}
		finally
		{
			if (interruptState)
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0 ->
			{
				// Passes the task's i() value to the listener while holding the primary lock. If
				// the listener has been cleared, the value is dropped.
				synchronized (((ChangeWithdrawPasswordScopeUpdater) target).primary)
				{
					SuccessListener listener = (SuccessListener) ((ChangeWithdrawPasswordScopeUpdater) target).listener;
					if (listener != null)
					{
						listener.onSuccess(((Task) argument).i());
					}
				}
			}
			case 1 ->
			{
				// Continuation step: primary maps the finished task's i() value to a new Task. A
				// wrapped Exception cause is unwrapped before failing, cancellation cancels the
				// updater, and a null Task fails with NullPointerException. The new task then gets
				// the updater through three calls that share one executor.
				ChangeWithdrawPasswordScopeUpdater updater = (ChangeWithdrawPasswordScopeUpdater) target;
				Task task;
				try
				{
					task = ((IndexedCallback) updater.primary).then(((Task) argument).i());
				}
				catch (ResetOtpAction cause)
				{
					if (cause.getCause() instanceof Exception)
					{
						updater.fail((Exception) cause.getCause());
					}
					else
					{
						updater.fail(cause);
					}
					return;
				}
				catch (CancellationException exception)
				{
					updater.cancel();
					return;
				}
				catch (Exception exception)
				{
					updater.fail(exception);
					return;
				}

				if (task == null)
				{
					updater.fail(new NullPointerException("Continuation returned null"));
					return;
				}

				TaskExecutor executor = LauncherTouchListener.executor;
				task.e(executor, updater);
				task.c(executor, updater);
				task.a(executor, updater);
			}
			case 6 ->
			{
				// Calls prepare if a job is present, then stores the current time in milliseconds
				// under a key chosen by the job type. A null job or any other type stores nothing,
				// and a prepare that throws stops the branch before any timestamp is written.
				try
				{
					if (argument != null)
					{
						((UploadJob) argument).prepare();
					}

					ErrorReporter.info("begin read and send perf / event");
					if (argument instanceof EventJob)
					{
						UploadTimeStore.getInstance((Context) target).putLong("event_last_upload_time", System.currentTimeMillis());
					}
					else if (argument instanceof PerfJob)
					{
						UploadTimeStore.getInstance((Context) target).putLong("perf_last_upload_time", System.currentTimeMillis());
					}
				}
				catch (Exception exception)
				{
					ErrorReporter.error(exception);
				}
			}
			case 7 ->
			{
				// Moves the cached data file aside under the file lock, then uploads its items in batches.
				if (!TinyDataExtractor.extracting)
				{
					// The static flag keeps a second extraction from starting while one is
					// running; each branch below sets it back to false when it finishes.
					TinyDataExtractor.extracting = true;
					XMPushService service = (XMPushService) argument;
					File dataFile = new File(service.getFilesDir(), "tiny_data.data");
					if (!dataFile.exists())
					{
						ErrorReporter.debug("TinyData no ready file to get data.");
						TinyDataExtractor.extracting = false;
					}
					else
					{
						File tempDir = new File(service.getFilesDir() + "/tdReadTemp");
						if (!tempDir.exists())
						{
							tempDir.mkdirs();
						}

						File tempDataFile;
						ArrayList items;
						FileLock lock = null;
						RandomAccessFile file = null;
						BufferedInputStream stream = null;
						byte[] secureKey = PushUtils.getKey(service);
						try
						{
							try
							{
								File filePath = new File(service.getFilesDir(), "tiny_data.lock");
								PushFileUtil.createFile(filePath);
								file = new RandomAccessFile(filePath, "rw");
								lock = file.getChannel().lock();
								// The move happens under the same file lock that
								// saveTinyDataLocked holds while it stores, so the rename cannot
								// overlap a store.
								dataFile.renameTo(new File(service.getFilesDir() + "/tdReadTemp/tiny_data.data"));
							}
							catch (Exception exception)
							{
								ErrorReporter.error(exception);
							}
						}
						finally
						{
							if (lock != null && lock.isValid())
							{
								try
								{
									lock.release();
								}
								catch (IOException ex)
								{
									ErrorReporter.error(ex);
								}
							}
							PushFileUtil.closeQuietly(file);
						}

						// Checked again because the rename step may have thrown. A temp file left
						// over from an earlier run is read as well.
						tempDataFile = new File(service.getFilesDir() + "/tdReadTemp/tiny_data.data");
						if (!tempDataFile.exists())
						{
							ErrorReporter.debug("TinyData no ready file to get data.");
							TinyDataExtractor.extracting = false;
						}
						else
						{
							items = new ArrayList();
							byte[] lengthBuffer = new byte[4];
							int totalBytes = 0;
							int itemCount = 0;
							try
							{
								stream = new BufferedInputStream(new FileInputStream(tempDataFile));
								while (true)
								{
									// Each record is a 4-byte length, converted by
									// ByteEncoder.toInt, followed by that many encrypted bytes. A
									// short prefix, a bad length or a short payload leaves the if
									// chain. Control then falls through to the final upload and
									// break, so the rest of the file is not read.
									int bytesRead = stream.read(lengthBuffer);
									UploadClient owner = (UploadClient) target;
									if (bytesRead != -1)
									{
										if (bytesRead != 4)
										{
											ErrorReporter.warn("TinyData read from cache file failed cause lengthBuffer error. size:" + bytesRead);
										}
										else
										{
											int itemLength = ByteEncoder.toInt(lengthBuffer);
											// Lengths outside 1 to 30720 bytes are rejected before
											// the buffer is allocated.
											if (itemLength < 1 || itemLength > 30720)
											{
												ErrorReporter.warn("TinyData read from cache file failed cause lengthBuffer < 1 || too big. length:" + itemLength);
											}
											else
											{
												byte[] payload = new byte[itemLength];
												int realSize = stream.read(payload);
												if (realSize == itemLength)
												{
													byte[] decrypted = PushFileUtil.decrypt(secureKey, payload);
													// A record that fails to decrypt is skipped, and
													// reading goes on with the next length prefix.
													if (decrypted == null || decrypted.length == 0)
													{
														ErrorReporter.warn("TinyData read from cache file failed cause decrypt fail");
														continue;
													}

													PushMessage2 message = new PushMessage2();
													PushFileUtil.readMessage(message, decrypted);
													String itemSize = String.valueOf(decrypted.length);
													if (message.extras == null)
													{
														message.extras = new HashMap<>();
													}
													// item_size holds the decrypted length as a decimal
													// string, for example "120" for 120 bytes.
													message.extras.put("item_size", itemSize);
													items.add(message);
													totalBytes += decrypted.length;
													itemCount++;
													// A batch is uploaded after 8 items, or once the
													// decrypted total reaches 30720 bytes. For example,
													// items of 12000 bytes add up to 12000, then 24000,
													// then 36000, so the third item triggers an upload
													// of all three and the counters reset.
													if (itemCount < 8 && totalBytes < 30720)
													{
														continue;
													}
													ProtoMessage.upload(service, owner, items);
													items.clear();
													totalBytes = 0;
													itemCount = 0;
													continue;
												}

												ErrorReporter.warn("TinyData read from cache file failed cause buffer size not equal length. size:" + realSize + "__length:" + itemLength);
											}
										}
									}

									// Reached at end of file or on a bad record, so the list may
									// be empty here. The temp file is then deleted.
									ProtoMessage.upload(service, owner, items);
									if (tempDataFile.exists() && !tempDataFile.delete())
									{
										ErrorReporter.debug("TinyData delete reading temp file failed");
									}
									break;
								}
							}
							catch (Exception exception)
							{
								ErrorReporter.error(exception);
							}
							finally
							{
								PushFileUtil.closeQuietly(stream);
							}

							// Runs even if reading threw, because the catch only reports. The
							// upload timestamp is saved in seconds, not milliseconds.
							StateHolder.uploading = false;
							SharedPreferences.Editor editor = service.getSharedPreferences("mipush_extra", 4).edit();
							editor.putLong("last_tiny_data_upload_timestamp", System.currentTimeMillis() / 1000L);
							editor.commit();
							TinyDataExtractor.extracting = false;
						}
					}
				}
				else
				{
					ErrorReporter.debug("TinyData extractTinyData is running");
				}
			}
			case 8 ->
			{
				KeyWriter writer = (KeyWriter) target;
				// commit writes td_key synchronously on the calling thread.
				SharedPreferences.Editor editor = ((Context) writer.context).getSharedPreferences("mipush", 4).edit();
				editor.putString("td_key", (String) argument);
				editor.commit();
			}
			case 13 -> notifyLatch();
			case 14 -> completeIfActive();
			case 21 -> onRequestTimeout();
			case 20 -> onServiceConnected();
			case 22 ->
			{
				CacheConfig cacheConfig = (CacheConfig) target;
				CacheEntry entry = (CacheEntry) argument;
				try
				{
					// An entry is sent only if it is still in state 0 and the connection state is
					// 1. If there is no connection, connectionState is also set to -1.
					if (entry.state != 0)
					{
						throw new ConnectionException("Invalid State");
					}
					if (cacheConfig.connectionState != 1)
					{
						cacheConfig.connectionState = -1;
						throw new ConnectionException("No connection available");
					}
					// Throws NullPointerException if the entry has no callback, before any state
					// changes.
					entry.callback.getClass();
					cacheConfig.pending.put(entry.id, entry);
					cacheConfig.queue.add(entry);
					// The entry is put in pending and queue and marked state 1 before send. If
					// send throws ChannelException, it is only logged and the entry stays there.
					entry.state = 1;
					cacheConfig.connection.send(JsonUtils.toJson(entry.toMap()));
				}
				catch (ConnectionException error)
				{
					LiveChatUtil.log(error.reason);
				}
				catch (ChannelException error)
				{
					LiveChatUtil.log(error);
				}
			}
			case 11 -> deliverResult();
			case 17 ->
			{
				PushTaskRunner runner = (PushTaskRunner) target;
				try
				{
					// Sets the static flag and passes argument to the properties handler when one
					// exists. It then fires the init listener. A pending success callback is
					// called once and cleared, so it cannot fire a second time; any exception is
					// logged.
					com.zoho.livechat.android.utils.N_2.e = true;
					PropertiesHandler tracker = TimeUtil.propertiesHandler;
					if (tracker != null)
					{
						tracker.handle((Hashtable) argument, "libraryproperties");
					}

					LiveChatUtil.triggerInitListener(true, null, (InitListener) runner.third);
					if (ZohoLiveChat.getApplicationManager().e != null)
					{
						ZohoLiveChat.getApplicationManager().e.onSuccess();
						ZohoLiveChat.getApplicationManager().e = null;
					}

					LazyValue lazyFirst = ChatTriggerHelper.lazyFirstSupplier;
					ZohoLiveChat.getApplicationManager();
					LauncherManager.updateLauncher(false);
				}
				catch (Exception exception)
				{
					LiveChatUtil.log(exception);
				}
			}
			case 9 ->
			{
				HolderAdapter callable = (HolderAdapter) argument;
				TaskCompletion task = (TaskCompletion) callable.completion;
				try
				{
					// An IllegalStateException thrown here is inside the try, so the last catch
					// passes it to setError. One thrown from the cancellation branch is outside
					// the try and escapes run.
					if (!task.trySetResult(((Callable) target).call()))
					{
						throw new IllegalStateException("Cannot set the result of a completed task.");
					}
				}
				catch (CancellationException cancel)
				{
					if (!task.trySetCancelled())
					{
						throw new IllegalStateException("Cannot cancel a completed task.");
					}
				}
				catch (Exception exception)
				{
					callable.setError(exception);
				}
			}
			case 5 -> handleServiceConnected();
			case 4 ->
			{
				// Follows the same cleanup pattern as kind 5, but reads the id straight from the
				// binder and stores it before checkSupport runs. If checkSupport throws, result
				// keeps the id while state still becomes 2.
				try
				{
					((IdentifierProvider) ((A_2) target).b).result = IdentifierBinder.readId((IBinder) argument);
					IdentifierBinder.checkSupport((IBinder) argument);
					((IdentifierProvider) ((A_2) target).b).getClass();
				}
				catch (Exception ignored)
				{
					try
					{
						((IdentifierProvider) ((A_2) target).b).context.unbindService((A_2) ((IdentifierProvider) ((A_2) target).b).connection);
					}
					catch (Exception ignored2)
					{
					}
					((IdentifierProvider) ((A_2) target).b).state = 2;
					synchronized (((IdentifierProvider) ((A_2) target).b).lock)
					{
						try
						{
							((IdentifierProvider) ((A_2) target).b).lock.notifyAll();
						}
						catch (Exception ignored2)
						{

						}
					}
					return;
				}
				catch (Throwable throwable)
				{
					try
					{
						((IdentifierProvider) ((A_2) target).b).context.unbindService((A_2) ((IdentifierProvider) ((A_2) target).b).connection);
					}
					catch (Exception ignored2)
					{
					}
					((IdentifierProvider) ((A_2) target).b).state = 2;
					synchronized (((IdentifierProvider) ((A_2) target).b).lock)
					{
						try
						{
							((IdentifierProvider) ((A_2) target).b).lock.notifyAll();
						}
						catch (Exception ignored2)
						{
						}
					}
					throw throwable;
				}

				try
				{
					((IdentifierProvider) ((A_2) target).b).context.unbindService((A_2) ((IdentifierProvider) ((A_2) target).b).connection);
				}
				catch (Exception ignored2)
				{
				}
				((IdentifierProvider) ((A_2) target).b).state = 2;
				synchronized (((IdentifierProvider) ((A_2) target).b).lock)
				{
					try
					{
						((IdentifierProvider) ((A_2) target).b).lock.notifyAll();
					}
					catch (Exception ignored2)
					{

					}
				}
			}
			case 16 ->
			{
				// The helper is read from the behavior on each frame. A null helper ends the loop
				// as if settling had finished.
				DragHelper helper = ((SwipeDismissBehavior) target).a;
				// This runnable reposts itself on each animation frame while settle() returns
				// true. Once settled with dismiss set, the dismiss listener is told.
				if (helper != null && helper.settle())
				{
					View view = (View) argument;
					WeakHashMap tags = ViewCompatTags.viewMap;
					view.postOnAnimation(this);
				}
				else if (dismiss && ((SwipeDismissBehavior) target).getListener() != null)
				{
					((SwipeDismissBehavior) target).getListener().onDismiss((View) argument);
				}
			}
			case 3 -> ((PushEventHandler) target).handle((PushEvent) argument);
			case 18 -> runWithErrorReset();
			case 10 -> saveTinyDataLocked();
			case 2 ->
			{
				CaptchaActionLambda handler = (CaptchaActionLambda) argument;
				try
				{
					// Unlike kind 15, Throwables that are not Exceptions are caught too, and are
					// wrapped in RuntimeException before being passed to the handler.
					Object value = ((Callable) target).call();
					handler.setResult(value);
				}
				catch (Exception exception)
				{
					handler.setException(exception);
				}
				catch (Throwable ignored)
				{
					handler.setException(new RuntimeException(ignored));
				}
			}
			case 19 ->
			{
				LoadTask task = (LoadTask) target;
				Object value = argument;
				// A cancelled task, or one that is no longer current but is being cancelled,
				// clears cancellingTask and starts the pending task. Only the current task of a
				// loader that is not abandoned delivers its value: through j on the main looper,
				// through h elsewhere.
				if (task.cancelled.get())
				{
					TaskLoader channel = task.loader;
					if (channel.cancellingTask == task)
					{
						SystemClock.uptimeMillis();
						channel.cancellingTask = null;
						channel.runPendingTask();
					}
				}
				else
				{
					TaskLoader channel = task.loader;
					if (channel.currentTask == task)
					{
						if (!channel.abandoned)
						{
							SystemClock.uptimeMillis();
							channel.currentTask = null;
							z_2 liveData = channel.liveData;
							if (liveData != null)
							{
								if (Looper.myLooper() == Looper.getMainLooper())
								{
									liveData.j(value);
								}
								else
								{
									liveData.h(value);
								}
							}
						}
					}
					else if (channel.cancellingTask == task)
					{
						SystemClock.uptimeMillis();
						channel.cancellingTask = null;
						channel.runPendingTask();
					}
				}

				// Set at the end of every path, including when the value was not delivered.
				task.status = 3;
			}
			case 12 ->
			{
				SuccessCallback callback = (SuccessCallback) argument;
				if (callback != null)
				{
					// A null callback is skipped; otherwise target itself is the value passed on.
					callback.onSuccess(target);
				}
			}
			case 23 ->
			{
				ViewModel fragment = (ViewModel) argument;
				Unit unit = Unit.INSTANCE;
				((ResumableTask) target).resumeOn(fragment, unit);
			}
			case 15 ->
			{
				ObjectWrapper executor = (ObjectWrapper) argument;
				try
				{
					// Only Exceptions reach setException. An Error from call propagates out of
					// run.
					executor.setResult(((ResultCallable) target).call());
				}
				catch (Exception exception)
				{
					executor.setException(exception);
				}
			}
			default ->
			{
				// Any kind without its own branch ends up here. Note that target and argument swap
				// roles compared with kind 23.
				Unit unit = Unit.INSTANCE;
				((ResumableTask) argument).resumeOn((HandlerDispatcher) target, unit);
			}
		}
	}

	@Override
	public String toString()
	{
		// Only kind 18 has custom text. While drainQueue is running a task, it shows that task;
		// otherwise it shows the state name, for example state 4 gives
		// "SequentialExecutorWorker{state=RUNNING}", and an unknown state prints null.
		return switch (kind)
		{
			case 18 ->
			{
				Runnable currentTask = (Runnable) argument;
				if (currentTask != null)
				{
					yield "SequentialExecutorWorker{running=" + currentTask + "}";
				}
				else
				{
					yield "SequentialExecutorWorker{state=" + switch (((SerialExecutor) target).state)
					{
						case 1 -> "IDLE";
						case 2 -> "QUEUING";
						case 3 -> "QUEUED";
						case 4 -> "RUNNING";
						default -> "null";
					} + "}";
				}
			}
			default -> super.toString();
		};
	}
}
