/*
 * Common type for every cell in the recipient list.
 */
package com.renlabex.families.android.viewmodel.messages.select;

public interface ChannelSelectRecipientsCellViewModel {
}
