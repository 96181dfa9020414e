// Stand-in for PerformanceKit's screen trace parameters (see traceparams/TraceParams.kt): the set
// LauncherFragment hands to TraceHandler.checkParams on resume.
package traces

import traceparams.TraceParams

object ScreenTraceParams : TraceParams()
