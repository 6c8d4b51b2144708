/*
 * Stores one path command letter with its arguments; the copy constructor copies the array so the
 * copy can be edited on its own.
 */
package pathdata

import android.graphics.Path
import androidx.core.graphics.PathParser

/** One path-data command and its numbers. */
class PathSegment(val type: Char, val params: FloatArray) {
    constructor(other: PathSegment) : this(other.type, other.params.copyOf())

    companion object {
        /** Adds the segments to the path, through androidx.core's PathParser. */
        @JvmStatic
        fun appendToPath(segments: Array<PathSegment>, path: Path) {
            // Example: segments M(0,0) and L(10,5) become "M0.0,0.0 L10.0,5.0", which PathParser
            // parses back into nodes.
            val pathData = segments.joinToString(" ") { it.type + it.params.joinToString(",") }
            PathParser.PathDataNode.nodesToPath(PathParser.createNodesFromPathData(pathData), path)
        }
    }
}
