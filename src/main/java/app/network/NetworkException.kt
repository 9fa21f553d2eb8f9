package app.network

import java.io.IOException

/** The service could not be reached (no route, timeout, connection dropped). */
class NetworkException(cause: Throwable? = null) : IOException(cause)
