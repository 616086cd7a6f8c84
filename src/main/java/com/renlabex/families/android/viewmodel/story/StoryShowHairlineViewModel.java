/*
 * Divider row with an optional background color and a stable id.
 */
package com.renlabex.families.android.viewmodel.story;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

import java.util.UUID;

public final class StoryShowHairlineViewModel extends BaseViewModelImpl
        implements StableIdViewModel {

    /**
     * Random per class load, so hairline ids stay fixed within a run but differ between launches.
     */
    private static final UUID hairlineStableId = UUID.randomUUID();

    private final Integer backgroundColor;

    StoryShowHairlineViewModel(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Optional<Integer> backgroundColor() {
        return Optional.ofNullable(backgroundColor);
    }

    @Override
    public int stableId() {
        // Adds 31 times the color, with null counting as 0, so each color gives its own id while
        // null and 0 coincide.
        return hairlineStableId.hashCode() + 31 * (backgroundColor != null ? backgroundColor : 0);
    }
}
