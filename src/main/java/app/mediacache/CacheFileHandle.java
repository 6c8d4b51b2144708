/*
 * Opens the cache file of one media source: an already complete file is opened read-only,
 * otherwise the temp file is opened for reading and writing. The lock, the length and the closed
 * flag are volatile or shared fields, so the writer and readers see each other's updates.
 */
package app.mediacache;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.media.MediaSource;
import app.util.SdkUtils;

/**
 * The cache file of a media source: a download fills tempFile (completeFile once it is whole) and
 * sets contentLength; readers wait on lock.
 */
public final class CacheFileHandle {
    public final Object lock = new Object();
    public final File completeFile;
    public final File tempFile;
    public final RandomAccessFile accessFile;
    // -2147483648 marks a length that is not known yet.
    public volatile long contentLength = -2147483648;
    public volatile boolean closed;

    public CacheFileHandle(MediaSource source) {
        // The cache key is made absolute so its parent directory and file name can be split; a
        // bare name resolves against the working directory.
        File file = new File(source.getCacheKey()).getAbsoluteFile();
        this.completeFile = SdkUtils.getFile(file.getParent(), file.getName());
        this.tempFile = SdkUtils.getTempFile(file.getParent(), file.getName());
        try {
            // Checking completeFile.exists() means a finished file is never reopened for writing,
            // and "rw" creates the temp file if it is missing.
            this.accessFile = completeFile.exists()
                    ? new RandomAccessFile(completeFile, "r")
                    : new RandomAccessFile(tempFile, "rw");
        } catch (IOException e) {
            // The checked open failure becomes unchecked, so the constructor throws rather than
            // returning a handle with no open file.
            throw new IllegalStateException("cannot open the cache file of " + source.getUrl(), e);
        }
    }
}
