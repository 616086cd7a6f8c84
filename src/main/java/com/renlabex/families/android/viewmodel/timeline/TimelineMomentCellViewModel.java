/*
 * Declares a moment cell that exposes streams for the caption, permission label, reactions,
 * optional likes count, first-image source and media count, plus the moment's date and a select
 * action.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.graphics.Bitmap;

import com.renlabex.families.android.model.tuple.Tuple4;
import com.renlabex.families.android.utility.Optional;

import java.util.Date;

import rx.Observable;

public interface TimelineMomentCellViewModel extends TimelineCellViewModel {
    Observable<? extends CharSequence> captionObservable();
    Observable<? extends CharSequence> permissionLabelObservable();
    Observable<? extends CharSequence> reactionsCountObservable();
    Observable<Optional<String>> likesCountObservable();
    /**
     * The implementations fill the tuple with the image url, an optional gif bitmap, the
     * width-to-height ratio, and whether the media is video.
     */
    Observable<Tuple4<String, Bitmap, Float, Boolean>> imageSourceObservable();
    Observable<Integer> mediaCountObservable();

    Date date();

    void select();
}
