/*
 * Defines the SQLite table for children and writes a Child entity into it. onCreate and onUpgrade,
 * called through the Dao contract, create the table or rebuild it. insertChild maps each entity
 * accessor to a column, serializing the three id lists to JSON text, and inserts through a
 * BriteDatabase with replace-on-conflict. A failed insert surfaces as Dao.InsertionException.
 */
package com.renlabex.families.android.model.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite.BriteDatabase;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.utility.JsonUtils;

public final class ChildDao extends Dao {

    /**
     * Column name constants are public so that code which queries the table can refer to the same
     * names.
     */
    public static final String TABLE_NAME = "child";

    public static final String _ID = "_id";
    public static final String RENLABEX_ID = "renlabex_id";
    public static final String IMAGE_URL = "image_url";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String DISPLAY_NAME = "display_name";
    public static final String BIRTHDAY = "birthday";
    public static final String GENDER = "gender";
    public static final String IS_ADMIN = "is_admin";
    public static final String RENLABEX_CHILD = "renlabex_child";
    public static final String CONSENTED = "consented";
    public static final String FAMILY_IDS = "family_ids";
    public static final String ADMIN_FAMILY_IDS = "admin_family_ids";
    public static final String CENTRE_IDS = "centre_ids";

    /**
     * _id is the only NOT NULL column and the primary key; flags are INTEGER columns and the id
     * lists are TEXT holding JSON.
     */
    private static final String CREATE_TABLE = "" +
            "CREATE TABLE " + TABLE_NAME + " (\n" +
            "  " + _ID + " TEXT NOT NULL PRIMARY KEY,\n" +
            "  " + RENLABEX_ID + " TEXT,\n" +
            "  " + IMAGE_URL + " TEXT,\n" +
            "  " + FIRST_NAME + " TEXT,\n" +
            "  " + LAST_NAME + " TEXT,\n" +
            "  " + DISPLAY_NAME + " TEXT,\n" +
            "  " + BIRTHDAY + " TEXT,\n" +
            "  " + GENDER + " TEXT,\n" +
            "  " + IS_ADMIN + " INTEGER,\n" +
            "  " + RENLABEX_CHILD + " INTEGER,\n" +
            "  " + CONSENTED + " INTEGER,\n" +
            "  " + FAMILY_IDS + " TEXT,\n" +
            "  " + ADMIN_FAMILY_IDS + " TEXT,\n" +
            "  " + CENTRE_IDS + " TEXT\n" +
            ");";

    private static final String DROP_TABLE = "" +
            "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Every version change drops the table and recreates it empty, so all stored children are lost
     * and must be inserted again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_TABLE);
        onCreate(db);
    }

    /**
     * Inserting a child whose id already exists replaces the whole stored row because of
     * CONFLICT_REPLACE, so repeated inserts act as upserts.
     */
    public void insertChild(BriteDatabase db, Child child) {
        ContentValues values = new ContentValues();

        values.put(_ID, child.id());
        values.put(RENLABEX_ID, child.renlabexId());
        values.put(IMAGE_URL, child.imageUrl());
        values.put(FIRST_NAME, child.firstName());
        values.put(LAST_NAME, child.lastName());
        values.put(DISPLAY_NAME, child.displayName());
        values.put(BIRTHDAY, child.birthday());
        values.put(GENDER, child.gender());
        // The three flag values go into INTEGER columns; Dao.getBoolean reads any nonzero value
        // back as true.
        values.put(IS_ADMIN, child.isAdmin());
        values.put(RENLABEX_CHILD, child.renlabexChild());
        values.put(CONSENTED, child.consented());
        // Each list is stored as a single JSON string, so reading it back requires parsing that
        // JSON.
        values.put(FAMILY_IDS, JsonUtils.toJson(child.familyIds()));
        values.put(ADMIN_FAMILY_IDS, JsonUtils.toJson(child.adminFamilyIds()));
        values.put(CENTRE_IDS, JsonUtils.toJson(child.centreIds()));

        long id = db.insert(TABLE_NAME, values, SQLiteDatabase.CONFLICT_REPLACE);

        // insert returns -1 on failure, which becomes an unchecked exception the caller must
        // handle.
        if (id == -1) throw new InsertionException();
    }

}
