/*
 * Stateless divider row; a new instance is added after each group.
 */
package com.renlabex.families.android.viewmodel.user;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class UserListsDividerViewModelImpl extends BaseViewModelImpl
    implements UserListsDividerViewModel {
}
