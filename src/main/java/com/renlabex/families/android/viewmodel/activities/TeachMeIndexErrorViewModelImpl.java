/*
 * Error row placed under the header, either alone when there are no videos or above the videos. It
 * turns the parent's current error into title and description text, and its action refreshes the
 * parent.
 */
package com.renlabex.families.android.viewmodel.activities;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.HttpException;

import rx.Observable;

final class TeachMeIndexErrorViewModelImpl extends BaseViewModelImpl
        implements TeachMeIndexErrorViewModel {

    private final TeachMeIndexViewModelInternal parentViewModel;

    TeachMeIndexErrorViewModelImpl(TeachMeIndexViewModelInternal parentViewModel) {
        this.parentViewModel = parentViewModel;
    }

    @Override
    public boolean same(TeachMeIndexCellViewModel other) {
        // Only one instance exists per collection, so identity is its row identity. Its text comes
        // from streams, so its contents never differ.
        return other == this;
    }

    @Override
    public boolean sameContents(TeachMeIndexCellViewModel other) {
        return same(other);
    }

    @Override
    public Observable<? extends CharSequence> titleObservable(Context context) {
        // Null errors are dropped, so clearing the error emits nothing here.
        return parentViewModel.errorObservable()
                .filter(RxUtils.nonNull())
                .map(error -> {
                    // An HTTP failure puts its status code into the title; any other error gets
                    // the general title.
                    if (error instanceof HttpException) {
                        return context.getString(R.string.teach_me_root_error_title_http,
                                ((HttpException) error).code());
                    } else {
                        return context.getString(R.string.teach_me_root_error_title_general);
                    }
                });
    }

    @Override
    public Observable<? extends CharSequence> descriptionObservable(Context context) {
        return parentViewModel.errorObservable()
                .filter(RxUtils.nonNull())
                .map(error -> {
                    if (error instanceof HttpException) {
                        int code = ((HttpException) error).code();
                        // A code of 503 picks the 5xx text and 404 picks the 4xx text. A code
                        // below 400 throws, which ends this stream with an error.
                        if (code >= 500) {
                            return context.getString(
                                    R.string.teach_me_root_error_description_http_5xx);
                        } else if (code >= 400) {
                            return context.getString(
                                    R.string.teach_me_root_error_description_http_4xx);
                        } else {
                            throw new IllegalArgumentException("code == " + code);
                        }
                    } else {
                        return context.getString(R.string.teach_me_root_error_description_general);
                    }
                });
    }

    @Override
    public void action() {
        // Retrying here is a full refresh, which clears both errors and the page token before
        // reloading.
        parentViewModel.refresh();
    }
}
