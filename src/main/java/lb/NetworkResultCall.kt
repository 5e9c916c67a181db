/*
 * Turns a Retrofit Call<T> into a Call<Result<T>> whose callback only ever gets a successful
 * Response. NetworkResultCall forwards state queries and cancel to the wrapped call. Its enqueue
 * routes completion through NetworkResultCallback, which folds HTTP errors and thrown errors into
 * a Result holding a Failure. Only asynchronous use works, because execute throws.
 */
package lb

import retrofit2.HttpException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NetworkResultCall<T : Any>(
    val delegate: Call<T>
) : Call<Result<T>> {
    override fun isExecuted() = delegate.isExecuted
    /**
     * Wraps a clone of the wrapped call, so the copy can be enqueued again on its own.
     */
    override fun clone() = NetworkResultCall(delegate.clone())
    override fun isCanceled() = delegate.isCanceled
    override fun request() = delegate.request()
    override fun timeout() = delegate.timeout()
    override fun cancel() = delegate.cancel()

    override fun execute(): Response<Result<T>> {
        throw UnsupportedOperationException(
            "NetworkResultCall doesn't support synchronized execution"
        )
    }

    override fun enqueue(callback: Callback<Result<T>>) {
        delegate.enqueue(NetworkResultCallback(callback, this))
    }
}

/**
 * Completes the wrapping call: a successful response with a body becomes Result(body), anything
 * else a Result holding a Failure.
 */
class NetworkResultCallback<T : Any>(
    private val callback: Callback<Result<T>>,
    private val owner: NetworkResultCall<T>
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        val result = if (response.isSuccessful && body != null) {
            Result<T>(body)
        } else {
            Result<T>(Failure(HttpException(response)))
        }
        // The wrapper, not the inner call, is reported, so the caller sees the same Call object it
        // enqueued.
        callback.onResponse(owner, Response.success(result))
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // A transport or conversion error still arrives through onResponse, never through
        // callback.onFailure.
        callback.onResponse(owner, Response.success(Result<T>(Failure(t))))
    }
}
