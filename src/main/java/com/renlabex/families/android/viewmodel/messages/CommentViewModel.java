/*
 * Contract for one comment cell: streams for its look (alpha, line limit, image URL, author, date,
 * text, error and enabled flags), attached audio responses and a focus signal, plus a nested media
 * list view model and short and long press handlers. It extends PostCommentsCellViewModel so it
 * can serve as a cell there.
 */
package com.renlabex.families.android.viewmodel.messages;

import com.renlabex.families.android.viewmodel.common.AudioResponseViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsCellViewModel;

import java.util.List;

import rx.Observable;

public interface CommentViewModel extends PostCommentsCellViewModel {
    Observable<Float> alphaObservable();
    Observable<Boolean> limitLineCountObservable();
    Observable<String> imageUrlObservable();
    Observable<? extends CharSequence> authorObservable();
    Observable<? extends CharSequence> dateObservable();
    Observable<? extends CharSequence> messageObservable();
    Observable<List<? extends AudioResponseViewModel>> audioResponseViewModelsObservable();
    Observable<Boolean> showErrorObservable();
    Observable<Boolean> commentEnabledObservable();
    Observable<Boolean> mediaEnabledObservable();
    Observable<Void> indicateFocusObservable();

    ListMediaViewModel listMediaViewModel();

    void shortPress();
    void longPress();
}
