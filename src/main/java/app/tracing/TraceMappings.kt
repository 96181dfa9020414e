/*
 * Maps trigger strings to quality events: known screen values give fixed ScreenTraces, and any
 * other string becomes a CustomScreen carrying it; known action values give ActionTraces.
 */
package app.tracing

import appstart.ActionTraces
import appstart.AppQualityEvent
import appstart.ScreenTraces

fun String.toScreenTrace(): AppQualityEvent {
    return when {
        this == PerformanceTrigger.HOME.value -> ScreenTraces.HomeScreen

        this == PerformanceTrigger.DEEPLINK.value -> ScreenTraces.DeeplinkScreen

        this == PerformanceTrigger.LOGIN.value -> ScreenTraces.LoginScreen

        else -> ScreenTraces.CustomScreen(this)
    }
}

/**
 * Unlike toScreenTrace, unknown strings yield null, so callers must handle it.
 */
fun String.toActionTrace(): AppQualityEvent? {
    return when {
        this == TraceTrigger.APP_OPEN.value -> ActionTraces.AppOpen

        this == TraceTrigger.DEEPLINK.value -> ActionTraces.Deeplink

        this == TraceTrigger.PUSH_NOTIFICATION.value -> ActionTraces.PushNotification

        else -> null
    }
}
