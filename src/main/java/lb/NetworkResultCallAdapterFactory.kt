/*
 * Picks a Retrofit call adapter from a service method's declared return type. A bare Result<Foo>
 * gets ResultCallAdapter, which runs the call synchronously inside adapt. A Call<Result<Foo>> gets
 * NetworkResultCallAdapter, which returns a NetworkResultCall for asynchronous use. Both adapters
 * report Foo as the response type, so the converter parses the body as Foo rather than as Result.
 */
package lb

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit

class NetworkResultCallAdapterFactory :
    CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation?>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (Call::class.java != getRawType(returnType) &&
            Result::class.java != getRawType(returnType)
        ) {
            // Returning null lets Retrofit try the next registered factory.
            return null
        }

        if (returnType !is ParameterizedType) {
            throw IllegalStateException(
                "return type must be parameterized " +
                        "as Call<NetworkResult<Foo>>, " +
                        "Call<NetworkResult<out Foo>>," +
                        " NetworkResult<Foo> or" +
                        " NetworkResult<out Foo>"
            )
        }

        // For Call<Result<Foo>> this is Result<Foo>; for Result<Foo> it is already Foo.
        val responseType = getParameterUpperBound(0, returnType)

        if (Result::class.java == getRawType(returnType)) {
            return ResultCallAdapter<Any>(responseType!!)
        }

        if (getRawType(responseType) != Result::class.java) {
            // A Call whose element type is not Result, such as Call<Foo>, is left to other
            // factories.
            return null
        }

        check(responseType is ParameterizedType) {
            "Response must be parameterized" +
                    " as Result<Foo> or Result<out Foo>"
        }

        // Taking the upper bound turns Result<out Foo> into Foo.
        val bodyType = getParameterUpperBound(0, responseType)

        return NetworkResultCallAdapter<Any>(bodyType!!)
    }
}

/**
 * For a bare Result<Foo> return type: runs the call at once and wraps the body or the failure.
 */
class ResultCallAdapter<T : Any>(private val type: Type) : CallAdapter<T, Result<T>> {
    override fun responseType(): Type = type

    override fun adapt(call: Call<T>): Result<T> {
        return try {
            val response = call.execute()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result(body)
            } else {
                Result(Failure(HttpException(response)))
            }
        } catch (e: Exception) {
            // Network and conversion errors thrown by execute end up here instead of reaching the
            // caller.
            Result(Failure(e))
        }
    }
}

/**
 * For Call<Result<Foo>>: wraps the Retrofit call in a NetworkResultCall.
 */
class NetworkResultCallAdapter<T : Any>(private val type: Type) : CallAdapter<T, Call<Result<T>>> {
    override fun responseType(): Type = type

    override fun adapt(call: Call<T>): Call<Result<T>> = NetworkResultCall(call)
}
