package app.net

/** No route to the server could be connected (OkHttp's RouteException). */
typealias RouteException = okhttp3.internal.connection.RouteException
