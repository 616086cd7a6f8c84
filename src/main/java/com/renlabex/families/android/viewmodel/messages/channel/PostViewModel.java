/*
 * Declares the outputs that a channel post cell binds to and its single input for taps, together
 * with the tap region codes that the input accepts.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.support.annotation.IntDef;

import com.renlabex.families.android.viewmodel.common.DocumentViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;
import com.renlabex.families.android.viewmodel.messages.CommentViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import rx.Observable;

public interface PostViewModel extends ChannelCellViewModel {

    /**
     * The source-retained IntDef lets lint check that only the four TAP_REGION constants are
     * passed where TapRegion is annotated; nothing of it remains at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TAP_REGION_CONTENT, TAP_REGION_COMMENTS, TAP_REGION_RESPOND, TAP_REGION_ERROR})
    @interface TapRegion {
    }

    /**
     * These are the regions passed to shortPress; PostViewModelImpl opens the comments screen
     * differently for each region and rejects TAP_REGION_ERROR.
     */
    int TAP_REGION_CONTENT = 0;
    int TAP_REGION_COMMENTS = 1;
    int TAP_REGION_RESPOND = 2;
    int TAP_REGION_ERROR = 3;

    /**
     * Equals the two comments that PostViewModelImpl takes into its comment list.
     */
    int MAX_SHOWN_COMMENTS = 2;

    // region Outputs

    Observable<Float> alphaObservable();

    Observable<Boolean> postRegionsEnabledObservable();

    Observable<Boolean> showAnnouncementObservable();

    Observable<Boolean> showErrorObservable();

    Observable<Boolean> mediaEnabledObservable();

    ListMediaViewModel listMediaViewModel();

    Observable<String> authorImageUrlObservable();

    Observable<? extends CharSequence> authorNameObservable();

    Observable<? extends CharSequence> dateObservable();

    Observable<? extends CharSequence> messageObservable();

    Observable<List<DocumentViewModel>> documentsObservable();

    Observable<Integer> documentsCountObservable();

    Observable<List<CommentViewModel>> commentsObservable();

    Observable<Boolean> canRespondObservable();

    Observable<Boolean> showViewAllCommentsObservable();

    Observable<Boolean> limitLineCountObservable();

    Observable<? extends CharSequence> commentCountObservable();

    // endregion

    //region Inputs

    void shortPress(@TapRegion int tapRegion);

    //endregion
}
