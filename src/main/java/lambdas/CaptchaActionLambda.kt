/*
 * Bundles many unrelated zero-argument actions into one Function0 class, where the integer kind
 * picks the branch that invoke runs and decides the type that target is cast to. Each branch reads
 * or changes only its own target, so nothing is shared between instances apart from the static
 * helpers they call. The branches cover UI invalidation, executor dispatch, state toggling,
 * provider construction, recomposer and frame-awaiter resumption, classpath root discovery with
 * zip central-directory parsing, and snapshot change notification. A target whose type does not
 * match the kind fails with a ClassCastException at the first cast.
 */
package lambdas

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.d0_2
import androidx.compose.ui.platform.e0_2
import androidx.lifecycle.S_2
import androidx.lifecycle.h0_2
import appcontext.ApplicationHolder
import awaiting.FrameAwaiter
import collection.MutableObjectList
import collection.ObjectMap
import com.facebook.imagepipeline.nativecode.c_2
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import components.ComponentHolder
import connection.TlsConnection
import conversation.ConversationHost
import coroutines.CoroutineUtils
import device.DeviceUtil
import fileio.FilePath
import fileio.ZipFileSystem
import geometry.PackedSize
import app.job.MultiHolder
import input.InputHolder
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections
import keys.KeyedProvider
import kotlin.jvm.internal.Lambda
import messages.MessagesHost
import app.messages.MessageRepository
import nodes.ActionSupplier
import nodes.HostViewLookup
import observe.ObserverCoordinator
import popup.PopupLayout
import positioning.PositionedDispatcher
import providers.OwnedProvider
import providers.ProviderOwner
import refresh.RefreshCoordinator
import runtime.ComposerImpl
import runtime.ComposerScope
import runtime.CompositeKey
import runtime.KeyEntry
import runtime.KeyedEntryList
import runtime.RecomposerState
import runtime.RecompositionDriver
import saveable.SavedValueHolder
import snapshots.ScopeObservation
import snapshots.SnapshotWatcher
import app.ui.lambda.StateHolder
import storage.DispatchLambda
import app.core.DispatchRunnable
import text.BrushSpan
import toggles.DrawNode
import toggles.ToggleState
import usecases.ConversationsUseCase
import vectors.KeyMultiMap
import zipfs.ArchiveReader
import zipfs.ClasspathFileSystem
import zipfs.DirectoryRecord
import zipfs.EntryFilter

/**
 * Target is untyped and only becomes meaningful through kind; any kind not listed below 29 falls
 * into the popup branch at the end, so a wrong kind silently reinterprets target instead of
 * failing early.
 */
class CaptchaActionLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    // The scope argument is not retained.
    constructor(composer: ComposerImpl, scope: ComposerScope) : this(composer, 14)

    /**
     * Dispatches on kind and returns the branch result, which is Unit for side-effect-only
     * branches, true or false for the boolean checks, and the built object for factory branches.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val listener = target as ChoiceClickListener
                // The pending request is cleared before invalidating, so a new request can be
                // registered while the layer, layout and draw invalidations below are still in
                // progress.
                listener.pendingRequest = null
                HostViewLookup.invalidateLayer(listener)
                HostViewLookup.invalidateLayout(listener)
                HostViewLookup.invalidateDraw(listener)
                true
            }
            1 -> {
                val dispatcher = target as PositionedDispatcher
                dispatcher.pendingRequest = null
                // The finally block keeps begin and end trace sections paired even when dispatch
                // throws.
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.dispatch()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            2 -> {
                val coordinator = target as RefreshCoordinator
                // The work is not done inline; it is handed to the coordinator's executor as a
                // DispatchRunnable with its own kind, 19 here and 22 in the next branch.
                coordinator.executor().execute(DispatchRunnable(coordinator, 19))
                Unit
            }
            3 -> {
                val coordinator = target as ObserverCoordinator
                coordinator.executor().execute(DispatchRunnable(coordinator, 22))
                Unit
            }
            4 -> {
                val toggle = target as ToggleState
                // The unchecked Boolean cast throws if expanded ever holds a non-Boolean value;
                // otherwise each call flips it once.
                toggle.expanded.value = !(toggle.expanded.value as Boolean)
                Unit
            }
            5 -> {
                HostViewLookup.invalidateDraw(target as DrawNode)
                Unit
            }
            6 -> (target as ComponentHolder).delegate.source.current()
            7 -> (target as KeyedProvider).lookup(125)
            8 -> (target as StateHolder).current
            // Builds a new OwnedProvider on every call, so callers that need one shared instance
            // must cache the result.
            9 -> OwnedProvider(target as ProviderOwner, 0)
            10 -> {
                CoroutineUtils.cancel((target as d0_2).c, null)
                Unit
            }
            11 -> {
                (target as e0_2).b = null
                Unit
            }
            12 -> S_2.h(target as h0_2)
            // The !! throws a NullPointerException when no handshake has been recorded; otherwise
            // each peer certificate is cast to X509Certificate, which fails for any other
            // certificate type.
            13 -> (target as TlsConnection).handshake!!.peerCertificates().map { it as X509Certificate }
            // Instances made through the two-argument constructor carry this kind, so invoking
            // them always ends here with a NullPointerException.
            14 -> throw NullPointerException()
            15 -> {
                val pending = target as KeyedEntryList
                // Groups the pending key entries by key: an entry with an objectKey is keyed by a
                // CompositeKey of both parts, otherwise by its plain key.
                val map = ObjectMap<Any, Any?>(pending.keyInfos.size)
                val keyInfos = pending.keyInfos
                for (index in 0 until keyInfos.size) {
                    val keyInfo = keyInfos[index] as KeyEntry
                    var value: Any = keyInfo
                    // Entries with equal key but different objectKey land in separate groups
                    // because the composite key differs.
                    val key: Any = if (keyInfo.objectKey != null) CompositeKey(keyInfo.key, keyInfo.objectKey) else keyInfo.key
                    val slot = map.findInsertIndex(key)
                    // A negative slot means the key is not present yet.
                    val isNew = slot < 0
                    val existing = if (isNew) null else map.values[slot]
                    // A duplicate key turns the single stored entry into a list. For entries e1,
                    // e2, e3 with keys A, A, B the map ends as A to [e1, e2] and B to e3, and a
                    // third A would be appended to the existing list.
                    if (existing != null) {
                        if (existing is MutableObjectList<*>) {
                            val list = existing as MutableObjectList<Any>
                            list.add(value)
                            value = list
                        } else {
                            val list = MutableObjectList<Any>(2)
                            list.add(existing)
                            list.add(value)
                            value = list
                        }
                    }
                    if (isNew) {
                        // For a new key the insert position is encoded as the bitwise inverse of
                        // the negative slot, so slot.inv() recovers the real index, for example
                        // slot -4 gives index 3.
                        val insertAt = slot.inv()
                        map.keys[insertAt] = key
                        map.values[insertAt] = value
                    } else {
                        map.values[slot] = value
                    }
                }
                KeyMultiMap(map)
            }
            16 -> {
                val recomposer = target as RecompositionDriver
                // The awaiter is taken and the state checked under stateLock, so a shutdown cannot
                // slip in between the two steps.
                val awaiter = synchronized(recomposer.stateLock) {
                    val pending = recomposer.deriveAwaiter()
                    // Any state ordered at or below ShuttingDown aborts with a cancellation
                    // exception carrying closeCause instead of returning an awaiter that would
                    // never resume.
                    if (recomposer.stateFlow.value <= RecomposerState.ShuttingDown) {
                        throw CoroutineUtils.cancellationException(
                            "Recomposer shutdown; frame clock awaiter will never resume",
                            recomposer.closeCause
                        )
                    }
                    pending
                }
                // Resumption happens only after the synchronized block has ended, and a null
                // awaiter means there is nothing to resume.
                awaiter?.resumeWith(Result.success(Unit))
                Unit
            }
            // The holder's value must be a View; its context supplies the InputMethodManager.
            17 -> ((target as MultiHolder).value as View).context.getSystemService("input_method") as InputMethodManager
            18 -> BaseInputConnection((target as InputHolder).view, false)
            // The !! throws if no application has been registered yet; kind 24 runs the same call.
            19 -> DeviceUtil.getInstance(ApplicationHolder.application()!!)
            20 -> {
                (target as FrameAwaiter).resumeWith(Result.success(Unit))
                Unit
            }
            21 -> {
                // The file comes from running the wrapped DispatchLambda, and only a name ending
                // in the extension preferences_pb passes; anything else fails the check with an
                // IllegalStateException naming the file.
                val file = (target as DispatchLambda).invoke() as File
                check(file.extension == "preferences_pb") {
                    "File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb"
                }
                FilePath.fromFile(file.absoluteFile)
            }
            22 -> ConversationsUseCase((target as ConversationsViewModel).repositoryLazy.value as MessageRepository)
            23 -> {
                val span = target as BrushSpan
                // 9205357640488583168L is the sentinel for an unset size.
                if ((span.size.value as PackedSize).packedValue != 9205357640488583168L &&
                    !PackedSize.isEmpty((span.size.value as PackedSize).packedValue)
                ) {
                    // A shader is only created for a size that is both set and non-empty;
                    // otherwise the branch yields null.
                    span.brush.createShader((span.size.value as PackedSize).packedValue)
                } else {
                    null
                }
            }
            24 -> DeviceUtil.getInstance(ApplicationHolder.application()!!)
            25 -> (target as ActionSupplier).invoke()
            26 -> {
                val holder = target as SavedValueHolder
                val saver = holder.saver
                // Saving an uninitialized value fails with IllegalArgumentException instead of
                // passing null to the saver.
                val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
                saver.save(holder, value)
            }
            27 -> {
                val fileSystem = target as ClasspathFileSystem
                val classLoader = fileSystem.classLoader
                // Only directory roots reached through the file protocol become roots on the
                // system file system; URLs with any other protocol are dropped.
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol != "file") {
                        null
                    } else {
                        Pair(fileSystem.systemFileSystem, FilePath.fromFile(File(url.toURI())))
                    }
                }
                // Each jar on the classpath is found through its manifest, and only URLs of the
                // form jar:file: are handled.
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val urlString = url.toString()
                    if (!urlString.startsWith("jar:file:")) return@mapNotNull null
                    val suffixStart = urlString.lastIndexOf("!")
                    if (suffixStart == -1) return@mapNotNull null
                    // For jar:file:/a/b.jar!/META-INF/MANIFEST.MF, dropping the first four
                    // characters and cutting at the last ! leaves file:/a/b.jar, which becomes the
                    // zip path.
                    val zipPath = FilePath.fromFile(File(URI.create(urlString.substring(4, suffixStart))))
                    val systemFileSystem = fileSystem.systemFileSystem
                    val predicate = EntryFilter
                    val fileHandle = systemFileSystem.openReadOnly(zipPath)
                    val zipFileSystem = try {
                        // The scan starts 22 bytes before the end, the size of an end record
                        // without comment, and may go back at most 65536 more bytes. For a file of
                        // 100 bytes it starts at 78 and stops at 0, and a file shorter than 22
                        // bytes is rejected at once.
                        var scanOffset = fileHandle.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        var commentLength = 0
                        lateinit var record: DirectoryRecord
                        // Scan backwards for the end-of-central-directory signature.
                        while (true) {
                            val source = c_2.i(fileHandle.source(scanOffset))
                            try {
                                // After the signature the record gives this disk's number, the
                                // disk holding the directory, and two entry counts; a count
                                // mismatch or any nonzero disk number marks a spanned archive,
                                // which is rejected.
                                if (source.readIntLe() == 101010256) {
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong() || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // The skipped four bytes are the central directory size, which
                                    // is not needed here; the offset is read as unsigned 32 bits.
                                    source.skip(4L)
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentLength = source.readShortLe().toInt() and 0xffff
                                    record = DirectoryRecord(entryCount, centralDirectoryOffset, commentLength)
                                    source.B(commentLength)
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            // Moving back one byte at a time tolerates a trailing archive comment
                            // of any length within the search window.
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // A zip64 locator, if present, sits right before the end record.
                        val zip64LocatorOffset = scanOffset - 20
                        // When a zip64 locator is found, its record replaces the 32-bit entry
                        // count and offset, while the comment length from the end record is kept.
                        if (zip64LocatorOffset > 0L) {
                            c_2.i(fileHandle.source(zip64LocatorOffset)).use { locatorSource ->
                                if (locatorSource.readIntLe() == 117853008) {
                                    val diskWithCentralDir = locatorSource.readIntLe()
                                    val zip64RecordOffset = locatorSource.readLongLe()
                                    // Exactly one disk in total and directory disk 0 are required;
                                    // anything else is treated as a spanned archive.
                                    if (locatorSource.readIntLe() != 1 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    c_2.i(fileHandle.source(zip64RecordOffset)).use { recordSource ->
                                        val signature = recordSource.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + ArchiveReader.toHexString(101075792) +
                                                    " but was " + ArchiveReader.toHexString(signature)
                                            )
                                        }
                                        // Skips the record size and the two version fields before
                                        // the disk numbers.
                                        recordSource.skip(12L)
                                        val diskNumber = recordSource.readIntLe()
                                        val diskWithDirectory = recordSource.readIntLe()
                                        val entryCount = recordSource.readLongLe()
                                        if (entryCount != recordSource.readLongLe() || diskNumber != 0 || diskWithDirectory != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the central directory size before reading the
                                        // 64-bit directory offset.
                                        recordSource.skip(8L)
                                        val centralDirectoryOffset = recordSource.readLongLe()
                                        record = DirectoryRecord(entryCount, centralDirectoryOffset, commentLength)
                                    }
                                }
                            }
                        }
                        val entries = ArrayList<Any?>()
                        c_2.i(fileHandle.source(record.centralDirectoryOffset)).use { directorySource ->
                            val entryCount = record.entryCount
                            var index = 0L
                            // Reads exactly entryCount central directory entries in order;
                            // EntryFilter decides which of them are kept in the index.
                            while (index < entryCount) {
                                val entry = ArchiveReader.readEntry(directorySource)
                                // A local header at or beyond the central directory would point
                                // inside or past the directory, so the whole archive is rejected.
                                if (entry.offset >= record.centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                if (predicate(entry)) {
                                    entries.add(entry)
                                }
                                index++
                            }
                        }
                        val result = ZipFileSystem(zipPath, systemFileSystem, ArchiveReader.buildIndex(entries))
                        // The handle is closed once the index has been built, and a close failure
                        // at that point does not discard the finished ZipFileSystem.
                        try {
                            fileHandle.close()
                        } catch (ignored: Throwable) {
                            // close failures after a successful read are ignored
                        }
                        result
                    } catch (e: Throwable) {
                        try {
                            fileHandle.close()
                        } catch (closeError: Throwable) {
                            // On failure the close error is attached as suppressed, so the
                            // original parse error is the one that propagates; it escapes
                            // mapNotNull and aborts the whole root listing.
                            e.addSuppressed(closeError)
                        }
                        throw e
                    }
                    // Every jar is exposed through its own ZipFileSystem rooted at
                    // ClasspathFileSystem.ROOT.
                    Pair(zipFileSystem, ClasspathFileSystem.ROOT)
                }
                // Directory roots come first in the result, followed by the jar roots, each in the
                // class loader's resource order.
                fileRoots + jarRoots
            }
            28 -> {
                // Notifications are sent repeatedly until drainChanges reports no further changes,
                // so changes that arrive while callbacks run are picked up in a later pass.
                do {
                    val watcher = target as SnapshotWatcher
                    synchronized(watcher.lock) {
                        // The flag keeps a reentrant call under the same lock from sending
                        // notifications a second time; such a call skips sending but still drains
                        // changes.
                        if (!watcher.sendingNotifications) {
                            watcher.sendingNotifications = true
                            try {
                                val scopeMaps = watcher.scopeMaps
                                val content = scopeMaps.content
                                val count = scopeMaps.size
                                for (index in 0 until count) {
                                    val scopeMap = content[index] as ScopeObservation
                                    val invalidated = scopeMap.invalidated
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    // Metadata is read one 8-byte group at a time; lastIndex is
                                    // the last group index, and a metadata array with fewer than
                                    // two words means there is nothing to visit.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var i = 0
                                        while (true) {
                                            var slot = metadata[i]
                                            // Skip metadata groups without any occupied slot.
                                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Gives 8 slots for every group except the last one,
                                                // where i equals lastIndex and the expression
                                                // evaluates to 7.
                                                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                                for (j in 0 until bitCount) {
                                                    // A metadata byte below 128 marks an occupied slot,
                                                    // and its element sits at index i times 8 plus j,
                                                    // for example group 2, slot 5 gives index 21.
                                                    if ((slot and 0xFFL) < 128L) {
                                                        scopeMap.onChanged.invoke(elements[(i shl 3) + j])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                if (bitCount != 8) {
                                                    break
                                                }
                                            }
                                            if (i == lastIndex) {
                                                break
                                            }
                                            i++
                                        }
                                    }
                                    // Each scope's invalidated set is cleared after its callbacks
                                    // run, so the next pass starts empty.
                                    invalidated.clear()
                                }
                            } finally {
                                // Resetting in finally lets later passes send notifications even
                                // after a callback threw.
                                watcher.sendingNotifications = false
                            }
                        }
                    }
                } while (SnapshotWatcher.drainChanges(target as SnapshotWatcher))
                Unit
            }
            else -> {
                val popup = target as PopupLayout
                // The popup counts as ready only when it has attached coordinates and its content
                // size is known; otherwise the result is false.
                val coordinates = PopupLayout.j(popup)
                (if (coordinates != null && coordinates.isAttached) coordinates else null) != null &&
                    popup.popupContentSize != null
            }
        }
    }
}
