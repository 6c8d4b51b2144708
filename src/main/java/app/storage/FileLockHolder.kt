package app.storage

import filelock.FileHandle
import java.util.concurrent.locks.ReentrantLock

internal class FileLockHolder(
    filename: String,
    withHandle: Boolean,
) {
    /**
     * The registry lock makes concurrent holders of the same file name receive one shared
     * ReentrantLock. Entries are never removed.
     */
    val lock: ReentrantLock =
        synchronized(registryLock) {
            locksByFilename.getOrPut(filename) { ReentrantLock() }
        }

    /**
     * A handle is opened only when withHandle is true; otherwise it stays null.
     */
    val fileHandle: FileHandle? = if (withHandle) FileHandle(filename) else null

    companion object {
        private val registryLock = Any()

        // One lock per file name, shared by every holder of that file.
        private val locksByFilename = mutableMapOf<String, ReentrantLock>()
    }
}
