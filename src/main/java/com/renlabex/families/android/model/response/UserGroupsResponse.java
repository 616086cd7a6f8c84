/*
 * Holds a list of UserGroup values as an immutable-reference ApiResponse with base meta. Equality,
 * hash and string form come from the list itself, with null treated as its own value.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.UserGroup;

import java.util.List;

public final class UserGroupsResponse extends ApiResponse<ApiResponse.BaseMeta> {

    public final List<UserGroup> groupedUsers;

    public UserGroupsResponse(List<UserGroup> groupedUsers) {
        this.groupedUsers = groupedUsers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UserGroupsResponse that = (UserGroupsResponse) o;

        // List equality is element-wise and order-sensitive, so the same groups in a different
        // order make two responses unequal.
        return groupedUsers != null ? groupedUsers.equals(that.groupedUsers) : that.groupedUsers == null;
    }

    @Override
    public int hashCode() {
        return groupedUsers != null ? groupedUsers.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UserGroupsResponse{" +
                "groupedUsers=" + groupedUsers +
                '}';
    }
}
