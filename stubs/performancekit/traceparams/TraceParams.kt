// Stand-in for PerformanceKit's TraceParams (the screen-performance library the app's tracers report to;
// not served by Maven Central). Only what the app names: the Default parameter set that
// TraceHandler.checkParams receives (TabFragment passes TraceParams.Default).
package traceparams

abstract class TraceParams {
    object Default : TraceParams()
}
