package unnamed;

/**
 * Tells whether the app runs against the test environment, set by the system property
 * "roamingmanager.environment".
 */
public final class EnvironmentSettings {
    private static final EnvironmentSettings instance = new EnvironmentSettings();

    public static EnvironmentSettings getInstance() {
        return instance;
    }

    public boolean isTestEnvironment() {
        return "test".equals(System.getProperty("roamingmanager.environment"));
    }
}
