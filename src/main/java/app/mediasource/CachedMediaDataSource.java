/*
 * Serves media bytes to the platform player from a cache file that may still be growing, through a
 * CacheFileHandle built from the media source. readAt polls the cache under the handle's lock
 * until the requested position has been written, then seeks and reads. getSize waits in the same
 * way for the content length to become known and stores it in totalLength. close releases the
 * handle's file, updates the cache files' modification times and removes this source's cache key
 * from the shared map. Both waits are bounded by counters rather than by a clock.
 */
package app.mediasource;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.media.MediaSource;
import app.mediacache.CacheFileHandle;

public final class CachedMediaDataSource extends MediaDataSource {
    public final MediaSource upstream;
    public final CacheFileHandle cacheStore;
    public final Context context;
    // -2147483648 marks a length that is not known yet.
    public long totalLength = -2147483648;

    public CachedMediaDataSource(Context context, MediaSource mediaSource) {
        this.context = context;
        this.upstream = mediaSource;
        this.cacheStore = new CacheFileHandle(mediaSource);
    }

    /**
     * Shared by all instances; close removes the entry keyed by the upstream's cache key.
     */
    public static final ConcurrentHashMap sources = new ConcurrentHashMap();

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        CacheFileHandle handle = this.cacheStore;
        int result = -1;
        try {
            // A position equal to the known content length is the end of the stream, so -1 is
            // returned without waiting.
            if (position != handle.contentLength) {
                int waited = 0;
                int read = 0;
                // Wait until the cache holds data at the requested position.
                while (!handle.closed) {
                    synchronized (handle.lock) {
                        File completeFile = handle.completeFile;
                        // During the download only the temp file exists; once the complete file is
                        // present, its length is the readable bound.
                        long available = completeFile.exists() ? completeFile.length() : handle.tempFile.length();
                        if (position < available) {
                            handle.accessFile.seek(position);
                            read = handle.accessFile.read(buffer, offset, size);
                        } else {
                            // Each miss counts 33 ms, so the timeout fires on the 607th miss (607
                            // × 33 = 20031 ≥ 20000). A notify can cut each wait short, so the real
                            // time may be shorter.
                            waited += 33;
                            handle.lock.wait(33);
                        }
                    }
                    if (read > 0) {
                        result = read;
                        break;
                    }
                    if (waited >= 20000) {
                        throw new SocketTimeoutException();
                    }
                }
            }
        } catch (Throwable e) {
            // Any other failure, such as InterruptedException from wait, becomes a plain
            // IOException because readAt may only throw IOException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException();
        }
        int length = buffer.length;
        Objects.toString(Thread.currentThread());
        return result;
    }

    @Override
    public final long getSize() throws IOException {
        MediaSource mediaSource = this.upstream;
        // Only the first call resolves the length, and later calls return the stored value. That
        // includes a stored -1 after a timeout, but not the early -1 returned for a missing
        // context or URL.
        if (this.totalLength == -2147483648) {
            if (this.context == null || TextUtils.isEmpty(mediaSource.getUrl())) {
                return -1;
            }
            CacheFileHandle handle = this.cacheStore;
            long length = -1;
            if (handle.completeFile.exists()) {
                handle.contentLength = handle.completeFile.length();
                length = handle.contentLength;
            } else {
                // Wait for the download to report the content length.
                synchronized (handle.lock) {
                    int waited = 0;
                    do {
                        if (handle.contentLength != -2147483648) {
                            length = handle.contentLength;
                            break;
                        }
                        // The counter rises by 15 for every 5 ms wait, so the loop stops after
                        // 1334 rounds (15 × 1334 = 20010), about 6.7 seconds if it is never
                        // notified.
                        waited += 15;
                        try {
                            handle.lock.wait(5);
                        } catch (InterruptedException e) {
                            throw new IOException("total length InterruptException");
                        }
                    } while (waited <= 20000);
                }
            }
            this.totalLength = length;
        }

        return this.totalLength;
    }

    @Override
    public final void close() {
        this.upstream.getUrl();
        CacheFileHandle handle = this.cacheStore;
        if (handle != null) {
            try {
                if (!handle.closed) {
                    // The random-access file is closed only if the handle is still open, and the
                    // handle is marked closed below even if closing throws.
                    handle.accessFile.close();
                }
                File tempFile = handle.tempFile;
                if (tempFile != null) {
                    tempFile.setLastModified(System.currentTimeMillis());
                }
                File completeFile = handle.completeFile;
                if (completeFile != null) {
                    completeFile.setLastModified(System.currentTimeMillis());
                }
            } catch (Throwable ignored) {
                // Closing the cache is best effort.
            }
            // Setting closed also ends any readAt loop that is still polling this handle.
            handle.closed = true;
        }
        sources.remove(this.upstream.getCacheKey());
    }
}
