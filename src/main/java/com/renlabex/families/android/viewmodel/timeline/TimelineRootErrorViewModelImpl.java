/*
 * Full-width error cell whose title, description and server-error flag all come from the parent
 * tab's errorObservable, so it updates as that error changes. The full-page flag is not derived
 * from the error; the owning collection pushes it through setFullPageError, depending on whether
 * other rows exist. Retries go back to the parent.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;

import com.renlabex.families.android.R;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.subjects.BehaviorSubject;

final class TimelineRootErrorViewModelImpl extends BaseTimelineCellViewModelImpl implements TimelineErrorCellViewModel {

    private final TimelineTabViewModelInternal parentViewModel;
    /**
     * Starts false, so subscribers get a value before setFullPageError is first called.
     */
    private final BehaviorSubject<Boolean> isFullPageErrorSubject = BehaviorSubject.create(false);

    TimelineRootErrorViewModelImpl(TimelineTabViewModelInternal parentViewModel) {
        this.parentViewModel = parentViewModel;
    }

    @Override
    public boolean isFullSpan() {
        return true;
    }

    @Override
    public Observable<? extends CharSequence> titleObservable(Context context) {
        // A null error maps to a null title. An HttpException puts its status code into the title;
        // for example, 404 is formatted into the HTTP title string.
        return parentViewModel.errorObservable().map(throwable -> {
            if (throwable != null) {
                if (throwable instanceof HttpException) {
                    return context.getString(R.string.moments_root_error_title_http,
                            ((HttpException) throwable).code());
                } else {
                    return context.getString(R.string.moments_root_error_title_general);
                }
            } else {
                return null;
            }
        }).distinctUntilChanged();
    }

    @Override
    public Observable<? extends CharSequence> descriptionObservable(Context context) {
        return parentViewModel.errorObservable().map(throwable -> {
            if (throwable != null) {
                if (throwable instanceof HttpException) {
                    int code = ((HttpException) throwable).code();
                    // Codes of 500 and up pick the 5xx text, and 400 to 499 pick the 4xx text. Any
                    // lower code throws inside map, which ends this stream with an error.
                    if (code >= 500) {
                        return context.getString(R.string.moments_root_error_description_http_5xx);
                    } else if (code >= 400) {
                        return context.getString(R.string.moments_root_error_description_http_4xx);
                    } else {
                        throw new IllegalArgumentException("Unexpected http code " + code);
                    }
                } else {
                    return context.getString(R.string.moments_root_error_description_general);
                }
            } else {
                return null;
            }
        }).distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> isServerErrorObservable() {
        // True only for an HttpException with code 500 or more; a null error or any other
        // throwable gives false.
        return parentViewModel.errorObservable()
                .map(throwable -> throwable instanceof HttpException &&
                        ((HttpException) throwable).code() >= 500)
                .distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> isFullPageErrorObservable() {
        return isFullPageErrorSubject.distinctUntilChanged();
    }

    @Override
    public void retryFirstPage() {
        parentViewModel.retryFirstPage();
    }

    public void setFullPageError(boolean isError) {
        isFullPageErrorSubject.onNext(isError);
    }
}
