/*
 * Pairs a row type constant with an optional view model and derives the row's stable id from them.
 * ERROR and LOADING rows need no view model, while every other listed type takes its id from its
 * view model.
 */
package com.renlabex.families.android.viewmodel.story;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlabex.families.android.viewmodel.StableIdProvider;
import com.renlabex.families.android.viewmodel.StableIdViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class StoryShowCell<ViewModel extends StableIdViewModel> implements StableIdProvider {
    @SuppressWarnings("unused")
    @Retention(RetentionPolicy.CLASS)
    @IntDef({ ERROR, LOADING, COMMENT, RESPONSES_HEADER, SECTION_HEADER, SECTION_HAIRLINE, USER, TAPPABLE_TEXT,
            LEARNING_TAGS, DOCUMENT, MEDIA, HORIZONTAL_GROUP, TEXT, EMPTY })
    public @interface Type {}

    public static final int ERROR = 0;
    public static final int LOADING = 1;
    public static final int COMMENT = 2;
    public static final int RESPONSES_HEADER = 3;
    public static final int SECTION_HEADER = 4;
    public static final int SECTION_HAIRLINE = 5;
    public static final int USER = 6;
    public static final int TAPPABLE_TEXT = 7;
    public static final int LEARNING_TAGS = 8;
    public static final int DOCUMENT = 9;
    public static final int MEDIA = 10;
    public static final int HORIZONTAL_GROUP = 11;
    public static final int TEXT = 12;
    public static final int EMPTY = 13;

    @Type private final int type;

    @Nullable private final ViewModel viewModel;

    @Type public int type() {
        return this.type;
    }

    @Nullable public ViewModel viewModel() {
        return this.viewModel;
    }

    /**
     * Leaves the view model null, which stableId accepts only for ERROR and LOADING; any other
     * type would dereference null there.
     */
    @NonNull static StoryShowCell<?> create(@Type int type) {
        return create(type, null);
    }

    @NonNull static <ViewModel extends StableIdViewModel> StoryShowCell<ViewModel> create(@Type int type, @Nullable ViewModel viewModel) {
        return new StoryShowCell<>(type, viewModel);
    }

    private StoryShowCell(@Type int type, @Nullable ViewModel viewModel) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override public int stableId() {
        // ERROR and LOADING return their own type values, 0 and 1, so each has one fixed id. Types
        // 2 to 13 delegate to the view model, which must be non-null. Any other value throws
        // IllegalStateException.
        switch (type) {
            case ERROR:
            case LOADING:
                return type;
            case COMMENT:
            case RESPONSES_HEADER:
            case SECTION_HEADER:
            case SECTION_HAIRLINE:
            case USER:
            case TAPPABLE_TEXT:
            case LEARNING_TAGS:
            case DOCUMENT:
            case MEDIA:
            case HORIZONTAL_GROUP:
            case TEXT:
            case EMPTY:
                return viewModel.stableId();
            default:
                throw new IllegalStateException("type == " + type);
        }
    }
}
