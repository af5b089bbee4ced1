/*
 * Stand-in for Firebase Remote Config, whose server can't be reached here. It plays the server: the
 * server's values are a properties file, at the path in the system property "remoteconfig.file"
 * (stubs/remote-config.properties when unset).
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private Properties activeValues = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The file-backed fetch reads the file at every call, so it has no fetch interval to apply.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Reads the server's values and activates them; the task's result tells whether they changed,
     * and it fails, saying why, when the file can't be read.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        String path = System.getProperty("remoteconfig.file", "stubs/remote-config.properties");
        Properties fetched = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            fetched.load(reader);
        } catch (IOException e) {
            return Tasks.forException(new IOException("Cannot fetch the remote config from " + path + ": " + e, e));
        }
        boolean changed = !fetched.equals(activeValues);
        activeValues = fetched;
        return Tasks.forResult(changed);
    }

    /**
     * The activated value, "" when there is none.
     */
    public synchronized String getString(String key) {
        return activeValues.getProperty(key, "");
    }
}
