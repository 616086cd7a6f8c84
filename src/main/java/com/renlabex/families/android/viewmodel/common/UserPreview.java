/*
 * Minimal view of a user, made of a display name, a profile medium and, through Convertible, a
 * user descriptor.
 */
package com.renlabex.families.android.viewmodel.common;

import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.UserDescriptor;

public interface UserPreview
        extends UserDescriptor.Convertible {

    String displayName();

    Media profileMedium();
}
