/*
 * Shows a user preview cell whose description is a date, formatted as full weekday name, day, full
 * month name and year.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.common.UserPreview;
import com.renlabex.families.android.viewmodel.common.UserPreviewUserCellViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;

final class StoryShowUserUserCellViewModel extends UserPreviewUserCellViewModel {

    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("EEEE d MMMM yyyy");

    private final Date date;
    private final Observable<Optional<? extends CharSequence>> descriptionObservable;

    public StoryShowUserUserCellViewModel(UserPreview preview, Date date) {
        super(preview);

        this.date = date;
        // defer formats the date on each subscription rather than once at construction.
        descriptionObservable = Observable.defer(() -> {

            final Optional<? extends CharSequence> result = Optional.of(DATE_FORMAT.format(date));
            return Observable.just(result);
        });
    }

    @Override
    public Observable<Optional<? extends CharSequence>> descriptionObservable(Context context) {
        return descriptionObservable;
    }

    @Override
    public int stableId() {
        // Adding the date's hash gives the same user different ids on different dates; the int sum
        // wraps silently on overflow.
        return super.stableId() + this.date.hashCode();
    }
}
