/*
 * Forwards every content provider call to a wrapped ContentProvider whose setup is deferred. The
 * framework's attachInfo call only stores the ProviderInfo, and onCreate does nothing more. The
 * first forwarded call runs ensureInitialized, which attaches the delegate using this provider's
 * context and the stored info. After that, each method passes its arguments straight to the
 * delegate and returns its result. Subclasses choose the delegate through the constructor, and
 * shutdown reaches the delegate only once it has been attached.
 */
package com.ai.aigc_avatars.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.annotation.RequiresApi;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 通用内容提供者包装器：用于存根 ContentProvider 的真实委托
 */
public abstract class DelegatingContentProvider extends ContentProvider {

    /**
     * The wrapped provider; it also serves as the lock object for the one-time attach.
     */
    private final ContentProvider delegate;

    /**
     * Volatile so that a thread reading true outside the lock also sees the fully attached
     * delegate.
     */
    private volatile boolean initialized;

    public DelegatingContentProvider(ContentProvider delegate) {
        this.delegate = delegate;
    }

    /**
     * Set by attachInfo. ensureInitialized needs it, so no call may be forwarded before the
     * framework attaches this provider.
     */
    private ProviderInfo providerInfo;

    // Attaches the delegate lazily, once, on first use
    private void ensureInitialized() {
        if (!initialized) {
            // Double-checked locking: the second test stops two threads that both saw false from
            // attaching the delegate twice.
            synchronized (delegate) {
                if (!initialized) {
                    ProviderInfo info = providerInfo;
                    if (info == null) {
                        // Reached when a method is called before attachInfo has stored the info.
                        throw new NullPointerException();
                    }
                    this.attachDelegate(info);
                    // Set only after the attach returns; if attachDelegate throws, the flag stays
                    // false and the next call tries again.
                    this.initialized = true;
                }
            }
        }
    }

    protected final void attachDelegate(ProviderInfo providerInfo) {
        // Uses this wrapper's context, so the delegate runs as this provider;
        // ContentProvider.attachInfo also runs the delegate's onCreate.
        delegate.attachInfo(this.getContext(), providerInfo);
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // Every forwarding method runs this check first, so whichever call arrives first performs
        // the attach.
        ensureInitialized();
        return delegate.applyBatch(operations);
    }

    @Override
    public boolean onCreate() {
        // Returns true without touching the delegate, so the delegate's own onCreate is put off
        // until first use.
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // super sets this wrapper's context, which attachDelegate later hands to the delegate.
        super.attachInfo(context, info);
        providerInfo = info;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] numArray) {
        ensureInitialized();
        return delegate.bulkInsert(uri, numArray);
    }

    @Override
    public Bundle call(String method, String uri, Bundle extras) {
        ensureInitialized();
        return delegate.call(method, uri, extras);
    }

    @Override
    public int delete(Uri uri, String s, String[] origin) {
        ensureInitialized();
        return delegate.delete(uri, s, origin);
    }

    @Override
    public String getType(Uri uri) {
        ensureInitialized();
        return delegate.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ensureInitialized();
        return delegate.insert(uri, values);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        ensureInitialized();
        return delegate.openAssetFile(uri, mode);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ensureInitialized();
        return delegate.openFile(uri, mode);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String orig2, String[] selectionArgs, String origin) {
        ensureInitialized();
        return delegate.query(uri, projection, orig2, selectionArgs, origin);
    }

    @Override
    public void shutdown() {
        // Skips a delegate that was never attached, so shutting down never triggers its late
        // initialization.
        if (initialized) {
            delegate.shutdown();
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ensureInitialized();
        return delegate.update(uri, values, selection, selectionArgs);
    }

    /**
     * The CancellationSignal overloads pass the signal on to the delegate unchanged.
     */
    @RequiresApi(api = 19)
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        ensureInitialized();
        return delegate.openAssetFile(uri, mode, signal);
    }

    @RequiresApi(api = 19)
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        ensureInitialized();
        return delegate.openFile(uri, mode, signal);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        ensureInitialized();
        return delegate.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    @RequiresApi(api = 26)
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        ensureInitialized();
        return delegate.query(uri, projection, queryArgs, cancellationSignal);
    }
}
