/*
 * Persists users into SQLite together with two link tables. user__family pairs a user with each
 * family member, with both ids pointing at user rows, and user__child pairs a user with each child
 * row kept by ChildDao. onCreate builds the three tables and then their unique indexes, and
 * onUpgrade drops all of them before calling onCreate again. insertUser writes the user row and
 * then walks the family and children lists, storing each related record first and its link row
 * second, so one call saves a whole graph of users and children.
 */
package com.renlabex.families.android.model.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite.BriteDatabase;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.User;
import com.renlabex.families.android.utility.DatabaseUtils;
import com.renlabex.families.android.utility.JsonUtils;

import java.util.List;

public final class UserDao extends Dao {

  /**
   * The table and column names are public because ReactionDao builds its foreign key to user._id
   * from them.
   */
  public static final String TABLE_NAME = "user";

  public static final String _ID = "_id";
  public static final String RENLABEX_ID = "renlabex_id";
  public static final String IMAGE_URL = "image_url";
  public static final String EMAIL = "email";
  public static final String FIRST_NAME = "first_name";
  public static final String LAST_NAME = "last_name";
  public static final String DISPLAY_NAME = "display_name";
  public static final String ACCOUNT_STATE = "account_state";
  public static final String PENDING_INVITATIONS = "pending_invitations";
  public static final String PERMISSIONS = "permissions";
  public static final String PURCHASES = "purchases";
  public static final String MUTUALLY_EXCLUSIVE_RECIPIENT = "mutually_exclusive_recipient";

  /**
   * _id is the primary key. pending_invitations, permissions and purchases hold JSON text produced
   * by JsonUtils.
   */
  private static final String CREATE_TABLE = ""
      + "CREATE TABLE " + TABLE_NAME + " (\n"
      + "  " + _ID + " TEXT NOT NULL PRIMARY KEY,\n"
      + "  " + RENLABEX_ID + " TEXT,\n"
      + "  " + IMAGE_URL + " TEXT,\n"
      + "  " + EMAIL + " TEXT,\n"
      + "  " + FIRST_NAME + " TEXT,\n"
      + "  " + LAST_NAME + " TEXT,\n"
      + "  " + DISPLAY_NAME + " TEXT,\n"
      + "  " + ACCOUNT_STATE + " TEXT,\n"
      + "  " + PENDING_INVITATIONS + " TEXT,\n"
      + "  " + PERMISSIONS + " TEXT,\n"
      + "  " + PURCHASES + " TEXT,\n"
      + "  " + MUTUALLY_EXCLUSIVE_RECIPIENT + " INTEGER\n"
      + ");";

  private static final String DROP_TABLE = ""
      + "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

  /**
   * In this link table, user_id holds the owning user and family_id holds the member. Both columns
   * reference user._id, and only the owner side cascades on delete.
   */
  public static final String USER_JOIN_TABLE_NAME = "user__family";
  public static final String JOIN_USER_ID = "user_id";
  public static final String USER_JOIN_USER_ID = "family_id";

  private static final String CREATE_USER_JOIN_TABLE = ""
      + "CREATE TABLE " + USER_JOIN_TABLE_NAME + " (\n"
      + "  " + JOIN_USER_ID + " TEXT,\n"
      + "  " + USER_JOIN_USER_ID + " TEXT,\n"
      + "  FOREIGN KEY(" + JOIN_USER_ID + ") REFERENCES "
      + TABLE_NAME + "(" + _ID + ") ON DELETE CASCADE,\n"
      + "  FOREIGN KEY(" + USER_JOIN_USER_ID + ") REFERENCES "
      + TABLE_NAME + "(" + _ID + ")\n"
      + ");";

  private static final String DROP_USER_JOIN_TABLE = ""
      + "DROP TABLE IF EXISTS " + USER_JOIN_TABLE_NAME + ";";

  /**
   * The child reference is written as the literal table name child, so it has to match the table
   * ChildDao creates.
   */
  public static final String CHILD_JOIN_TABLE_NAME = "user__child";
  public static final String CHILD_JOIN_CHILD_ID = "child_id";

  private static final String CREATE_CHILD_JOIN_TABLE = ""
      + "CREATE TABLE " + CHILD_JOIN_TABLE_NAME + " (\n"
      + "  " + JOIN_USER_ID + " TEXT,\n"
      + "  " + CHILD_JOIN_CHILD_ID + " TEXT,\n"
      + "  FOREIGN KEY(" + JOIN_USER_ID + ") REFERENCES "
      + TABLE_NAME + "(" + _ID + ") ON DELETE CASCADE,\n"
      + "  FOREIGN KEY(" + CHILD_JOIN_CHILD_ID + ") REFERENCES "
      + "child(" + _ID + ")\n"
      + ");";

  private static final String DROP_CHILD_JOIN_TABLE = ""
      + "DROP TABLE IF EXISTS " + CHILD_JOIN_TABLE_NAME + ";";

  /**
   * These unique indexes on each id pair let the CONFLICT_REPLACE inserts below overwrite a
   * repeated link instead of duplicating it. For example, saving user A with member B twice still
   * leaves one (A, B) row.
   */
  private final String CREATE_UNIQUE_USER_INDEX = ""
      + "CREATE UNIQUE INDEX " + USER_JOIN_TABLE_NAME + "_"
      + "id_" + "tuple ON "
      + USER_JOIN_TABLE_NAME + "(" + JOIN_USER_ID + ", "
      + USER_JOIN_USER_ID + ");";

  private static final String DROP_UNIQUE_USER_INDEX = ""
      + "DROP INDEX IF EXISTS " + USER_JOIN_TABLE_NAME + "_"
      + "id_tuple;";

  private final String CREATE_UNIQUE_CHILD_INDEX = ""
      + "CREATE UNIQUE INDEX " + CHILD_JOIN_TABLE_NAME + "_"
      + "id_" + "tuple ON "
      + CHILD_JOIN_TABLE_NAME + "(" + JOIN_USER_ID + ", "
      + CHILD_JOIN_CHILD_ID + ");";

  private static final String DROP_UNIQUE_CHILD_INDEX = ""
      + "DROP INDEX IF EXISTS " + CHILD_JOIN_TABLE_NAME + "_"
      + "id_tuple;";

  /**
   * The indexes are created after the tables they index.
   */
  @Override public void onCreate(SQLiteDatabase db) {
    db.execSQL(CREATE_TABLE);
    db.execSQL(CREATE_USER_JOIN_TABLE);
    db.execSQL(CREATE_CHILD_JOIN_TABLE);
    db.execSQL(CREATE_UNIQUE_USER_INDEX);
    db.execSQL(CREATE_UNIQUE_CHILD_INDEX);
  }

  /**
   * Every table and index is dropped and recreated regardless of oldVersion and newVersion, so
   * stored users and links are lost on upgrade.
   */
  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL(DROP_TABLE);
    db.execSQL(DROP_USER_JOIN_TABLE);
    db.execSQL(DROP_CHILD_JOIN_TABLE);
    db.execSQL(DROP_UNIQUE_USER_INDEX);
    db.execSQL(DROP_UNIQUE_CHILD_INDEX);
    onCreate(db);
  }

  public void insertUser(final BriteDatabase database, final User user) {
    // Fetched up front because the children loop hands each child to ChildDao.insertChild.
    final ChildDao childDao = DatabaseUtils.dao(ChildDao.class);
    final ContentValues values = new ContentValues();
    values.put(_ID, user.id());
    values.put(RENLABEX_ID, user.renlabexId());
    values.put(EMAIL, user.email());
    values.put(IMAGE_URL, user.imageUrl());
    values.put(FIRST_NAME, user.firstName());
    values.put(LAST_NAME, user.lastName());
    values.put(DISPLAY_NAME, user.displayName());
    values.put(ACCOUNT_STATE, user.accountState());
    values.put(PENDING_INVITATIONS, JsonUtils.toJson(user.pendingInvitations()));
    values.put(PERMISSIONS, JsonUtils.toJson(user.permissions()));
    values.put(PURCHASES, JsonUtils.toJson(user.purchases()));
    values.put(MUTUALLY_EXCLUSIVE_RECIPIENT, user.mutuallyExclusiveRecipient());
    // CONFLICT_REPLACE on the _id primary key turns a repeated save of the same user into an
    // overwrite of that row.
    final long id = database.insert(TABLE_NAME, values, SQLiteDatabase.CONFLICT_REPLACE);
    if (id == -1) {
      throw new InsertionException();
    }
    // A null family or children list is skipped entirely; an empty list writes no link rows.
    final List<User> family = user.family();
    if (family != null) {
      for (final User member : family) {
        // Each member is saved through this same method, so its own family and children are stored
        // before the link row. For user A whose family is [B], the order is row A, then row B with
        // B's relations, then link (A, B).
        insertUser(database, member);
        // Clearing drops the user columns left from the previous insert, so only the two link
        // columns are sent.
        values.clear();
        values.put(JOIN_USER_ID, user.id());
        values.put(USER_JOIN_USER_ID, member.id());
        final long joinId = database.insert(USER_JOIN_TABLE_NAME, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (joinId == -1) {
          throw new InsertionException();
        }
      }
    }
    final List<Child> children = user.children();
    if (children != null) {
      for (final Child child : children) {
        // The child row is written before its link so that child_id names an existing row.
        childDao.insertChild(database, child);
        values.clear();
        values.put(JOIN_USER_ID, user.id());
        values.put(CHILD_JOIN_CHILD_ID, child.id());
        final long joinId =
            database.insert(CHILD_JOIN_TABLE_NAME, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (joinId == -1) {
          throw new InsertionException();
        }
      }
    }
  }
}
