/*
 * Sends one HTTP GET or POST request on a background thread and reports the outcome through a
 * Listener. A request enters through the second constructor or sendRequest. Both go to
 * talkToServer, which checks for a network and then for real internet access before calling
 * httpGet or httpPost. Both build a connection from ServerAddress.of and pass it to
 * handleResponse. That method sends 200 and 201 to readResponse and every other status to
 * handleErrorStream. The listener field is the only state the methods share, and every callback
 * runs on the request thread, not the caller's.
 */
package ke.me.njesh.ericore.lib.network

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import ke.me.njesh.ericore.lib.utils.SharedMethods

/**
 * Each instance holds a single listener, so requests running at the same time need separate
 * instances.
 */
class ApiClient : AppCompatActivity {

	/**
	 * initiator is the caller's tag, passed back unchanged so one listener can tell requests
	 * apart. responseCode is the HTTP status, -100 when an exception was caught, or 100 when no
	 * connection was found.
	 */
	interface Listener {
		fun onSuccess(initiator: String?, response: String?, responseCode: Int)
		fun onFailure(initiator: String?, responseCode: Int, errorDetails: String?)
	}

	/**
	 * It is written on the caller's thread and read on the request thread, so it is volatile.
	 */
	@Volatile
	private var listener: Listener? = null

	constructor() {}
	/**
	 * The request starts at once, so a listener set afterwards sees the result only if it is set
	 * before the thread reports.
	 */
	constructor(url: String, params: String, initiator: String, oAuth2: Map<String, String>, application_type: String, context: Context, method: String) {
		talkToServer(url, params, initiator, oAuth2, application_type, context, method)
	}

	private fun httpGet(url: String, params: String, initiator: String, headerSnippet: Map<String, String>) {
		try {
			var parameters = url
			// Adds "?" when the URL has none, so "a/b" plus "x=1" gives "a/b?x=1". When the URL
			// already has a query, params is appended as is and needs its own leading "&".
			if (!url.contains("?")) {
				parameters = "$url?"
			}
			val obj = URL(ServerAddress.of(parameters + params))
			val con = obj.openConnection() as HttpURLConnection

			// optional default is GET
			con.requestMethod = "GET"

			//add request header

			for ((key, value) in headerSnippet) {
				con.setRequestProperty(key, value)
			}
			// These come after the caller's headers, so they replace any Content-Type or charset
			// the caller passed.
			con.setRequestProperty("Content-Type", "application/json")
			con.setRequestProperty("charset", "utf-8")
			// Reading responseCode sends the request, so every header must be set before this
			// line.
			val responseCode = con.responseCode
			println("\nSending 'GET' request to URL : $parameters$params")
			println("Response Code : $responseCode")
			handleResponse(con, initiator)
		} catch (e: IOException) {
			if (listener != null) listener!!.onFailure(initiator, -100, e.toString())
		}
	}

	/**
	 * Each call starts its own thread, because Android does not allow network calls on the main
	 * thread. A method other than "POST" or "GET" matches no branch, and no callback fires.
	 */
	private fun talkToServer(mUrl: String, postParams: String, initiator: String, headerSnippet: Map<String, String>, content_types: String, context: Context, method: String) {
		object : Thread() {
			override fun run() {
				if (SharedMethods.isNetworkAvailable(context)) {
					// The reachability check is a separate request made first, costing up to 1.5 s
					// to connect plus 1.5 s to read.
					if (isOnline) {
						when (method) {
							"POST" -> httpPost(mUrl, initiator, headerSnippet, content_types, postParams)
							"GET" -> httpGet(mUrl, postParams, initiator, headerSnippet)
						}
					} else {
						Log.e("isConnected", " @talkToServer" + " Check your internet connection")
						notifyFailure(initiator, 100, "Check your internet connection")
					}
				} else {
					Log.e("isConnected", "You're not connected to any network")
					notifyFailure(initiator, 100, "You're not connected to any network")
				}
			}
		}.start()
	}

	private fun httpPost(mUrl: String, initiator: String, headerSnippet: Map<String, String>, content_types: String, postParamEncoded: String) {
		try {
			val postData = postParamEncoded.toByteArray(Charsets.UTF_8)
			val postDataLength = postData.size
			val url = URL(ServerAddress.of(mUrl))
			val conn = url.openConnection() as HttpURLConnection
			conn.doOutput = true
			// Redirects are not followed, so a 3xx status goes down the error path.
			conn.instanceFollowRedirects = false
			conn.requestMethod = "POST"
			conn.setRequestProperty("Content-Type", content_types)
			for ((key, value) in headerSnippet) {
				conn.setRequestProperty(key, value)
			}
			// These fixed headers are set after the caller's, so they replace the caller's values
			// for the same keys.
			conn.setRequestProperty("Client-Service", "frontend-client")
			conn.setRequestProperty("Auth-Key", "restapi")
			conn.setRequestProperty("charset", "utf-8")
			// An empty body sends no Content-Length header.
			if (postParamEncoded.length != 0) conn.setRequestProperty("Content-Length", Integer.toString(postDataLength))
			conn.useCaches = false
			// Only connecting is bounded here; no read timeout is set.
			conn.connectTimeout = 5000

			try {
				val outputStream = DataOutputStream(conn.outputStream)
				outputStream.write(postData)
				outputStream.flush()
				outputStream.close()
			} catch (e: IOException) {
				Log.e(initiator, "$e >>at DataOutputStream")
				// It returns early, so handleResponse is never reached when the body cannot be
				// written.
				notifyFailure(initiator, -100, "Check your internet connection")
				conn.disconnect()
				return
			}
			handleResponse(conn, initiator)
			conn.disconnect()
		} catch (e1: IOException) {
			// Only FileNotFoundException is logged; every exception reaches the listener as -100.
			if (e1.toString().contains("FileNotFoundException")) Log.e("APIClient" + initiator, e1.toString())
			notifyFailure(initiator, -100, e1.toString())
		}
	}

	private fun handleErrorStream(conn: HttpURLConnection, initiator: String) {
		try {

			/* error stream */
			// An error answer without a body has no error stream, and reads as empty.
			val errorStream = BufferedInputStream(conn.errorStream ?: "".byteInputStream())
			val errorReader = BufferedReader(InputStreamReader(errorStream))
			val errorBody = StringBuilder()
			var line = errorReader.readLine()
			while (line != null) {
				// Line breaks are kept here, unlike readResponse, which joins lines with nothing
				// between them.
				errorBody.append(line).append("\n")
				line = errorReader.readLine()
			}
			errorReader.close()
			// This passes the real status, such as 404 along with its body text.
			notifyFailure(initiator, conn.responseCode, errorBody.toString())
		} catch (ex: Exception) {
			if (listener != null) listener!!.onFailure(initiator, -100, ex.toString())
		}
	}

	private fun notifyFailure(initiator: String?, responseCode: Int, errorDetails: String?) {
		if (listener != null) listener!!.onFailure(initiator, responseCode, errorDetails)
	}

	private fun handleResponse(conn: HttpURLConnection, initiator: String) {


		// 200 and 201 are read as success, anything else goes through the error stream
		if (conn.responseCode == 200 || conn.responseCode == 201) {
			readResponse(conn, initiator)
		} else {
			handleErrorStream(conn, initiator)
		}
	}

	private fun readResponse(conn: HttpURLConnection, initiator: String) {

		/* Read normal data stream */try {
			val `in` = conn.inputStream
			val reader = BufferedReader(InputStreamReader(`in`))
			val sb = StringBuilder()
			var line = reader.readLine()
			while (line != null) {
				// Lines are joined without separators, so a body of "a\nb" arrives as "ab".
				sb.append(line)
				line = reader.readLine()
			}
			val response = sb.toString()
			if (listener != null) {
				listener!!.onSuccess(initiator, response, conn.responseCode)
			}
			reader.close()
		} catch (ex: Exception) {
			if (listener != null) listener!!.onFailure(initiator, -100, ex.toString())
		}
	}

	// Checks real internet access through an endpoint that answers 204 with an empty body
	private val isOnline: Boolean
		get() {
			try {
				val url = try {
					// Even the reachability URL goes through ServerAddress.of.
					URL(ServerAddress.of("https://clients3.google.com/generate_204"))
				} catch (e: MalformedURLException) {
					Log.e("isConnected", "$e ")
					e.printStackTrace()
					return false
				}
				val urlConnection = try {
					url.openConnection() as HttpURLConnection
				} catch (e: IOException) {
					Log.e("isConnected", "$e ")
					e.printStackTrace()
					return false
				}
				urlConnection.setRequestProperty("User-Agent", "Android")
				urlConnection.setRequestProperty("Connection", "close")
				urlConnection.connectTimeout = 1500
				urlConnection.readTimeout = 1500
				urlConnection.connect()
				// Any other status, or a 204 with a non-empty body, counts as offline.
				return urlConnection.responseCode == 204 && urlConnection.contentLength == 0
			} catch (e: IOException) {
				Log.e("isConnected", "$e Check your internet connection")
			}
			return false
		}

	fun setListener(listener: Listener) {
		this.listener = listener
	}

	/**
	 * Starts the request on a background thread; its callbacks reach this listener.
	 */
	fun sendRequest(url: String, params: String, initiator: String, headers: Map<String, String>, context: Context, method: String, listener: Listener) {
		// This replaces any earlier listener, so a request still running on this instance reports
		// here.
		this.listener = listener
		// The content type is the companion's contentType, so POSTs sent through this path use its
		// default.
		talkToServer(url, params, initiator, headers, contentType, context, method)
	}

	companion object {
		/**
		 * A new client each call, so that requests sent at once each reach their own listener.
		 */
		fun getInstance(): ApiClient = ApiClient()

		private var defaultContentType = "application/json"
		val contentType: String
			get() = defaultContentType
	}
}
