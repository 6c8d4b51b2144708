/*
 * An immutable pair of a media URL and a cache path. CacheFileHandle derives its file locations
 * from the path and uses the URL only in its error message.
 */
package app.media;

/**
 * Media to play from a URL; cacheKey is the path its cached copy is kept under.
 */
public final class MediaSource {
    private final String url;
    private final String cacheKey;

    public MediaSource(String url, String cacheKey) {
        this.url = url;
        this.cacheKey = cacheKey;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        return cacheKey;
    }
}
