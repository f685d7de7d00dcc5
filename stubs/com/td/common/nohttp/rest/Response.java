// Stand-in for the product's copy of the NoHttp library, which no registry here serves: the answer
// to one request, with just the members HttpClient uses.
package com.td.common.nohttp.rest;

public final class Response<T> {
    private final int responseCode;
    private final T result;
    private final Exception exception;

    /** responseCode is 0 and exception set when no answer came. */
    public Response(int responseCode, T result, Exception exception) {
        this.responseCode = responseCode;
        this.result = result;
        this.exception = exception;
    }

    public int responseCode() {
        return responseCode;
    }

    public T get() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
