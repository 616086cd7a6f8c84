/*
 * ApiResponse carrying one User plus a Meta that reports whether this is a first-time user.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.User;

public class UserResponse extends ApiResponse<UserResponse.Meta> {
    public User user;

    public static class Meta extends ApiResponse.BaseMeta {
        /**
         * Fixed at construction; a Meta cannot change this flag later.
         */
        public final boolean firstTime;

        public Meta(final boolean firstTime) {
            this.firstTime = firstTime;
        }
    }
}
