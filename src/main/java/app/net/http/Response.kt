package app.net.http

/** OkHttp's HTTP response. */
typealias Response = okhttp3.Response
