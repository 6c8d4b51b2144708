/*
 * Adapts a Glide loader for Int resource ids to android.resource Uris of this app's own package.
 * handles filters on scheme and authority, and buildLoadData turns the path into an id before
 * delegating.
 */
package com.bumptech.glide.load.model

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.bumptech.glide.load.Options

/**
 * Loads android.resource Uris (".../type/name" or ".../id") through a loader for the resource id.
 * Glide 4.12 has no such loader.
 */
class ResourceUriLoader<Data>(
    private val context: Context,
    private val delegate: ModelLoader<Int, Data>,
) : ModelLoader<Uri, Data> {
    override fun handles(model: Uri): Boolean =
        ContentResolver.SCHEME_ANDROID_RESOURCE == model.scheme && context.packageName == model.authority

    override fun buildLoadData(model: Uri, width: Int, height: Int, options: Options): ModelLoader.LoadData<Data>? {
        val segments = model.pathSegments
        val id = when (segments.size) {
            // A single segment must be a numeric id, e.g. pkg/123 gives 123; a non-numeric segment
            // gives null.
            1 -> segments[0].toIntOrNull()
            // Two segments are type then name, e.g. pkg/drawable/logo looks up logo of type
            // drawable; getIdentifier returns 0 when nothing matches.
            2 -> context.resources.getIdentifier(segments[1], segments[0], context.packageName)
            else -> null
        }
        // Null and 0 both mean no resource; returning null tells Glide this loader cannot load the
        // Uri.
        return if (id == null || id == 0) null else delegate.buildLoadData(id, width, height, options)
    }
}
