/*
 * Mutable ApiResponse with base meta that exposes a public, assignable list of User values.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.User;

import java.util.List;

public class UsersResponse extends ApiResponse<ApiResponse.BaseMeta> {
    public List<User> users;
}
