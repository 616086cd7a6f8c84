/*
 * Static access to the shared uploader, the moment uploader and the reaction uploader, plus a call
 * that deletes every uploadable the shared uploader lists.
 */
package com.renlabex.families.android.upload;

public final class Uploaders {

    private static volatile DefaultUploader defaultUploader;


    private Uploaders() {
    }

    public static Uploader instance() {
        // Lazy creation with double-checked locking; the field is volatile, so a thread that skips
        // the lock still sees a fully built uploader.
        if (defaultUploader == null) {
            synchronized (Uploaders.class) {
                if (defaultUploader == null) {
                    defaultUploader = new DefaultUploader();
                }
            }
        }
        return defaultUploader;
    }

    public static MomentUploader moment() {
        return DefaultMomentUploader.INSTANCE;
    }

    public static ReactionUploader reaction() {
        return DefaultReactionUploader.INSTANCE;
    }

    public static void invalidateUserSpecificUploaders() {
        Uploader uploader = Uploaders.instance();
        for (Uploadable uploadable : uploader.uploadablesOfType(Uploadable.class)) {
            uploader.delete(uploadable);
        }
    }

}
