/*
 * Supplies two unrelated factories from one object: a SQLite open-helper factory that rebuilds
 * each incoming configuration and hands it to the framework factory, and a Glide model-loader
 * factory that turns Uri models into asset file descriptors through a delegate keyed by Integer.
 */
package app.database

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceUriLoader

class SqliteOpenHelperFactory(val context: Context) : SupportSQLiteOpenHelper.Factory,
    ModelLoaderFactory<Uri, AssetFileDescriptor> {
    override fun create(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // A configuration without a callback is rejected before any helper is built.
        val callback = config.callback
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val databaseName = config.name
        // Null and empty names both fail here, so the rebuilt configuration always carries a real
        // file name.
        require(!(databaseName == null || databaseName.isEmpty())) {
            "Must set a " +
                    "non-null database name to a configuration that uses the no backup directory."
        }
        // Same database, always kept in the no backup directory
        val noBackupConfig = SupportSQLiteOpenHelper.Configuration(
            context, databaseName,
            callback, true
        )
        return FrameworkSQLiteOpenHelperFactory().create(noBackupConfig)
    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, AssetFileDescriptor> {
        // The delegate loads Integer models, and ResourceUriLoader resolves resource Uris to
        // resource ids before passing them to it.
        val delegate = multiFactory.build(Int::class.javaObjectType, AssetFileDescriptor::class.java)
        return ResourceUriLoader(
            context,
            delegate
        )
    }

    override fun teardown() {
    }
}
