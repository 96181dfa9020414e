/*
 * Contract for starting and stopping trace arrays; checkParams defaults to doing nothing.
 */
package app.tracing

import traceparams.TraceParams

interface TraceHandler {

    fun checkParams(params: TraceParams) {}

    fun stopTrace(traces: Array<out TraceEvent>, name: String? = null)

    fun startTrace(traces: Array<out TraceEvent>, name: String? = null)
}
