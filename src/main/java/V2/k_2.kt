package V2

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Glide's disk cache strategies under their short names; `b` keeps nothing on disk. */
object k_2 {
    @JvmField
    val b: DiskCacheStrategy = DiskCacheStrategy.NONE
}
