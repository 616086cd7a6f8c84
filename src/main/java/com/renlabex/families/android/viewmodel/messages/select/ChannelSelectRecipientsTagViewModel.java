/*
 * Contract for one selected-recipient tag: an id and a display name.
 */
package com.renlabex.families.android.viewmodel.messages.select;

import com.renlabex.families.android.viewmodel.BaseViewModel;

public interface ChannelSelectRecipientsTagViewModel extends BaseViewModel {

  String id();

  String name();
}
