/*
 * Names the lock file by appending .lck to the given path.
 */
package filelock

import java.io.File

/** A lock on the file "<filename>.lck", shared across processes. */
class FileHandle(filename: String) {
    @JvmField
    val lockFile = File("$filename.lck")
}
