/*
 * Builds an immutable preview from either a User or a Child by copying a display name, choosing a
 * profile medium and wrapping the entity id in a UserDescriptor. If the entity has no profile
 * medium but has an image URL, a Media is built with a random UUID id and that URL as both
 * original and feature URL. With neither, the medium is null.
 */
package com.renlabex.families.android.viewmodel.common;

import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.User;
import com.renlabex.families.android.model.entity.UserDescriptor;
import com.renlabex.families.android.utility.Objects;

import java.util.UUID;

public final class ConcreteUserPreview implements UserPreview, ChildPreview {

    private final String displayName;
    private final Media profileMedium;
    private final UserDescriptor userDescriptor;

    public ConcreteUserPreview(User user) {
        this.displayName = user.displayName();
        if (user.profileMedium() != null) {
            profileMedium = user.profileMedium();
        } else if (user.imageUrl() != null) {
            // A new random id is made on each construction, so two previews of the same user get
            // Media with different ids.
            profileMedium = Media.builder()
                .setId(UUID.randomUUID().toString())
                .setOriginalUrl(user.imageUrl())
                .setFeatureUrl(user.imageUrl())
                .build();
        } else {
            profileMedium = null;
        }
        this.userDescriptor = UserDescriptor.create(user.id());
    }

    public ConcreteUserPreview(Child child) {
        // The candidates are tried in order: first name, then display name, then the literal
        // "(null)" as a last resort, so a child with no first name still shows its display name.
        this.displayName = Objects.firstNonNull(new String[]{child.firstName(), child.displayName(), "(null)"});
        if (child.profileMedium() != null) {
            profileMedium = child.profileMedium();
        } else if (child.imageUrl() != null) {
            profileMedium = Media.builder()
                .setId(UUID.randomUUID().toString())
                .setOriginalUrl(child.imageUrl())
                .setFeatureUrl(child.imageUrl())
                .build();
        } else {
            profileMedium = null;
        }
        this.userDescriptor = UserDescriptor.create(child.id());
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
