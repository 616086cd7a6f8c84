/*
 * Moves a Moment with 24 values through an Android Parcel. writeToParcel and createFromParcel must
 * walk the fields in exactly the same sequence, because a Parcel carries no field names. Nested
 * entities use their own Parcelable or list writing. Nullable Integer, Boolean, String and Date
 * fields each get a leading int flag, 0 when a value follows and 1 when null. Every nested read
 * uses Moment's class loader so the entity classes can be found.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;

final class AutoValue_Moment extends $AutoValue_Moment {

  public static final Creator<AutoValue_Moment> CREATOR
      = new Creator<AutoValue_Moment>() {
    @Override
    public AutoValue_Moment createFromParcel(Parcel in) {
      // readArrayList returns an untyped ArrayList, so the casts to typed lists are unchecked;
      // that is why the warning is suppressed. The arguments are evaluated left to right, matching
      // writeToParcel field by field. Inserting or moving a field on only one side misaligns every
      // later read.
      @SuppressWarnings("unchecked")
      AutoValue_Moment _result = new AutoValue_Moment(
          in.readString(),
          (com.renlabex.families.android.model.entity.User) in.readParcelable(Moment.class.getClassLoader()),
          (java.util.List<com.renlabex.families.android.model.entity.Child>) in.readArrayList(Moment.class.getClassLoader()),
          (java.util.List<com.renlabex.families.android.model.entity.User>) in.readArrayList(Moment.class.getClassLoader()),
          (java.util.List<com.renlabex.families.android.model.entity.Media>) in.readArrayList(Moment.class.getClassLoader()),
          (java.util.List<com.renlabex.families.android.model.entity.Media>) in.readArrayList(Moment.class.getClassLoader()),
          (java.util.List<com.renlabex.families.android.model.entity.Reaction>) in.readArrayList(Moment.class.getClassLoader()),
          (java.util.List<com.renlabex.families.android.model.entity.LearningTag>) in.readArrayList(Moment.class.getClassLoader()),
          in.readInt() == 0 ? (in.readInt()) : null,
          in.readInt() == 0 ? (in.readInt()) : null,
          in.readInt() == 0 ? (in.readInt() == 1) : null,
          in.readInt() == 0 ? (in.readInt() == 1) : null,
          in.readInt() == 0 ? (in.readInt() == 1) : null,
          (com.renlabex.families.android.model.entity.MomentPermissions) in.readParcelable(Moment.class.getClassLoader()),
          (com.renlabex.families.android.model.entity.Likes) in.readParcelable(Moment.class.getClassLoader()),
          (com.renlabex.families.android.model.entity.PromptedResponses) in.readParcelable(Moment.class.getClassLoader()),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null
      );
      return _result;
    }

    @Override
    public AutoValue_Moment[] newArray(int size) {
      return new AutoValue_Moment[size];
    }
  };

  AutoValue_Moment(
      String id,
      User user,
      List<Child> children,
      List<User> recipients,
      List<Media> media,
      List<Media> documents,
      List<Reaction> reactions,
      List<LearningTag> learningTags,
      Integer reactionsCount,
      Integer mediaCount,
      Boolean sharedInclusive,
      Boolean sharedWithRenlabex,
      Boolean isEducation,
      MomentPermissions permissions,
      Likes likes,
      PromptedResponses promptedResponses,
      String title,
      String content,
      String detailHtml,
      String permissionLabel,
      String type,
      java.util.Date date,
      java.util.Date createdAt,
      java.util.Date updatedAt) {
    super(id, user, children, recipients, media, documents, reactions, learningTags, reactionsCount, mediaCount, sharedInclusive, sharedWithRenlabex, isEducation, permissions, likes, promptedResponses, title, content, detailHtml, permissionLabel, type, date, createdAt, updatedAt);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The id is written directly with no presence flag, and the reader uses a plain readString to
    // match. Parcel's string writing carries null itself.
    dest.writeString(id());
    dest.writeParcelable(user(), flags);
    // writeList records each element together with its type, so readArrayList can rebuild Child,
    // User, Media, Reaction and LearningTag elements. A null list is written as a marker and read
    // back as null.
    dest.writeList(children());
    dest.writeList(recipients());
    dest.writeList(media());
    dest.writeList(documents());
    dest.writeList(reactions());
    dest.writeList(learningTags());
    // Example: reactionsCount=5 is written as 0,5 and read back as 5. A null count is written as 1
    // alone, so the reader does not consume a second int.
    if (reactionsCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Unboxing is reached only after the null check above, so it cannot throw here.
      dest.writeInt(reactionsCount());
    }
    if (mediaCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(mediaCount());
    }
    // The three Booleans use the same flag, followed by 1 for true and 0 for false. The reader
    // turns that second int back into true only when it equals 1.
    if (sharedInclusive() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(sharedInclusive() ? 1 : 0);
    }
    if (sharedWithRenlabex() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(sharedWithRenlabex() ? 1 : 0);
    }
    if (isEducation() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(isEducation() ? 1 : 0);
    }
    // These nested objects are parceled with their class names, and each may be null without a
    // separate flag.
    dest.writeParcelable(permissions(), flags);
    dest.writeParcelable(likes(), flags);
    dest.writeParcelable(promptedResponses(), flags);
    // From title to type, each String gets an explicit presence flag, unlike id. The reader
    // mirrors each choice, and changing one side alone desynchronises the stream.
    if (title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(title());
    }
    if (content() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(content());
    }
    if (detailHtml() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(detailHtml());
    }
    if (permissionLabel() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(permissionLabel());
    }
    if (type() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(type());
    }
    // The three dates are written with Java serialization after their flag, and the reader casts
    // them back to java.util.Date.
    if (date() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(date());
    }
    if (createdAt() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(createdAt());
    }
    if (updatedAt() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(updatedAt());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
