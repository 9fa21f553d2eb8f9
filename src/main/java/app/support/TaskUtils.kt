/*
 * Static helpers used across the app: blocking waits on Play services Tasks (with or without a
 * timeout), thin wrappers over the Tasks factories, collection-to-array copying, a tracing check,
 * tooltip setup and SQLite schema checks. The two await methods share getTaskResult, which turns a
 * finished task into its value or the matching exception. isTracing caches a reflected method and
 * a tag in two mutable fields that persist across calls. ensureTableColumns builds on
 * readColumnNames to compare a live table with the column lists it is given.
 */
package app.support

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import app.executor.DirectExecutor
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import measurement.Logger
import tasks.AwaitListener
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Array as ReflectArray
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object TaskUtils {
    /**
     * Value of Trace.TRACE_TAG_APP, read by reflection the first time the fallback in isTracing
     * runs; it stays 0 until then.
     */
    private var traceTagApp = 0L

    /**
     * Cached handle to Trace.isTagEnabled(long). While it is null, isTracing takes the public
     * Trace.isEnabled() path.
     */
    private var isTagEnabledMethod: Method? = null

    /**
     * Shared zero-length result that toObjectArray returns for empty input, so every such call
     * gets the same instance.
     */
    private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

    /**
     * Checks the thread first, so a call from the main thread fails before anything else. A task
     * that is already complete is read at once, without registering listeners.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun awaitTask(task: Task<Any>?): Any? {
        Preconditions.checkNotMainThread("Must not be called on the main application thread")
        if (task == null) {
            throw NullPointerException("Task must not be null")
        }
        if (task.isComplete()) {
            return getTaskResult(task)
        }
        // One listener is registered for success, failure and cancellation with a direct executor.
        // Its callback runs on whichever thread completes the task, so no extra thread is needed
        // to release the latch.
        val listener = AwaitListener()
        val executor = DirectExecutor.INSTANCE
        task.addOnSuccessListener(executor, listener)
        task.addOnFailureListener(executor, listener)
        task.addOnCanceledListener(executor, listener)
        // Waits with no limit, and an interrupt surfaces as InterruptedException. The result is
        // read only after the latch opens.
        listener.latch.await()
        return getTaskResult(task)
    }

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    fun awaitTaskTimeout(task: Task<Any>?, timeout: Long, timeUnit: TimeUnit?): Any? {
        Preconditions.checkNotMainThread("Must not be called on the main application thread")
        if (task == null) {
            throw NullPointerException("Task must not be null")
        }
        if (timeUnit == null) {
            throw NullPointerException("TimeUnit must not be null")
        }
        if (task.isComplete()) {
            return getTaskResult(task)
        }
        val listener = AwaitListener()
        val executor = DirectExecutor.INSTANCE
        task.addOnSuccessListener(executor, listener)
        task.addOnFailureListener(executor, listener)
        task.addOnCanceledListener(executor, listener)
        // await returns false once the time runs out, for example 5 seconds passing with the task
        // still pending. That leads to the TimeoutException below, and the listeners stay
        // registered on the task.
        if (listener.latch.await(timeout, timeUnit)) {
            return getTaskResult(task)
        }
        throw TimeoutException("Timed out waiting for Task")
    }

    /**
     * Writes each byte as two lowercase hex digits, treating negative bytes as unsigned, so [0x0A,
     * -1] gives "0aff". The result is always twice the array length.
     */
    fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    }

    fun callAsync(executor: Executor?, callable: Callable<*>): Task<Any?> {
        if (executor == null) {
            throw NullPointerException("Executor must not be null")
        }
        // The task gets the callable's result, or its exception, once it ran on the executor.
        @Suppress("UNCHECKED_CAST")
        return Tasks.call(executor, callable as Callable<Any?>)
    }

    /**
     * Keeps value within min..max, so clamp(15, 0, 10) is 10 and clamp(-3, 0, 10) is 0. The two
     * bounds are never checked against each other.
     */
    fun clamp(value: Int, min: Int, max: Int): Int {
        return if (value < min) min else if (value > max) max else value
    }

    /**
     * Only IOException is swallowed: any other exception type still propagates, and a null
     * argument does nothing.
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
            }
        }
    }

    /**
     * An IntArray is widened element by element into a new LongArray, so [1, -2] becomes [1L,
     * -2L]. A LongArray comes back as the same instance, and anything else, including null, gives
     * null.
     */
    fun toLongArray(serializable: Serializable?): LongArray? {
        return if (serializable is IntArray) {
            val intArray = serializable
            val longs = LongArray(intArray.size)
            for (index in intArray.indices) {
                longs[index] = intArray[index].toLong()
            }
            longs
        } else if (serializable !is LongArray) null else serializable
    }

    fun forResult(obj: Any?): Task<Any?> {
        return Tasks.forResult(obj)
    }

    /**
     * While no reflected method is cached, the public Trace.isEnabled() answers. Only when that
     * call is missing at runtime does control fall through to the reflection path below.
     */
    fun isTracing(): Boolean {
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled()
            }
        } catch (e: NoSuchMethodError) {
        } catch (e: NoClassDefFoundError) {
        }
        // Fall back to the hidden Trace.isTagEnabled(long) via reflection.
        var enabled = false
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
            }
            enabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            // A failure thrown inside isTagEnabled itself is unwrapped: it is rethrown as-is if it
            // is a RuntimeException and wrapped otherwise. Lookup failures are only logged and
            // leave the result false.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
        }
        return enabled
    }

    fun isMediaUri(uri: Uri?): Boolean {
        // True only when the scheme is exactly content and the authority is exactly media; null
        // gives false.
        return uri != null && "content" == uri.getScheme() && "media" == uri.getAuthority()
    }

    fun setTooltipText(view: View, charSequence: CharSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipCompat.setTooltipText(view, charSequence)
            return
        }
        // Older versions get the tooltip handler of AppCompat.
        // A pending tooltip for this view is dropped before the text changes.
        TooltipCompat.setTooltipText(view, charSequence)
        // Empty text also clears long-click and hover handling, so the view stops offering any
        // tooltip.
        if (TextUtils.isEmpty(charSequence)) {
            view.setOnLongClickListener(null)
            view.setLongClickable(false)
            view.setOnHoverListener(null)
        }
    }

    /**
     * Trusts the iterator over size(): the array is trimmed if fewer elements arrive and grown if
     * more do.
     */
    fun toObjectArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY_ARRAY
        }
        val it = collection.iterator()
        if (!it.hasNext()) {
            return EMPTY_ARRAY
        }
        var copyOf: Array<Any?> = arrayOfNulls(size)
        var index = 0
        while (true) {
            val nextIndex = index + 1
            copyOf[index] = it.next()
            if (nextIndex >= copyOf.size) {
                if (!it.hasNext()) {
                    return copyOf
                }
                // Grow by half; the collection gained elements while being copied.
                var newSize = nextIndex * 3 + 1 ushr 1
                // The shift grows the array by about half, so 4 filled slots give (4 * 3 + 1) ushr
                // 1 = 6. If the arithmetic wraps so newSize is not above nextIndex, the size is
                // capped at 2147483645, and an array already that large cannot grow.
                if (newSize <= nextIndex) {
                    newSize = 2147483645
                    if (nextIndex >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                }
                copyOf = copyOf.copyOf(newSize)
            } else if (!it.hasNext()) {
                // Fewer elements arrived than size() promised, so a size of 5 with only 3 elements
                // yields an array of length 3.
                return copyOf.copyOf(nextIndex)
            }
            index = nextIndex
        }
    }

    /**
     * Mirrors Collection.toArray(T[]): it fills arr when it is big enough, and otherwise fills a
     * new array of arr's component type.
     */
    fun toTypedArray(collection: Collection<*>, arr: Array<Any?>): Array<Any?> {
        var copyOf: Array<Any?>
        val size = collection.size
        if (size == 0) {
            // An empty collection leaves arr in place with only its first slot nulled, so a caller
            // scanning for the first null sees no elements.
            if (arr.isNotEmpty()) {
                arr[0] = null
            }
            return arr
        }
        val it = collection.iterator()
        if (!it.hasNext()) {
            if (arr.isNotEmpty()) {
                arr[0] = null
            }
            return arr
        }
        // A new array takes arr's runtime component type, so the caller gets the element type it
        // asked for.
        if (size <= arr.size) {
            copyOf = arr
        } else {
            @Suppress("UNCHECKED_CAST")
            copyOf = ReflectArray.newInstance(arr.javaClass.componentType, size) as Array<Any?>
        }
        var index = 0
        while (true) {
            val nextIndex = index + 1
            copyOf[index] = it.next()
            if (nextIndex >= copyOf.size) {
                if (!it.hasNext()) {
                    return copyOf
                }
                var newSize = nextIndex * 3 + 1 ushr 1
                if (newSize <= nextIndex) {
                    newSize = 2147483645
                    if (nextIndex >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                }
                copyOf = copyOf.copyOf(newSize)
            } else if (!it.hasNext()) {
                // With a new array, the result is trimmed to the elements seen. With the reused
                // arr, the slot after the last element is nulled: 2 elements in an arr of 5 leave
                // arr[2] null and arr[3] and arr[4] untouched.
                if (copyOf !== arr) {
                    return copyOf.copyOf(nextIndex)
                }
                arr[nextIndex] = null
                return arr
            }
            index = nextIndex
        }
    }

    /**
     * A null or empty list yields a task already complete with a null result. Otherwise every
     * entry is checked before Tasks.whenAll, so a single null entry throws without combining any
     * task.
     */
    fun whenAllTasks(list: List<Task<Any?>?>?): Task<Any?> {
        if (list == null || list.isEmpty()) {
            return forResult(null)
        }
        val it = list.iterator()
        while (it.hasNext()) {
            if (it.next() == null) {
                throw NullPointerException("null tasks are not accepted")
            }
        }
        // Completes once every task has: failed if one failed, canceled if one was canceled.
        @Suppress("UNCHECKED_CAST")
        return Tasks.whenAll(list) as Task<Any?>
    }

    /**
     * Success is checked first, then cancellation. Anything else is a failure, and its exception
     * is wrapped in ExecutionException.
     */
    @Throws(ExecutionException::class)
    private fun getTaskResult(task: Task<Any>): Any? {
        if (task.isSuccessful()) {
            return task.getResult()
        }
        if (task.isCanceled) {
            throw CancellationException("Task is already canceled")
        }
        throw ExecutionException(task.getException())
    }

    /**
     * LIMIT 0 returns no rows, but the cursor still carries the column names, which is all this
     * needs. The cursor is closed even if reading the names fails.
     */
    fun readColumnNames(database: SQLiteDatabase, table: String): HashSet<String> {
        val columnNames = HashSet<String>()
        val cursor = database.rawQuery("SELECT * FROM $table LIMIT 0", null)
        try {
            Collections.addAll(columnNames, *cursor.getColumnNames())
        } finally {
            cursor.close()
        }
        return columnNames
    }

    /**
     * First clears read and write for everyone, then grants both back to the owner only. Each
     * failed step is logged, and the remaining steps still run.
     */
    fun setDatabasePermissions(diagnostics: Logger, database: SQLiteDatabase) {
        val file = File(database.getPath())
        if (!file.setReadable(false, false)) {
            diagnostics.warn.log("Failed to turn off database read permission")
        }
        if (!file.setWritable(false, false)) {
            diagnostics.warn.log("Failed to turn off database write permission")
        }
        if (!file.setReadable(true, true)) {
            diagnostics.warn.log("Failed to turn on database read permission for owner")
        }
        if (!file.setWritable(true, true)) {
            diagnostics.warn.log("Failed to turn on database write permission for owner")
        }
    }

    /**
     * Creates the table if it is absent. Then required columns must exist, missing optional
     * columns are added, and any leftover columns are logged as extra.
     */
    @Throws(SQLiteException::class)
    fun ensureTableColumns(
        diagnostics: Logger,
        database: SQLiteDatabase,
        table: String,
        createSql: String,
        requiredColumns: String,
        optionalColumns: Array<String>?
    ) {
        var tableExists: Boolean
        val warn = diagnostics.warn
        try {
            // A row with this name in SQLITE_MASTER means the table exists. A failed query is
            // logged and treated as absent, so createSql runs.
            val cursorQuery = database.query("SQLITE_MASTER", arrayOf("name"), "name=?", arrayOf(table), null, null, null)
            try {
                tableExists = cursorQuery.moveToFirst()
            } finally {
                cursorQuery.close()
            }
        } catch (e: SQLiteException) {
            warn.logWithArgs(table, e, "Error querying for table")
            tableExists = false
        }
        if (!tableExists) {
            database.execSQL(createSql)
        }
        try {
            val columnNames = readColumnNames(database, table)
            // Names are split on commas without trimming, so "a,b," gives a and b, but "a, b"
            // looks for " b". Each name found is removed from the set.
            val split = requiredColumns.split(",").dropLastWhile { it.isEmpty() }
            for (column in split) {
                if (!columnNames.remove(column)) {
                    // 35 is the length of "Table " (6) plus " is missing required column: " (29).
                    val length = table.length + 35 + column.length
                    val sb = StringBuilder(length)
                    sb.append("Table ")
                    sb.append(table)
                    sb.append(" is missing required column: ")
                    sb.append(column)
                    throw SQLiteException(sb.toString())
                }
            }
            // Pairs of (column name, SQL that adds the column when it is missing).
            if (optionalColumns != null) {
                // The array is read two entries at a time and needs an even length. A column that
                // is present is only removed from the set.
                var i = 0
                while (i < optionalColumns.size) {
                    if (!columnNames.remove(optionalColumns[i])) {
                        database.execSQL(optionalColumns[i + 1])
                    }
                    i += 2
                }
            }
            // Whatever remains in the set was neither required nor optional.
            if (!columnNames.isEmpty()) {
                warn.logWithArgs(table, TextUtils.join(", ", columnNames), "Table has extra columns. table, columns")
            }
        } catch (e2: SQLiteException) {
            diagnostics.error.logWithArg(table, "Failed to verify columns on table that was just created")
            throw e2
        }
    }
}
