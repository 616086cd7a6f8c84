/*
 * Shared placeholder preview for when there is no real user or child. Its name is the literal
 * "(null)", it has no profile medium, and its descriptor wraps the fixed id "empty_user".
 */
package com.renlabex.families.android.viewmodel.common;

import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.UserDescriptor;

public final class EmptyUserPreview implements UserPreview, ChildPreview {

    /**
     * The constructor is private, so this field is the only instance.
     */
    public static EmptyUserPreview INSTANCE = new EmptyUserPreview();

    private final String displayName;
    private final Media profileMedium;
    private final UserDescriptor userDescriptor;

    private EmptyUserPreview() {
        this.displayName = "(null)";
        this.profileMedium = null;
        this.userDescriptor = UserDescriptor.create("empty_user");
    }

    @Override
    public String displayName() {
        return displayName;
    }

    @Override
    public Media profileMedium() {
        return profileMedium;
    }

    @Override
    public UserDescriptor userDescriptor() {
        return userDescriptor;
    }
}
