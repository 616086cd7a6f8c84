/*
 * Makes Article parcelable. writeToParcel writes the six fields in a fixed order, and CREATOR
 * reads them back in that same order to build a new AutoValue_Article. title, description and
 * targetUrl are each preceded by an int marker that records whether a value follows.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;

final class AutoValue_Article extends $AutoValue_Article {

  public static final Creator<AutoValue_Article> CREATOR
      = new Creator<AutoValue_Article>() {
    @Override
    public AutoValue_Article createFromParcel(Parcel in) {
      // Every read must mirror writeToParcel exactly; moving one field on either side shifts every
      // later value.
      @SuppressWarnings("unchecked")
      AutoValue_Article _result = new AutoValue_Article(
          in.readString(),
          (ArticleSource) in.readParcelable(Article.class.getClassLoader()),
          (List<Media>) in.readArrayList(Article.class.getClassLoader()),
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null,
          in.readInt() == 0 ? (in.readString()) : null
      );
      return _result;
    }

    @Override
    public AutoValue_Article[] newArray(int size) {
      return new AutoValue_Article[size];
    }
  };

  AutoValue_Article(
      String id,
      ArticleSource source,
      List<Media> media,
      String title,
      String description,
      String targetUrl) {
    super(id, source, media, title, description, targetUrl);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id gets no presence marker, unlike the last three fields.
    dest.writeString(id());
    dest.writeParcelable(source(), flags);
    // writeList here pairs with readArrayList in createFromParcel.
    dest.writeList(media());
    if (title() == null) {
      // A marker of 1 stands for null and 0 for a value that follows; for example, a null title
      // writes just 1, while title "A" writes 0 and then "A".
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(title());
    }
    if (description() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(description());
    }
    if (targetUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(targetUrl());
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 to report that the parcel holds no special objects such as file descriptors.
    return 0;
  }
}
