/*
 * Holds one child's profile as immutable public fields and converts it to and from the entity type
 * of the same name. The entity constructor fills gaps with defaults: false for the three boxed
 * flags, and Permissions.DEFAULT for permissions. asEntity rebuilds an entity through its builder.
 * The nested Permissions and DailyRoutinesPermissions classes follow the same pattern one level
 * down, each with a DEFAULT used when a part is absent. equals and hashCode cover all fifteen
 * fields, so two instances are equal only when every value matches.
 */
package com.renlabex.families.android.model;

import android.text.TextUtils;

import com.renlabex.families.android.model.entity.ChildDailyRoutinesPermissions;
import com.renlabex.families.android.model.entity.ChildPermissions;
import com.renlabex.families.android.model.entity.ChildPlanningCyclesPermissions;
import com.renlabex.families.android.model.entity.ChildRenlabexManagePermissions;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;

import java.util.List;

public class Child extends Model {
    /**
     * Named values for the gender field; no constructor here checks gender against them.
     */
    public static final String GENDER_FEMALE = "female";
    public static final String GENDER_MALE = "male";
    public static final String GENDER_UNDEFINED = "undefined";

    public final String id;
    public final String renlabexId;
    public final String imageUrl;
    public final String firstName;
    public final String lastName;
    public final String displayName;
    public final String birthday;
    public final String gender;
    public final boolean isAdmin;
    public final boolean renlabexChild;
    /**
     * May be null when built through the main or copy constructor; asEntity substitutes
     * Permissions.DEFAULT in that case.
     */
    public final Permissions permissions;
    public final boolean consented;
    /**
     * The three list fields store the references they are given, not copies. A caller that later
     * mutates such a list changes this object's equality and hash code.
     */
    public final List<String> familyIds;
    public final List<String> adminFamilyIds;
    public final List<String> centreIds;

    /**
     * Assigns every argument as is, with no null checks, so any reference field may end up null.
     */
    public Child(String id, String renlabexId, String imageUrl, String firstName, String lastName, String displayName,
                 String birthday, String gender, boolean isAdmin, boolean renlabexChild, boolean consented, Permissions permissions,
                 List<String> familyIds, List<String> adminFamilyIds, List<String> centreIds) {
        this.id = id;
        this.renlabexId = renlabexId;
        this.imageUrl = imageUrl;
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.birthday = birthday;
        this.gender = gender;
        this.isAdmin = isAdmin;
        this.renlabexChild = renlabexChild;
        this.permissions = permissions;
        this.consented = consented;
        this.familyIds = familyIds;
        this.adminFamilyIds = adminFamilyIds;
        this.centreIds = centreIds;
    }

    /**
     * Shallow copy: the new instance shares the permissions object and all three lists with the
     * source. A null argument throws NullPointerException on the first field read.
     */
    public Child(Child child) {
        this(child.id, child.renlabexId, child.imageUrl, child.firstName, child.lastName, child.displayName,
                child.birthday, child.gender, child.isAdmin, child.renlabexChild, child.consented, child.permissions,
                child.familyIds, child.adminFamilyIds, child.centreIds);
    }

    /**
     * Converts an entity whose Boolean getters may return null and whose permissions may be
     * missing, replacing each gap with a default.
     */
    public Child(com.renlabex.families.android.model.entity.Child child) {
        this.id = child.id();
        this.renlabexId = child.renlabexId();
        this.imageUrl = child.imageUrl();
        this.firstName = child.firstName();
        this.lastName = child.lastName();
        this.displayName = child.displayName();
        this.birthday = child.birthday();
        this.gender = child.gender();
        // A null flag from the entity becomes false here and in the next two flag assignments; for
        // example, isAdmin() returning null yields isAdmin == false.
        this.isAdmin = Objects.firstNonNull(child.isAdmin(), false);
        this.renlabexChild = Objects.firstNonNull(child.renlabexChild(), false);
        // With no entity permissions the chain yields Permissions.DEFAULT. Otherwise it runs
        // Permissions(ChildPermissions), which fills any missing sub-permission from DEFAULT in
        // turn.
        this.permissions = Optional.ofNullable(child.permissions())
                .map(Permissions::new)
                .orElse(Permissions.DEFAULT);
        this.consented = Objects.firstNonNull(child.consented(), false);
        // Lists are taken from the entity by reference and may be null.
        this.familyIds = child.familyIds();
        this.adminFamilyIds = child.adminFamilyIds();
        this.centreIds = child.centreIds();
    }

    /**
     * The getClass comparison means an instance of a subclass never equals a plain Child, because
     * the class is not final. Primitive flags are checked first because they are the cheapest
     * comparisons.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Child child = (Child) o;

        if (isAdmin != child.isAdmin) {
            return false;
        }

        if (renlabexChild != child.renlabexChild) {
            return false;
        }

        if (consented != child.consented) {
            return false;
        }

        if (id != null ? !id.equals(child.id) : child.id != null) {
            return false;
        }

        if (renlabexId != null ? !renlabexId.equals(child.renlabexId) : child.renlabexId != null) {
            return false;
        }

        if (imageUrl != null ? !imageUrl.equals(child.imageUrl) : child.imageUrl != null) {
            return false;
        }

        if (firstName != null ? !firstName.equals(child.firstName) : child.firstName != null) {
            return false;
        }

        if (lastName != null ? !lastName.equals(child.lastName) : child.lastName != null) {
            return false;
        }

        if (displayName != null ? !displayName.equals(child.displayName) : child.displayName != null) {
            return false;
        }

        if (birthday != null ? !birthday.equals(child.birthday) : child.birthday != null) {
            return false;
        }

        if (gender != null ? !gender.equals(child.gender) : child.gender != null) {
            return false;
        }

        if (permissions != null ? !permissions.equals(child.permissions) : child.permissions != null) {
            return false;
        }

        if (familyIds != null ? !familyIds.equals(child.familyIds) : child.familyIds != null) {
            return false;
        }

        if (centreIds != null ? !centreIds.equals(child.centreIds) : child.centreIds != null) {
            return false;
        }

        return adminFamilyIds != null ? adminFamilyIds.equals(child.adminFamilyIds) : child.adminFamilyIds == null;
    }

    /**
     * Mixes the same fields that equals compares, so equal children always hash equally. Each null
     * field contributes 0, and each flag contributes 1 or 0 before the next multiply by 31.
     */
    @Override
    public int hashCode() {
        int result;
        result = id != null ? id.hashCode() : 0;
        result = 31 * result + (renlabexId != null ? renlabexId.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + (isAdmin ? 1 : 0);
        result = 31 * result + (renlabexChild ? 1 : 0);
        result = 31 * result + (consented ? 1 : 0);
        result = 31 * result + (permissions != null ? permissions.hashCode() : 0);
        result = 31 * result + (familyIds != null ? familyIds.hashCode() : 0);
        result = 31 * result + (adminFamilyIds != null ? adminFamilyIds.hashCode() : 0);
        result = 31 * result + (centreIds != null ? centreIds.hashCode() : 0);
        return result;
    }

    /**
     * Returns displayName when it is non-empty. Otherwise it joins the names: "Ana" and "Lee" give
     * "Ana Lee", and "Ana" with an empty or null last name gives "Ana". If firstName is empty,
     * lastName is returned on its own.
     */
    public String fullName() {
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }

        String name = TextUtils.isEmpty(firstName) ? lastName
                : TextUtils.isEmpty(lastName) ? firstName
                : firstName + " " + lastName;

        // A null result is turned into an empty string, so callers never receive null.
        return name != null ? name : "";
    }

    /**
     * Reverse of the entity constructor: all fields are copied, and lists are passed by reference.
     * A null permissions field is replaced by DEFAULT before converting, so the builder receives a
     * converted permissions object rather than null.
     */
    public com.renlabex.families.android.model.entity.Child asEntity() {
        return com.renlabex.families.android.model.entity.Child.builder()
                .setId(id)
                .setRenlabexId(renlabexId)
                .setImageUrl(imageUrl)
                .setFirstName(firstName)
                .setLastName(lastName)
                .setDisplayName(displayName)
                .setBirthday(birthday)
                .setGender(gender)
                .setIsAdmin(isAdmin)
                .setConsented(consented)
                .setRenlabexChild(renlabexChild)
                .setFamilyIds(familyIds)
                .setAdminFamilyIds(adminFamilyIds)
                .setCentreIds(centreIds)
                .setPermissions(Objects.firstNonNull(permissions, Child.Permissions.DEFAULT).asEntity())
                .build();
    }

    /**
     * Groups the three per-feature permission parts of a child. Only dailyRoutines uses a model
     * type; the other two keep the entity types directly.
     */
    public static final class Permissions extends Model {
        /**
         * Built with the three-argument constructor because the ChildPermissions constructor reads
         * DEFAULT's fields. Creating DEFAULT through that constructor would read DEFAULT while it
         * is still null and throw during class initialization.
         */
        public static final Permissions DEFAULT = new Permissions(
                DailyRoutinesPermissions.DEFAULT,
                ChildPlanningCyclesPermissions.createDefault(),
                ChildRenlabexManagePermissions.createDefault()
        );

        public final DailyRoutinesPermissions dailyRoutines;
        public final ChildPlanningCyclesPermissions planningCycles;
        public final ChildRenlabexManagePermissions renlabexManage;

        public Permissions(DailyRoutinesPermissions dailyRoutines, ChildPlanningCyclesPermissions planningCycles, ChildRenlabexManagePermissions renlabexManage) {
            this.dailyRoutines = dailyRoutines;
            this.planningCycles = planningCycles;
            this.renlabexManage = renlabexManage;
        }

        /**
         * Each missing part falls back to the matching part of DEFAULT. dailyRoutines is reduced
         * to its available flag and rewrapped in the model type. The argument must be non-null.
         */
        public Permissions(ChildPermissions permissions) {
            this.dailyRoutines = Optional.ofNullable(permissions.dailyRoutines())
                    .map(ChildDailyRoutinesPermissions::available)
                    .map(DailyRoutinesPermissions::new)
                    .orElse(DEFAULT.dailyRoutines);

            // These two parts need no conversion, so only the null fallback applies.
            this.planningCycles = Optional.ofNullable(permissions.planningCycles()).orElse(DEFAULT.planningCycles);
            this.renlabexManage = Optional.ofNullable(permissions.renlabexManage()).orElse(DEFAULT.renlabexManage);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Permissions that = (Permissions) o;

            // Compares the three parts in order, and treats two null parts as equal.
            if (dailyRoutines != null ? !dailyRoutines.equals(that.dailyRoutines) : that.dailyRoutines != null) {
                return false;
            }

            if (planningCycles != null ? !planningCycles.equals(that.planningCycles) : that.planningCycles != null) {
                return false;
            }

            return renlabexManage != null ? renlabexManage.equals(that.renlabexManage) : that.renlabexManage == null;
        }

        @Override
        public int hashCode() {
            int result = dailyRoutines != null ? dailyRoutines.hashCode() : 0;
            result = 31 * result + (planningCycles != null ? planningCycles.hashCode() : 0);
            result = 31 * result + (renlabexManage != null ? renlabexManage.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Permissions{" +
                    "dailyRoutines=" + dailyRoutines +
                    ", planningCycles=" + planningCycles +
                    ", renlabexManage=" + renlabexManage +
                    '}';
        }

        /**
         * Null parts are replaced before building: dailyRoutines by
         * DailyRoutinesPermissions.DEFAULT, and the other two by DEFAULT's values.
         */
        public ChildPermissions asEntity() {
            return ChildPermissions.builder()
                    .setDailyRoutines(Optional.ofNullable(dailyRoutines).orElse(DailyRoutinesPermissions.DEFAULT).asEntity())
                    .setPlanningCycles(Objects.firstNonNull(planningCycles, Permissions.DEFAULT.planningCycles))
                    .setRenlabexManage(Objects.firstNonNull(renlabexManage, Permissions.DEFAULT.renlabexManage))
                    .build();
        }
    }

    /**
     * Wraps the single daily-routines flag so it can sit beside the other permission parts.
     */
    public static final class DailyRoutinesPermissions extends Model {
        /**
         * Routines are unavailable unless the entity supplies a value.
         */
        public static final DailyRoutinesPermissions DEFAULT = new DailyRoutinesPermissions(false);

        public final boolean available;

        public DailyRoutinesPermissions(boolean available) {
            this.available = available;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            DailyRoutinesPermissions that = (DailyRoutinesPermissions) o;

            return available == that.available;
        }

        @Override
        public int hashCode() {
            // Yields 1 for available and 0 otherwise, matching equals, which compares only that
            // flag.
            return (available ? 1 : 0);
        }

        @Override
        public String toString() {
            return "DailyRoutinesPermissions{" +
                    "available=" + available +
                    '}';
        }

        /**
         * Maps the flag straight onto the entity builder.
         */
        public ChildDailyRoutinesPermissions asEntity() {
            return ChildDailyRoutinesPermissions.builder()
                    .setAvailable(available)
                    .build();
        }
    }
}
