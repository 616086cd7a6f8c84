/*
 * Persists reactions into SQLite: one row per reaction in the reaction table, plus an optional
 * link row in reaction__user that ties the reaction to its author. onCreate runs the schema
 * strings, and onUpgrade drops everything and rebuilds it, so an upgrade discards stored
 * reactions. insertReaction writes the reaction row, hands the author to UserDao.insertUser, then
 * writes the link. It throws InsertionException whenever an insert reports -1.
 */
package com.renlabex.families.android.model.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite.BriteDatabase;
import com.renlabex.families.android.model.entity.Reaction;
import com.renlabex.families.android.model.entity.User;
import com.renlabex.families.android.utility.DatabaseUtils;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.utility.Optional;

public final class ReactionDao extends Dao {

  private static final String TABLE_NAME = "reaction";

  private static final String _ID = "_id";
  private static final String MOMENT_ID = "moment_id";
  private static final String TYPE = "type";
  private static final String TEXT = "text";
  private static final String STICKER = "sticker";
  private static final String MEDIA = "media";
  private static final String PERMISSIONS = "permissions";
  private static final String CREATED_AT = "created_at";

  /**
   * _id is the primary key, so with CONFLICT_REPLACE a second insert of the same reaction id
   * replaces the earlier row rather than adding one. sticker, media and permissions hold JSON
   * text, and created_at holds an ISO-8601 string.
   */
  private static final String CREATE_TABLE = ""
      + "CREATE TABLE " + TABLE_NAME + " (\n"
      + "  " + _ID + " TEXT NOT NULL PRIMARY KEY,\n"
      + "  " + MOMENT_ID + " TEXT,\n"
      + "  " + TYPE + " TEXT,\n"
      + "  " + TEXT + " TEXT,\n"
      + "  " + STICKER + " TEXT,\n"
      + "  " + MEDIA + " TEXT,\n"
      + "  " + PERMISSIONS + " TEXT,\n"
      + "  " + CREATED_AT + " DATETIME\n"
      + ");";

  private static final String DROP_TABLE = ""
      + "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

  private static final String USER_JOIN_TABLE_NAME = "reaction__user";
  private static final String JOIN_REACTION_ID = "reaction_id";
  private static final String USER_JOIN_USER_ID = "user_id";

  /**
   * Link table between reactions and users: reaction_id references reaction._id with ON DELETE
   * CASCADE, and user_id references the user table through UserDao's public constants.
   */
  private static final String CREATE_USER_JOIN_TABLE = ""
      + "CREATE TABLE " + USER_JOIN_TABLE_NAME + " (\n"
      + "  " + JOIN_REACTION_ID + " TEXT,\n"
      + "  " + USER_JOIN_USER_ID + " TEXT,\n"
      + "  FOREIGN KEY(" + JOIN_REACTION_ID + ") REFERENCES "
      + TABLE_NAME + "(" + _ID + ") ON DELETE CASCADE,\n"
      + "  FOREIGN KEY(" + USER_JOIN_USER_ID + ") REFERENCES "
      + UserDao.TABLE_NAME + "(" + UserDao._ID + ")\n"
      + ");";

  private static final String DROP_USER_JOIN_TABLE = ""
      + "DROP TABLE IF EXISTS " + USER_JOIN_TABLE_NAME + ";";

  /**
   * The unique index on (reaction_id, user_id) makes CONFLICT_REPLACE in insertReaction overwrite
   * an existing pair instead of storing the same link twice.
   */
  private final String CREATE_UNIQUE_USER_INDEX = ""
      + "CREATE UNIQUE INDEX " + USER_JOIN_TABLE_NAME + "_"
      + "id_" + "tuple ON "
      + USER_JOIN_TABLE_NAME + "(" + JOIN_REACTION_ID + ", "
      + USER_JOIN_USER_ID + ");";

  private static final String DROP_UNIQUE_USER_INDEX = ""
      + "DROP INDEX IF EXISTS " + USER_JOIN_TABLE_NAME + "_"
      + "id_tuple;";

  /**
   * The tables are created before the index because the index names the join table.
   */
  @Override public void onCreate(SQLiteDatabase db) {
    db.execSQL(CREATE_TABLE);
    db.execSQL(CREATE_USER_JOIN_TABLE);
    db.execSQL(CREATE_UNIQUE_USER_INDEX);
  }

  /**
   * The join table is dropped along with its index, then onCreate rebuilds the schema from
   * scratch. The old and new version numbers are not consulted.
   */
  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL(DROP_TABLE);
    db.execSQL(DROP_USER_JOIN_TABLE);
    db.execSQL(DROP_UNIQUE_USER_INDEX);
    onCreate(db);
  }

  public void insertReaction(final BriteDatabase database, final Reaction reaction) {
    final UserDao userDao = DatabaseUtils.dao(UserDao.class);
    final ContentValues values = new ContentValues();
    values.put(_ID, reaction.id());
    values.put(MOMENT_ID, reaction.momentId());
    values.put(TYPE, reaction.type());
    values.put(TEXT, reaction.text());
    values.put(STICKER, JsonUtils.toJson(reaction.sticker()));
    values.put(MEDIA, JsonUtils.toJson(reaction.media()));
    values.put(PERMISSIONS, JsonUtils.toJson(reaction.permissions()));
    // A null createdAt stays null through the map step, so the column is written as NULL instead
    // of a formatted string.
    values.put(CREATED_AT, Optional.ofNullable(reaction.createdAt()).map(DateUtils::asISO8601String).orElse(null));
    // insert reports -1 on failure; any other value is the new row id, which is not used further.
    final long id = database.insert(TABLE_NAME, values, SQLiteDatabase.CONFLICT_REPLACE);
    if (id == -1) {
      throw new InsertionException();
    }
    final User user = reaction.user();
    if (user != null) {
      // The user row is written before the link so that the link's user_id points to a row that
      // exists.
      userDao.insertUser(database, user);
      // The same ContentValues is reused. Clearing it keeps the reaction's columns, such as _id
      // and text, out of the join-table insert, which has only two columns.
      values.clear();
      values.put(JOIN_REACTION_ID, reaction.id());
      values.put(USER_JOIN_USER_ID, user.id());
      final long joinId = database.insert(USER_JOIN_TABLE_NAME, values, SQLiteDatabase.CONFLICT_REPLACE);
      if (joinId == -1) {
        throw new InsertionException();
      }
    }
  }
}
