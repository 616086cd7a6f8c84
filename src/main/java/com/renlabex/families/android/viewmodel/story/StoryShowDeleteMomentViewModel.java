/*
 * Contract for a delete-story dialog model: delete() asks for deletion, didDeleteObservable
 * reports success and didDismiss closes the dialog. Subscriber and Provider pass the model around
 * as a stream of Optional values.
 */
package com.renlabex.families.android.viewmodel.story;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.ToastMessageableViewModel;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;

import rx.Observable;

public interface StoryShowDeleteMomentViewModel
        extends BaseViewModel, EnabledViewModel, ToastMessageableViewModel {

    Observable<Unit> didDeleteObservable();
    void delete();
    void didDismiss();

    interface Subscriber {
        void onDeleteMomentViewModelProvided(
            Observable<Optional<StoryShowDeleteMomentViewModel>> observable);
    }

    interface Provider {
        Observable<Optional<StoryShowDeleteMomentViewModel>> deleteMomentViewModelObservable();
    }

}
