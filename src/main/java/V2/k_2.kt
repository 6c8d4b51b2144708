package V2

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

/** The disk cache strategy the image lists load with. */
object k_2 {
    @JvmField
    val b: DiskCacheStrategy = DiskCacheStrategy.ALL
}

/** RequestBuilder.diskCacheStrategy under the name the adapters call. */
fun <T> RequestBuilder<T>.d(strategy: DiskCacheStrategy): RequestBuilder<T> = diskCacheStrategy(strategy)
