/*
 * Counts the bytes written through this OutputStream without storing them, and charges each write
 * to whichever GraphRequest is current, keeping one RequestProgress per request. Callers must call
 * setCurrentRequest before writing, and a write made while no request is current is dropped from
 * both the per-request progress and the total.
 */
package app.requests

import android.os.Handler
import com.facebook.GraphRequest
import com.facebook.RequestProgress
import java.io.OutputStream

internal class RequestProgressStream(private val handler: Handler?): OutputStream(), RequestChangeListener {
    private val progressMap = HashMap<GraphRequest, RequestProgress>()
    private var progress: RequestProgress? = null
    private var currentRequest: GraphRequest? = null
    private var _bytesWritten = 0

    val bytesWritten: Int
        get() = _bytesWritten

    fun getProgressMap(): Map<GraphRequest, RequestProgress> {
        return progressMap
    }

    override fun setCurrentRequest(request: GraphRequest?) {
        currentRequest = request
        progress = if (request != null) {
            progressMap[request]
        } else {
            null
        }
    }

    fun addProgress(size: Long) {
        val request = currentRequest ?: return
        // A RequestProgress is created on the first counted write for a request, so a request that
        // never receives a write gets no map entry.
        if (progress == null) {
            val created = RequestProgress(handler, request)
            progress = created
            progressMap[request] = created
        }
        progress?.b(size)
        _bytesWritten += size.toInt()
    }

    override fun write(buffer: ByteArray) {
        addProgress(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        // Only length is counted; the offset and the byte contents are never read.
        addProgress(length.toLong())
    }

    override fun write(oneByte: Int) {
        addProgress(1)
    }

}
