package unnamed;

/**
 * A switchable feature that is handed each URL before it loads.
 */
public interface FeatureFlags {
    boolean isEnabled();

    void handleUrl(String url);
}
