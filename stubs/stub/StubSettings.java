package stub;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in support, not app code: the settings of the stand-ins in stubs/, read from
 * stub.properties on the class path; a JVM system property of the same name wins.
 */
public final class StubSettings {
    private static Properties file;

    private StubSettings() {
    }

    public static synchronized String get(String key) {
        String value = System.getProperty(key);
        if (value != null) {
            return value;
        }
        if (file == null) {
            file = new Properties();
            try (InputStream in = StubSettings.class.getClassLoader().getResourceAsStream("stub.properties")) {
                if (in != null) {
                    file.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                // no file: only system properties count
            }
        }
        return file.getProperty(key, "");
    }
}
