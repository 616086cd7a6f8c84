package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's value: a string read as the asked type. */
public interface FirebaseRemoteConfigValue {
    String asString();
    boolean asBoolean();
    long asLong();
}
