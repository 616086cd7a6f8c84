/*
 * A routing view model that also supplies a stable integer id.
 */
package com.renlabex.families.android.viewmodel;

public interface StableIdViewModel extends BaseViewModel, StableIdProvider {

}
