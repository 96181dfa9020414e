/*
 * Contract for reporting metric events, exceptions, user details and breadcrumbs. The last three
 * take Kotlin callbacks that receive a Sentry scope, user or breadcrumb object to act on and
 * return Unit.
 */
package app.analytics2;

import java.util.Map;

import io.sentry.Breadcrumb;
import io.sentry.IScope;
import io.sentry.protocol.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface EventLogger {
    /**
     * The map holds the metric's tags, tag name to value.
     */
    public void logEvent(String event, String label, double value, Map<String, String> map);
    public void logException(Throwable e, Function1<? super IScope, Unit> user);
    public void setUser(Function1<? super User, Unit> user);
    public void addBreadcrumb(Function1<? super Breadcrumb, Unit> breadcrumb);
}
