/*
 * Marker contract adding nothing beyond ChannelCellViewModel.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

public interface ChannelIndeterminateViewModel extends ChannelCellViewModel {}
