/*
 * Marks a Child as an entry in a child-selection list, and makes equality and hashing depend only
 * on the inherited id so copies of the same child match in sets and maps.
 */
package com.renlabex.families.android.model.children;

import com.renlabex.families.android.model.Child;

public final class SelectChildrenChild extends Child {

    public SelectChildrenChild(Child child) {
        super(child);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a plain Child with the same id is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        SelectChildrenChild that = (SelectChildrenChild) o;

        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

}
