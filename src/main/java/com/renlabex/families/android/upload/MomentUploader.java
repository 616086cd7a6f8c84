/*
 * Contract for observing pending and uploaded moments as streams, and for deleting or retrying a
 * given moment.
 */
package com.renlabex.families.android.upload;

import com.renlabex.families.android.model.Moment;

import java.util.List;

import rx.Observable;

public interface MomentUploader {

    Observable<List<Moment>> pendingMomentsObservable();

    Observable<Moment> momentUploadedObservable();

    void delete(Moment moment);

    void retry(Moment moment);

}
