package com.renlabex.families.android.viewmodel.messages.channels;

public interface ChannelsIndeterminateViewModel extends ChannelCellViewModel {
}
