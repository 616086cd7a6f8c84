/*
 * Cell type shown while recipients are still loading.
 */
package com.renlabex.families.android.viewmodel.messages.select;

public interface ChannelSelectRecipientsIndeterminateCellViewModel extends ChannelSelectRecipientsCellViewModel {
}
