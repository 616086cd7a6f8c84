/*
 * Contract for the queue that runs uploadables, reports them by type as lists or streams (deleted
 * ones included), finds one by id, and deletes them.
 */
package com.renlabex.families.android.upload;

import java.util.List;

import rx.Observable;

public interface Uploader {

    void upload(Uploadable uploadable);

    boolean contains(Uploadable uploadable);

    <T extends Uploadable> Observable<T> uploadablesOfTypeObservable(Class<T> type);

    <T extends Uploadable> Observable<T> deletedUploadableOfTypeObservable(Class<T> type);

    <T extends Uploadable> List<T> uploadablesOfType(Class<T> type);

    Uploadable uploadable(String id);

    void delete(Uploadable uploadable);

}
