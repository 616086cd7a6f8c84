/*
 * Retry and delete actions for a post that is still uploading.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

interface PendingPostViewModelInternal extends PostViewModel {
  void retry();
  void delete();
}
