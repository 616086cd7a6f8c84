/*
 * Contract for observing a moment's pending and uploaded reactions as streams, and for deleting or
 * retrying a given reaction.
 */
package com.renlabex.families.android.upload;

import com.renlabex.families.android.model.Reaction;

import java.util.List;

import rx.Observable;

public interface ReactionUploader {

    Observable<List<Reaction>> pendingReactionsObservable(String momentId);

    Observable<Reaction> reactionUploadedObservable(String momentId);

    void delete(Reaction reaction);

    void retry(Reaction reaction);

}
