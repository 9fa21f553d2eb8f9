package app.account

import retrofit2.Response

/** What an apppost setter answers: only the status counts. */
typealias HttpResponse = Response<Void>
