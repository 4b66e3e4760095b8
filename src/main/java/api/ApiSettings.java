package api;

/**
 * The address of the app's server. The API base URL comes from this one setting, read here and
 * nowhere else: the system property {@code velrerix.api.url}, or the app's own host when it is
 * not set. Tests and the run command set the property to the local stand-in (stubs/) before the
 * first request; ApiClient reads it once, when it is first used.
 */
public final class ApiSettings {

    public static final String BASE_URL_PROPERTY = "velrerix.api.url";

    public static final String DEFAULT_BASE_URL = "https://www.api-host.example";

    private ApiSettings() {
    }

    public static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        // A blank or whitespace-only value falls back to the default. Any other value loses its
        // surrounding spaces before use.
        return url == null || url.trim().isEmpty() ? DEFAULT_BASE_URL : url.trim();
    }
}
