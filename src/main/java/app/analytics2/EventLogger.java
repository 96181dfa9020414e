package app.analytics2;

import java.util.Map;

import model.Predicate2;

public interface EventLogger {
    /**
     * The map is a raw Map, so its keys and values are unchecked.
     */
    public void logEvent(String event, String label, double value, Map map);
    public void logException(Throwable e, Predicate2 user);
    public void setUser(Predicate2 user);
}
