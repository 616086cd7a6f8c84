/*
 * Contract for a settings section that exposes its adapter items as a stream of lists.
 */
package com.renlabex.families.android.viewmodel.settings;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface PrimaryGuardianLinkProviderViewModel extends BaseViewModel {
    Observable<List> adapterSourcesObservable();
}
