/*
 * Contract for a group's section header cell.
 */
package com.renlabex.families.android.viewmodel.messages.select;

public interface ChannelSelectRecipientsTitleCellViewModel extends ChannelSelectRecipientsCellViewModel {

  boolean displaySeparator();

  CharSequence title();
}
