package com.td.core.http

import com.td.common.nohttp.rest.Response

/**
 * The outcome of HttpClient.request, called on the main thread.
 */
interface RequestCallback {
    /** A 2xx answer with its body. */
    fun onRequestSucceed(what: Int, data: String)

    /** An answer with another code. */
    fun onCodeError(what: Int, response: Response<String>?)

    /** No answer came. */
    fun onRequestFailed(what: Int, response: Response<String>?)
}
