package app.screenmetrics;

/**
 * Frame thresholds (ms) for slow and frozen frames. Missing from the tree; written from its
 * implementer app.analytics.FrameMetricsConfig and its readers (GlobalMetricsStore, JankCollector).
 */
public interface ConstantsProvider {
    long getSlowThresholdMs();

    long getFrozenThresholdMs();
}
