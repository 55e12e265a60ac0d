package app.db.statement

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.crypto.tink.shaded.protobuf.B_2
import com.google.crypto.tink.shaded.protobuf.a_2
import com.google.crypto.tink.shaded.protobuf.h_2
import config.FetchConfig
import keys.KeyManagerFactory
import primitives.KeyTypeFactory
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base class with three set-ups: sharing one compiled statement of a [RoomDatabase] among callers,
 * holding paired float and int buffers, or mapping primitive classes to their [KeyTypeFactory].
 */
public abstract class SharedStatementHolder {
    /** An [AtomicBoolean] "in use" flag, a float buffer, or the primitive-to-factory map. */
    @JvmField
    public val state: Any

    /** The lazily compiled shared statement, an int buffer, or the first supported primitive class. */
    @JvmField
    public val payload: Any

    /** The database or the key class this instance was created for. */
    @JvmField
    public var subject: Any? = null

    /**
     * An SQL string that defines the statement.
     */
    public abstract val sql: String

    /**
     * Creates a new, unacquired helper for the given database.
     *
     * @param database The database which execute SQL statements.
     */
    public constructor(database: RoomDatabase) {
        subject = database
        state = AtomicBoolean(false)
        payload = lazy { (subject as RoomDatabase).compileStatement(sql) }
    }

    /**
     * Creates buffers for [size] entries: two floats and one int per entry.
     */
    public constructor(size: Int) {
        state = FloatArray(size * 2)
        payload = IntArray(size)
    }

    /**
     * Creates a manager for [keyClass] that can produce the primitives of the given factories.
     */
    public constructor(keyClass: Class<*>, vararg factories: KeyTypeFactory) {
        subject = keyClass
        val map = HashMap<Class<*>, KeyTypeFactory>()
        for (factory in factories) {
            val containsKey = map.containsKey(factory.primitive)
            val primitive = factory.primitive
            if (containsKey) {
                throw IllegalArgumentException(
                    "KeyTypeManager constructed with duplicate factories for primitive $primitive"
                )
            }
            map[primitive] = factory
        }
        payload = if (factories.size > 0) factories[0].primitive else Void::class.java
        state = Collections.unmodifiableMap(map)
    }

    /**
     * Returns the acquired statement associated with the helper.
     *
     * If the statement is in use (that is, previous acquired and not released), a new instance
     * will be created for the caller and the responsibility of closing the statement will be passed
     * to the caller as well.
     *
     * @return The acquired statement associated with the helper.
     */
    public fun acquireStatement(): SupportSQLiteStatement {
        val database = subject as RoomDatabase
        database.assertNotMainThread()
        if ((state as AtomicBoolean).compareAndSet(false, true)) {
            // Acquired the shared statement successfully.
            return (payload as Lazy<*>).value as SupportSQLiteStatement
        }
        // The shared statement is in use, so create a new instance.
        return database.compileStatement(sql)
    }

    public abstract fun begin()

    public open fun priority(): Int {
        return 1
    }

    public abstract fun label(): String

    /**
     * Wraps [key] into the primitive of [primitiveClass] using the matching factory.
     */
    @Throws(GeneralSecurityException::class)
    public fun getPrimitive(key: a_2, primitiveClass: Class<*>): Any? {
        val factory = (state as Map<*, *>)[primitiveClass] as KeyTypeFactory?
            ?: throw IllegalArgumentException(
                "Requested primitive class " + primitiveClass.canonicalName + " not supported."
            )
        return factory.wrap(key)
    }

    public abstract fun finish()

    public abstract fun fetchConfig(): FetchConfig

    public abstract fun keyManagerFactory(): KeyManagerFactory

    @Throws(B_2::class)
    public abstract fun parseKey(data: h_2): a_2

    public abstract fun accept(entry: Entry)

    /**
     * Releases the acquired statement.
     *
     * If the acquired statement is the shared statement, then it will be marked as not in use.
     *
     * @param statement The statement to release.
     */
    public fun releaseStatement(statement: SupportSQLiteStatement) {
        if (statement === (payload as Lazy<*>).value as SupportSQLiteStatement) {
            (state as AtomicBoolean).set(false)
        }
    }

    public abstract fun prepare()

    public abstract fun dispose()

    public abstract fun refresh()

    @Throws(GeneralSecurityException::class)
    public abstract fun validateKey(key: a_2)
}
