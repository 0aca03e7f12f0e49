/*
 * Shared HTTP entry point where both request methods build a POST body and hand it to send. send
 * joins baseUrl with the endpoint path and enqueues the call on the current OkHttpClient.
 * ResponseCallback reads the body off the main thread and sorts the outcome into transport
 * failure, non-2xx status, parse failure or success, posting one BaseResponse callback to the main
 * looper. init sets the client and base URL that requests use.
 */
package com.dalvatra.lib.net

import android.os.Handler
import android.os.Looper
import com.dalvatra.lib.net.model.ErrorModel
import com.dalvatra.lib.net.model.HttpInterface
import com.dalvatra.lib.net.request.RequestParams
import com.dalvatra.lib.net.response.BaseResponse
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Sends requests asynchronously as POST to baseUrl + the endpoint path and delivers the outcome on
 * the main thread. request() sends the params form-encoded; requestWithBody() sends the body as
 * JSON.
 */
object NetClient {

    /**
     * Content type for requestWithBody's JSON bodies.
     */
    private val JSON: MediaType = MediaType.get("application/json; charset=utf-8")

    /**
     * Every callback is posted through this handler, so BaseResponse code runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Replaced by init; calls already enqueued stay on the client that created them.
     */
    private var client: OkHttpClient = OkHttpClient()

    private var baseUrl: String = ""

    /**
     * Sets the client and base URL (ending with "/") used by later requests.
     */
    fun init(client: OkHttpClient, baseUrl: String) {
        this.client = client
        this.baseUrl = baseUrl
    }

    fun request(endpoint: HttpInterface, params: RequestParams?, response: BaseResponse<*>) {
        val form = FormBody.Builder()
        // Null params give an empty form body, which is still sent as a POST.
        params?.fields?.forEach { (key, value) -> form.add(key, value) }
        send(endpoint, form.build(), response)
    }

    fun requestWithBody(endpoint: HttpInterface, body: Any?, response: BaseResponse<*>) {
        // Gson turns a null body into the JSON literal null.
        send(endpoint, RequestBody.create(JSON, Gson().toJson(body)), response)
    }

    private fun send(endpoint: HttpInterface, body: RequestBody, response: BaseResponse<*>) {
        val request = try {
            // Plain concatenation, so baseUrl's trailing slash is what separates it from the path.
            Request.Builder().url(baseUrl + endpoint.path).post(body).build()
        } catch (e: IllegalArgumentException) {
            mainHandler.post { response.onFailed(null, e) }
            return
        }
        // Returns at once; the outcome arrives later through ResponseCallback.
        client.newCall(request).enqueue(ResponseCallback(response, mainHandler))
    }
}

/**
 * Reads and parses the answer on OkHttp's thread, then posts the callback to the main thread.
 */
private class ResponseCallback<T>(
    private val response: BaseResponse<T>,
    private val mainHandler: Handler
) : Callback {

    /**
     * Network errors, timeouts and cancellations land here, with no ErrorModel.
     */
    override fun onFailure(call: Call, e: IOException) {
        mainHandler.post { response.onFailed(null, e) }
    }

    override fun onResponse(call: Call, httpResponse: Response) {
        val text = try {
            // The body is read fully into a string, and a missing body becomes empty text.
            httpResponse.body()?.string() ?: ""
        } catch (e: IOException) {
            mainHandler.post { response.onFailed(null, e) }
            return
        } finally {
            // finally closes the response on every path, including the read failure.
            httpResponse.close()
        }
        if (!httpResponse.isSuccessful) {
            // The error text is the body, or the HTTP reason phrase when the body is empty; for
            // example, a 500 with an empty body keeps 500 and the phrase.
            val error = ErrorModel(httpResponse.code(), if (text.isEmpty()) httpResponse.message() else text)
            mainHandler.post { response.onFailed(error, null) }
            return
        }
        val parsed = try {
            // Parsing runs on OkHttp's thread, so the main thread gets only the finished object.
            response.parse(text)
        } catch (e: Exception) {
            // Any parse exception, such as malformed JSON, becomes onFailed with the exception and
            // no ErrorModel.
            mainHandler.post { response.onFailed(null, e) }
            return
        }
        // Reached only when every earlier step passed, so one response never triggers both
        // onSuccess and onFailed.
        mainHandler.post { response.onSuccess(parsed) }
    }
}
