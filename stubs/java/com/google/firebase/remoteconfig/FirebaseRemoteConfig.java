/*
 * Serves the fixed table below in place of a Firebase project, so fetch() and activate() complete
 * at once, with no network call and no minimum fetch interval.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config. There is no Firebase project, so the served values are the ones below (the
 * keys the app reads); fetch() fetches them, activate() makes the fetched ones current. Unknown keys read as
 * "", false, 0 like Firebase's static defaults.
 */
public class FirebaseRemoteConfig {
    private static final Map<String, String> SERVED = new HashMap<>();
    static {
        SERVED.put("enable_iar_button", "true");
        SERVED.put("gallery_item_limiter", "200");
        SERVED.put("merge_child_help_url", com.renlabex.families.android.BuildConfig.API_HOST + "/help/merge-child");
        SERVED.put("primary_guardian_link", com.renlabex.families.android.BuildConfig.API_HOST + "/manage");
        SERVED.put("elo_calculating_enabled", "true");
        SERVED.put("elo_extended_triggers_enabled", "false");
        SERVED.put("elo_review_threshold", "1000");
        SERVED.put("elo_valid_review_ranges", "{\"valid_review_ranges\": [{\"from\": \"2024-01-01\", \"to\": \"2099-12-31\"}]}");
    }
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public synchronized Task<Void> fetch() {
        fetched.clear();
        fetched.putAll(SERVED);
        return Task.forResult(null);
    }

    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Task.forResult(changed);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        final String s = active.containsKey(key) ? active.get(key) : "";
        return new FirebaseRemoteConfigValue() {
            @Override public String asString() { return s; }
            // Only "true" (in any case) and "1" read as true here, whereas Firebase also accepts
            // forms such as "t", "yes", "y" and "on".
            @Override public boolean asBoolean() { return "true".equalsIgnoreCase(s) || "1".equals(s); }
            @Override public long asLong() {
                try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) { return 0L; }
            }
        };
    }

    public String getString(String key) { return getValue(key).asString(); }

    public boolean getBoolean(String key) { return getValue(key).asBoolean(); }

    public long getLong(String key) { return getValue(key).asLong(); }
}
