package com.renlabex.families.android.viewmodel.messages.channels;

public interface ChannelsEmptyViewModel extends ChannelCellViewModel {
}
