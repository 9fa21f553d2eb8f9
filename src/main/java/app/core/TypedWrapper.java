/*
 * Wraps one target object under an integer type tag and exposes it through many unrelated
 * interfaces. Each method casts target to the class its role needs, so calling one on an instance
 * built with another kind of target throws ClassCastException. Glide loader factories, ContentInfo
 * accessors, a CoordinatorLayout insets listener, database helpers and a small PoolItem pool are
 * thin delegations. The measurement methods form a chain: storeReferrer saves a referrer and its
 * time, hasCachedSession and isSessionExpired read them, onAppResume logs a campaign event and
 * clears them, and checkSessionTimeout calls startSession to log a new session.
 */
package app.core;

import action.PendingAction;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UriLoader;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;

import completion.CompletionCallback;

import layout.InsetsLayout;

import measurement.ConfigSource;
import measurement.EventLogger;
import measurement.Flags;
import measurement.Logger;
import measurement.MeasurementHost;
import measurement.MeasurementPreferences;
import measurement.ServiceHolder;
import measurement.SessionTracker;
import measurement.Worker;

import pool.PoolItem;

import scheduling.Rescheduler;
import scheduling.WorkScheduler;

import status.StatusListener;

import store.EventStore;
import store.Producer;
import store.RowReader;

import sync.CriticalSection;

import text.TextViewHelper;

import transport.TransportEntry;

import typeface.EntryReader;

import viewcompat.ContentInfoProvider;

import widget.WidgetCallback;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;

// Typed Wrapper
public class TypedWrapper implements WidgetCallback, OnApplyWindowInsetsListener, EntryReader, ContentInfoProvider
        , PendingAction, ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, ByteArrayLoader.Converter, UriLoader.LocalUriFetcherFactory, CriticalSection, Producer, CompletionCallback, StatusListener {

    /**
     * The wrapped object; no method checks its class before casting, so it must match whichever
     * method is called.
     */
    public final Object target;
    /**
     * Set once by each constructor; build, toString and onAppResume switch on it, while other
     * methods ignore it.
     */
    public final int type;

    /**
     * Type 24; the null check runs after assignment, but a null target still makes construction
     * throw.
     */
    public TypedWrapper(ServiceHolder target) {
        this.type = 24; // Type of the wrapped instance
        this.target = target;
        Preconditions.checkNotNull(target);
    }

    /**
     * Type 9; rejects null before building the TextViewHelper, so the helper never wraps a null
     * view.
     */
    public TypedWrapper(TextView view) {
        this.type = 9; // Type of the wrapped instance
        if (view == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new TextViewHelper(view);
    }

    /**
     * Type 12; target is the group's overlay, not the group, and a null group fails at getOverlay
     * with NullPointerException.
     */
    public TypedWrapper(ViewGroup group) {
        this.type = 12;
        this.target = group.getOverlay();
    }

    public TypedWrapper(ContentInfo contentInfo) {
        this.type = 6; // Type of the wrapped instance
        if (contentInfo == null) {
            throw new NullPointerException();
        }
        this.target = contentInfo;
    }

    /**
     * Does no checking: for example type 17 needs a ContentResolver target, because UriLoader
     * calls back into build(Uri).
     */
    public TypedWrapper(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 18 gets a StreamFactory for the default branch of build; every other type gets an empty
     * ArrayDeque, which obtainPoolItem and recyclePoolItem use as the pool.
     */
    public TypedWrapper(int type) {
        this.type = type;
        switch (type) {
            case 18:
                this.target = new DataUrlLoader.StreamFactory();
                break;
            default:
                this.target = new ArrayDeque();
        }
    }

    /**
     * True only when the receiver component resolves for this context's package and is enabled; a
     * null manager, a missing receiver or a disabled one all give false.
     */
    public static boolean isMeasurementReceiverEnabled(Context context) {
        Preconditions.checkNotNull(context);
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return false;
            }
            ActivityInfo receiverInfo = packageManager.getReceiverInfo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementReceiver"), 0);
            if (receiverInfo != null && receiverInfo.enabled) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        return false;
    }

    /**
     * A referrerTime above zero means a referrer stored by storeReferrer has not yet been
     * consumed; onAppResume sets it back to 0.
     */
    public final boolean hasCachedSession() {
        MeasurementPreferences preferences = ((MeasurementHost) this.target).preferences;
        MeasurementHost.requirePreferences(preferences);
        return preferences.referrerTime.get() > 0;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void onFetchFailed(int position) {

    }

    /**
     * The ContentInfo accessors delegate straight to a target set by the type-6 constructor or the
     * generic one.
     */
    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    /**
     * The stream reads the given array directly without copying it, so later changes to bytes show
     * through.
     */
    @Override
    public final Object convert(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public void onFetchChanged(int position) {

    }

    /**
     * Target must be a ContentResolver; the UriLoader built in the type-17 branch of build reaches
     * this method.
     */
    @Override
    public final DataFetcher build(Uri uri) {
        return new StreamLocalUriFetcher((ContentResolver) this.target, uri);
    }

    /**
     * Acts only when insets differ from the last ones stored, as judged by ObjectsCompat.equals,
     * so equal repeated insets skip the redraw and relayout; the insets are returned unchanged
     * rather than consumed.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        InsetsLayout insetsLayout = (InsetsLayout) coordinatorLayout;
        if (!ObjectsCompat.equals(insetsLayout.lastInsets, insets)) {
            insetsLayout.lastInsets = insets;
            boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
            insetsLayout.drawStatusBarBackground = hasTopInset;
            // With a top inset of 0 and no background the layout sets willNotDraw, so its own
            // onDraw is skipped; a positive inset or any background keeps drawing on.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            WindowInsetsCompat impl = insets;
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = coordinatorLayout.getChildAt(index);
                    if (ViewCompat.getFitsSystemWindows(childAt) && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public final DataFetcher buildFetcher(AssetManager assetManager, String str) {
        return new StreamAssetPathFetcher(assetManager, str);
    }

    /**
     * Reads every transport context that still has events inside one transaction, then schedules
     * each after the transaction has ended, so it is not held open while scheduling.
     */
    @Override
    public final Object execute() {
        Rescheduler rescheduler = (Rescheduler) this.target;
        SQLiteDatabase database = ((EventStore) rescheduler.store).getDatabase();
        database.beginTransaction();
        List<TransportEntry> list;
        try {
            // The join keeps only contexts with at least one event, and distinct lists each
            // context once however many events it has.
            list = (List) EventStore.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), RowReader.TRANSPORT_CONTEXTS);
            database.setTransactionSuccessful();
        } finally {
            // Runs even when the query throws, so the transaction never stays open; without
            // setTransactionSuccessful it rolls back.
            database.endTransaction();
        }
        for (TransportEntry entry : list) {
            ((WorkScheduler) rescheduler.scheduler).schedule(entry, 1);
        }
        // The critical section's result carries no value.
        return null;
    }

    /**
     * getWritableDatabase can create or upgrade the database on first use, so this call may be
     * slow.
     */
    @Override
    public final Object produce() {
        return ((SQLiteOpenHelper) this.target).getWritableDatabase();
    }

    @Override
    public final void commitPending() {
        ((Runnable) this.target).run();
    }

    @Override
    public final int getWeight(Object entry) {
        return ((FontsContractCompat.FontInfo) entry).getWeight();
    }

    @Override
    public final boolean isItalic(Object entry) {
        return ((FontsContractCompat.FontInfo) entry).isItalic();
    }

    /**
     * Reuses a queued item when poll finds one and allocates a new PoolItem when the queue is
     * empty; the lock is the queue itself, shared with recyclePoolItem.
     */
    public final PoolItem obtainPoolItem() {
        PoolItem item;
        synchronized (((Queue) this.target)) {
            item = (PoolItem) ((Queue) this.target).poll();
        }
        return item == null ? new PoolItem() : item;
    }

    public final void recyclePoolItem(PoolItem item) {
        synchronized (((Queue) this.target)) {
            // The pool holds at most 10 items: with 10 queued, an eleventh returned item is simply
            // dropped.
            if (((Queue) this.target).size() < 10) {
                ((Queue) this.target).offer(item);
            }
        }
    }

    /**
     * Maps column 0 to column 1 for each row of the ConfigSource query; a null cursor or zero rows
     * yields the immutable empty map, and when keys repeat the later row wins.
     */
    public final Object readCursorMap() {
        ConfigSource source = (ConfigSource) this.target;
        Cursor cursor = source.resolver.query(source.uri, ConfigSource.PROJECTION, null, null, null);
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // Up to 256 rows use a compact ArrayMap; more use a HashMap with load factor 1.0 sized
            // to the count, so for example 300 rows fit without rehashing.
            Map map = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
            return map;
        } finally {
            cursor.close();
        }
    }

    /**
     * Types 14 and 17 pass this wrapper as the fetcher factory, so their loaders call back into
     * buildFetcher or build(Uri); type 16 wraps the registry's Uri-to-AssetFileDescriptor loader.
     */
    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        Object obj = this.target;
        switch (this.type) {
            case 14:
                return new AssetUriLoader((AssetManager) obj, this);
            case 16:
                return new ResourceLoader((Resources) obj, registry.build(Uri.class, AssetFileDescriptor.class));
            case 17:
                return new UriLoader(this);
            default:
                // Any type without its own case lands here, so target must be a LoaderOptions.
                // (LoaderOptions: the data-URL loader factory type 18 gets.)
                return ((DataUrlLoader.StreamFactory) obj).build(registry);
        }
    }

    @Override
    public final void teardown() {
    }

    /**
     * Only type 6 gets a custom form, embedding the ContentInfo's own string.
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 6:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Saves a referrer built from url and referrerParams, with the current time, on the worker
     * thread; nothing is recorded when host.isEnabled() returns true or when referrerParams is
     * empty.
     */
    public final void storeReferrer(String url, Bundle referrerParams) {
        MeasurementHost host = (MeasurementHost) this.target;
        Worker worker = host.worker;
        MeasurementHost.requireInitialized(worker);
        worker.checkOnWorkerThread();
        if (!host.isEnabled()) {
            if (url == null || url.isEmpty()) {
                url = "auto";
            }
            String referrer = null;
            // Each bundle key becomes a query parameter on a URI whose path is url; an empty
            // bundle leaves referrer null, which the check below turns into an early return.
            if (!referrerParams.isEmpty()) {
                Uri.Builder builder = new Uri.Builder();
                builder.path(url);
                for (String key : referrerParams.keySet()) {
                    builder.appendQueryParameter(key, referrerParams.getString(key));
                }
                referrer = builder.build().toString();
            }
            if (TextUtils.isEmpty(referrer)){
                return;
            }
            MeasurementPreferences preferences = host.preferences;
            MeasurementHost.requirePreferences(preferences);
            preferences.referrer.set(referrer);
            MeasurementPreferences timePreferences = host.preferences;
            MeasurementHost.requirePreferences(timePreferences);
            // Dereferences the clock so a null clock throws NullPointerException; the time itself
            // comes from System.currentTimeMillis.
            host.clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            timePreferences.referrerTime.set(currentTimeMillis);
        }
    }

    /**
     * The timeout test runs before lastActivity is overwritten, so it sees the state left by
     * earlier calls; a pending flag set then, or earlier and not yet cleared, starts a session.
     */
    public final void checkSessionTimeout(boolean sessionStarted, long timestamp) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorkerThread();
        tracker.checkInitialized();
        if (tracker.preferences().isSessionTimedOut(timestamp)) {
            tracker.preferences().sessionPending.set(true);
        }
        tracker.preferences().lastActivity.set(timestamp);
        if (tracker.preferences().sessionPending.get()) {
            startSession(sessionStarted, timestamp);
        }
    }

    /**
     * Type 25 treats target as a SessionTracker and may start a session; every other type treats
     * it as a MeasurementHost and consumes any cached referrer.
     */
    public final void onAppResume() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 25: {
                SessionTracker tracker = (SessionTracker) target;
                tracker.checkOnWorkerThread();
                MeasurementPreferences preferences = tracker.preferences();
                ((DefaultClock) tracker.clock()).getClass();
                if (preferences.isSessionTimedOut(System.currentTimeMillis())) {
                    tracker.preferences().sessionPending.set(true);
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(runningAppProcessInfo);
                    // 100 equals RunningAppProcessInfo.IMPORTANCE_FOREGROUND; in any other state
                    // sessionPending stays true and no session starts here.
                    if (runningAppProcessInfo.importance == 100) {
                        tracker.logger().verbose.log("Detected application was in foreground");
                        ((DefaultClock) tracker.clock()).getClass();
                        startSession(false, System.currentTimeMillis());
                    }
                }
                break;
            }

            default: {
                MeasurementHost host = (MeasurementHost) target;
                Worker worker = host.worker;
                MeasurementHost.requireInitialized(worker);
                worker.checkOnWorkerThread();
                // Nothing happens without a cached referrer; otherwise referrerTime ends at 0 on
                // every path, so hasCachedSession is false afterwards.
                if (hasCachedSession()) {
                    boolean expired = isSessionExpired();
                    EventLogger eventLogger = host.eventLogger;
                    MeasurementPreferences preferences = host.preferences;
                    // An expired cache drops the referrer and logs _cmpx with placeholder source
                    // and medium instead of the stored values.
                    if (expired) {
                        MeasurementHost.requirePreferences(preferences);
                        preferences.referrer.set(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        MeasurementHost.requireEventLogger(eventLogger);
                        eventLogger.logEvent("auto", "_cmpx", bundle);
                    } else {
                        MeasurementHost.requirePreferences(preferences);
                        String referrer = preferences.referrer.get();
                        // A valid cache without a referrer only logs a warning; the referrer and
                        // time are still cleared below.
                        if (TextUtils.isEmpty(referrer)) {
                            Logger logger = host.logger;
                            MeasurementHost.requireInitialized(logger);
                            logger.warn.log("Cache still valid but referrer not found");
                        } else {
                            MeasurementHost.requirePreferences(preferences);
                            // Stored time rounded down to the hour, minus one hour
                            long campaignTime = ((preferences.referrerTime.get() / 3600000) - 1) * 3600000;
                            Uri referrerUri = Uri.parse(referrer);
                            Bundle params = new Bundle();
                            // The referrer's path becomes the event origin and its query
                            // parameters fill the event bundle.
                            Pair pair = new Pair(referrerUri.getPath(), params);
                            for (String name : referrerUri.getQueryParameterNames()) {
                                params.putString(name, referrerUri.getQueryParameter(name));
                            }
                            ((Bundle) pair.second).putLong("_cc", campaignTime);
                            MeasurementHost.requireEventLogger(eventLogger);
                            eventLogger.logEvent((String) pair.first, "_cmp", (Bundle) pair.second);
                        }
                        MeasurementHost.requirePreferences(preferences);
                        preferences.referrer.set(null);
                    }
                    MeasurementHost.requirePreferences(preferences);
                    preferences.referrerTime.set(0L);
                }
                break;
            }
        }
    }

    /**
     * Does nothing unless the host is enabled; otherwise records timestamp as last activity, sets
     * the _sid user property, clears the pending flag and logs _s, then possibly _ssr.
     */
    public final void startSession(boolean sessionStarted, long timestamp) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorkerThread();
        if (((MeasurementHost) tracker.host).isEnabled()) {
            tracker.preferences().lastActivity.set(timestamp);
            ((DefaultClock) tracker.clock()).getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Logger logger = tracker.logger();
            Long elapsed = elapsedRealtime;
            logger.verbose.logValue(elapsed, "Session started, time");
            // Session id is the timestamp in whole seconds, e.g. 1,234,567 ms gives 1,234.
            Long sessionId = timestamp / 1000;
            tracker.events().setUserProperty("auto", "_sid", sessionId, timestamp);
            tracker.preferences().sessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId.longValue());
            // _aib is added only when the flag is on and the caller reports sessionStarted.
            if (tracker.config().getBoolean(null, Flags.aibFlag) && sessionStarted) {
                bundle.putLong("_aib", 1L);
            }
            tracker.events().logTimedEvent(timestamp, bundle, "auto", "_s");
            // With the flag on and a stored first referrer, a second event _ssr carries it as
            // _ffr; an empty referrer ends the method with only _s logged.
            if (tracker.config().getBoolean(null, Flags.sessionReferrerFlag)) {
                String referrer = tracker.preferences().firstReferrer.get();
                if (TextUtils.isEmpty(referrer)) {
                    return;
                }
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                tracker.events().logTimedEvent(timestamp, referrerBundle, "auto", "_ssr");
            }
        }
    }

    /**
     * Expired means more than the configured timeout has passed since referrerTime; e.g. stored
     * 5,000, now 6,500 and timeout 1,000 gives 1,500 > 1,000, so true, while exactly equal is not
     * expired.
     */
    public final boolean isSessionExpired() {
        if (!hasCachedSession()) {
            return false;
        }
        MeasurementHost host = (MeasurementHost) this.target;
        host.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        MeasurementPreferences preferences = host.preferences;
        MeasurementHost.requirePreferences(preferences);
        return currentTimeMillis - preferences.referrerTime.get() > host.config.getLong(null, Flags.referrerCacheTimeout);
    }
}
