/*
 * Error row for the story screen, fed by the errorObservable of StoriesShowService. Empty
 * Optionals are dropped, so only actual errors reach the title, description and image streams,
 * which pick HTTP-specific or general text and art. isFullPageObservable chooses between a
 * full-page and an inline error from whether story detail exists, and action() retries through
 * refresh().
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;
import com.renlabex.families.android.viewmodel.state.ErrorViewModel;
import com.renlabex.families.android.viewmodel.story.service.StoriesShowService;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;

final class StoryShowErrorViewModel extends BaseViewModelImpl
        implements ErrorViewModel, StableIdViewModel {

    private final StoriesShowService storiesShowService;
    private final Observable<Throwable> errorObservable;

    StoryShowErrorViewModel(StoriesShowService storiesShowService) {
        this.storiesShowService = storiesShowService;

        // Unwraps each Optional error and skips empty ones, so a cleared error leaves the last
        // texts in place; ReplayingShare lets the three getters share one service subscription and
        // replays the last error to new subscribers.
        errorObservable =
                storiesShowService
                        .errorObservable()
                        .flatMap(opt -> opt.map(Observable::just).orElse(Observable.empty()))
                        .compose(ReplayingShare.instance())
                        .compose(RxUtils.shortcutObserveOnMain());
    }

    @Override
    public Observable<Optional<? extends CharSequence>> titleObservable(Context context) {
        // HTTP errors put their code into the title, e.g. 404 yields the HTTP title with 404,
        // while other errors use the general title and a null error gives an empty Optional;
        // distinctUntilChanged drops a repeat of the same title.
        return errorObservable
                .map(
                        error -> {
                            if (error != null) {
                                if (error instanceof HttpException) {
                                    final int code = ((HttpException) error).code();

                                    return context.getString(
                                            R.string.story_show_error_title_http, code);
                                } else {
                                    return context.getString(
                                            R.string.story_show_error_title_general);
                                }
                            } else {
                                return null;
                            }
                        })
                .distinctUntilChanged()
                .map(Optional::ofNullable);
    }

    @Override
    public Observable<Optional<? extends CharSequence>> descriptionObservable(Context context) {
        // 5xx codes such as 502 and 4xx codes such as 403 get separate descriptions without the
        // code, and non-HTTP errors get the general one.
        return errorObservable
                .map(
                        error -> {
                            if (error != null) {
                                if (error instanceof HttpException) {
                                    final int code = ((HttpException) error).code();

                                    if (code >= 500) {
                                        return context.getString(
                                                R.string.story_show_error_description_http_5xx);
                                    } else if (code >= 400) {
                                        return context.getString(
                                                R.string.story_show_error_description_http_4xx);
                                    } else {
                                        // A code below 400 throws, ending the description stream
                                        // with an error.
                                        throw new IllegalArgumentException(
                                                "Unexpected http code " + code);
                                    }
                                } else {
                                    return context.getString(
                                            R.string.story_show_error_description_general);
                                }
                            } else {
                                return null;
                            }
                        })
                .distinctUntilChanged()
                .map(Optional::ofNullable);
    }

    @Override
    public Observable<Optional<? extends CharSequence>> actionObservable(Context context) {
        return Observable.just(Optional.of(context.getString(R.string.story_show_error_action)));
    }

    @Override
    public Observable<Optional<Integer>> imageResObservable() {
        // Only HTTP codes of 500 and above pick the server-error image; 4xx and non-HTTP errors
        // share the other one.
        return errorObservable
                .map(
                        error ->
                                error instanceof HttpException
                                                && ((HttpException) error).code() >= 500
                                        ? R.drawable.ic_moments_server_error
                                        : R.drawable.ic_community_error)
                .distinctUntilChanged()
                .map(Optional::of);
    }

    @Override
    public Observable<Boolean> isFullPageObservable() {
        // True while the service has no story detail, false once one is loaded.
        return storiesShowService
                .storyDetailObservable()
                .map(Optional::isPresent)
                .distinctUntilChanged()
                .map(RxUtils.invertBoolean())
                .compose(RxUtils.shortcutObserveOnMain());
    }

    @Override
    public void action() {
        // Retries by asking the service to reload; the error streams then follow its
        // errorObservable.
        storiesShowService.refresh();
    }

    @Override
    public int stableId() {
        // Uses this instance's hashCode, so the id belongs to this object only, not to a recreated
        // error row.
        return hashCode();
    }
}
