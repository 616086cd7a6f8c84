/*
 * Stores moments in SQLite through SqlBrite and reads them back as reactive lists. A moment row
 * holds scalar fields plus JSON text for media, permissions, likes, prompted responses and
 * learning tags. Its user, children, recipients and reactions go to four join tables keyed by
 * moment_id, each with a unique (moment_id, other id) index. The attached and education_activity
 * columns split rows into a regular feed and an education feed: the set methods replace one feed,
 * the append methods add to it, and the observables read only attached rows of the requested feed.
 * Row writes go through insertMoment, which every public writer calls inside one BriteDatabase
 * transaction, so a failed insert rolls back everything that call wrote.
 */
package com.renlabex.families.android.model.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.reflect.TypeToken;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.Likes;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.entity.MomentChangeInfo;
import com.renlabex.families.android.model.entity.MomentPermissions;
import com.renlabex.families.android.model.entity.PromptedResponses;
import com.renlabex.families.android.model.entity.Reaction;
import com.renlabex.families.android.model.entity.User;
import com.renlabex.families.android.utility.DatabaseUtils;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.utility.Optional;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Data access object for moments and their user, child, recipient and reaction join tables.
 */
public final class MomentDao extends Dao {

    /*
     * Join tables
     */

    private static final String RECIPIENT_JOIN_TABLE_NAME = "moment__recipient";
    /**
     * Each join table pairs a moment_id with one related id. The moment side cascades on delete,
     * while the other side only references the user, child or reaction table.
     */
    private static final String CHILD_JOIN_TABLE_NAME = "moment__child";
    private static final String REACTION_JOIN_TABLE_NAME = "moment__reaction";
    private static final String USER_JOIN_TABLE_NAME = "moment__user";

    /**
     * Column of moment__child that holds the linked child's _id. The child table's foreign key
     * references it.
     */
    private static final String CHILD_JOIN_USER_ID = "child_id";
    private static final String REACTION_JOIN_REACTION_ID = "reaction_id";
    private static final String USER_JOIN_USER_ID = "user_id";
    /**
     * Has the same column name as USER_JOIN_USER_ID, but it lives in the recipient join table, so
     * the two never appear in one statement.
     */
    private static final String RECIPIENT_JOIN_USER_ID = "user_id";
    /**
     * Shared by all four join tables as their reference to moment._id.
     */
    private static final String JOIN_MOMENT_ID = "moment_id";

    /*
     * Columns
     */

    private static final String DATE = "date";

    /**
     * CREATED_AT, UPDATED_AT and DATE receive ISO-8601 text from DateUtils, so ORDER BY and
     * String.compareTo compare that text rather than native date values.
     */
    private static final String CREATED_AT = "created_at";

    private static final String UPDATED_AT = "updated_at";

    /**
     * Boolean flags from the Moment are written into INTEGER columns, and momentsObservable does
     * not read them back.
     */
    private static final String SHARED_INCLUSIVE = "shared_inclusive";

    private static final String SHARED_WITH_RENLABEX = "shared_with_renlabex";

    private static final String EDUCATION_ACTIVITY = "education_activity";

    /**
     * U_ID, U_IMAGE_URL and U_DISPLAY_NAME are the aliases SELECT_MOMENTS_LIST gives the joined
     * user columns, so they don't clash with the moment's own _id.
     */
    private static final String U_IMAGE_URL = "u_image_url";

    private static final String U_DISPLAY_NAME = "u_display_name";

    private static final String U_ID = "u_id";

    /**
     * LEARNING_TAGS, MEDIA, PERMISSIONS, LIKES and PROMPTED_RESPONSES hold JSON text produced by
     * JsonUtils.toJson.
     */
    private static final String LEARNING_TAGS = "learning_tags";

    /**
     * These counts are stored on the row. updateMomentWithChange overwrites REACTIONS_COUNT with
     * the value in the change and does not count the reaction join table.
     */
    private static final String REACTIONS_COUNT = "reactions_count";

    private static final String MEDIA_COUNT = "media_count";

    private static final String MEDIA = "media";

    private static final String _ID = "_id";

    private static final String IS_EDUCATION = "is_education";

    private static final String PERMISSIONS = "permissions";

    private static final String LIKES = "likes";

    private static final String PROMPTED_RESPONSES = "prompted_responses";

    private static final String TITLE = "title";

    private static final String CONTENT = "content";

    private static final String DETAIL_HTML = "detail_html";

    private static final String PERMISSION_LABEL = "permission_label";

    private static final String TYPE = "type";

    /**
     * A value of 1 places a row in a feed. The column defaults to 0, and both observables filter
     * on ATTACHED = 1.
     */
    private static final String ATTACHED = "attached";

    private static final String TABLE_NAME = "moment";

    /*
     * Indexes
     */

    private static final String CREATE_ACCESS_INDEX = "CREATE INDEX "
            + TABLE_NAME + "__access_tuple ON " + TABLE_NAME + "(" + ATTACHED + ", "
            + EDUCATION_ACTIVITY + ");";

    /**
     * In SQLite, dropping a table already removes its indexes, so IF EXISTS keeps these statements
     * from failing when onUpgrade runs them after the DROP TABLE calls.
     */
    private static final String DROP_ACCESS_INDEX = "DROP INDEX IF EXISTS "
            + TABLE_NAME + "__access_tuple";

    /**
     * Because every join insert uses CONFLICT_REPLACE, this unique pair makes re-linking the same
     * user to the same moment replace the old row instead of adding a second one.
     */
    private static final String CREATE_UNIQUE_USER_INDEX =
            "CREATE UNIQUE INDEX " + TABLE_NAME + "__"
                    + USER_JOIN_USER_ID + "_tuple ON " + USER_JOIN_TABLE_NAME + "("
                    + JOIN_MOMENT_ID + ", " + USER_JOIN_USER_ID + ");";

    private static final String DROP_UNIQUE_USER_INDEX =
            "DROP INDEX IF EXISTS " + TABLE_NAME + "__" + USER_JOIN_USER_ID + "_tuple;";

    /**
     * Applies the same uniqueness rule to (moment_id, child_id) pairs in moment__child.
     */
    private static final String CREATE_UNIQUE_CHILD_INDEX =
            "CREATE UNIQUE INDEX " + TABLE_NAME + "__"
                    + CHILD_JOIN_USER_ID + "_tuple ON " + CHILD_JOIN_TABLE_NAME + "("
                    + JOIN_MOMENT_ID + ", " + CHILD_JOIN_USER_ID + ");";

    private static final String DROP_UNIQUE_CHILD_INDEX =
            "DROP INDEX IF EXISTS " + TABLE_NAME + "__" + CHILD_JOIN_USER_ID + "_tuple;";

    private static final String CREATE_UNIQUE_RECIPIENT_INDEX =
            "CREATE UNIQUE INDEX " + TABLE_NAME + "__recipient_id_tuple ON " + RECIPIENT_JOIN_TABLE_NAME + "("
                    + JOIN_MOMENT_ID + ", " + RECIPIENT_JOIN_USER_ID + ");";

    private static final String DROP_UNIQUE_RECIPIENT_INDEX =
            "DROP INDEX IF EXISTS " + TABLE_NAME + "__recipient_id_tuple;";

    /**
     * Applies the same uniqueness rule to (moment_id, reaction_id), which updateMomentWithChange
     * and insertMoment rely on when they re-link a reaction.
     */
    private static final String CREATE_UNIQUE_REACTION_INDEX =
            "CREATE UNIQUE INDEX " + TABLE_NAME + "__"
                    + REACTION_JOIN_REACTION_ID + "_tuple ON " + REACTION_JOIN_TABLE_NAME + "("
                    + JOIN_MOMENT_ID + ", " + REACTION_JOIN_REACTION_ID + ");";

    private static final String DROP_UNIQUE_REACTION_INDEX =
            "DROP INDEX IF EXISTS " + TABLE_NAME + "__" + REACTION_JOIN_REACTION_ID + "_tuple;";

    /*
     * Queries
     */

    private static final String SELECT_MOMENTS_LIST =

            "SELECT " + TABLE_NAME + ".*, u." + _ID + " as " + U_ID + ", u.image_url"
                    + " as " + U_IMAGE_URL + ", u.display_name as " + U_DISPLAY_NAME
                    + "\n" +
                    "FROM " + TABLE_NAME + "\n" +
                    "LEFT JOIN " + USER_JOIN_TABLE_NAME + " as mu" + "\n" +
                    "  ON " + TABLE_NAME + "." + _ID + " = mu." + JOIN_MOMENT_ID + "\n" +
                    "LEFT JOIN user as u" + "\n" +
                    "  ON mu." + USER_JOIN_USER_ID + " = u._id" + "\n" +
                    "WHERE " + ATTACHED + " = 1 AND " + EDUCATION_ACTIVITY + " = ?\n";

    /**
     * Join tables have no primary key, so their uniqueness comes only from the indexes that
     * onCreate builds after the tables.
     */
    private static final String SQL_CREATE_RECIPIENT_JOIN =
            "CREATE TABLE " + RECIPIENT_JOIN_TABLE_NAME + " (" + "\n" +
                    "  " + JOIN_MOMENT_ID + " TEXT," + "\n" +
                    "  " + RECIPIENT_JOIN_USER_ID + " TEXT," + "\n" +
                    "  FOREIGN KEY(" + JOIN_MOMENT_ID + ") REFERENCES " + TABLE_NAME + "("
                    + _ID + ") ON DELETE CASCADE," + "\n" +
                    "  FOREIGN KEY(" + RECIPIENT_JOIN_USER_ID + ") REFERENCES "
                    + "user(" + _ID + ")\n" +
                    ");";

    private static final String SQL_CREATE_CHILD_JOIN =
            "CREATE TABLE " + CHILD_JOIN_TABLE_NAME + " (" + "\n" +
                    "  " + JOIN_MOMENT_ID + " TEXT," + "\n" +
                    "  " + CHILD_JOIN_USER_ID + " TEXT," + "\n" +
                    "  FOREIGN KEY(" + JOIN_MOMENT_ID + ") REFERENCES " + TABLE_NAME + "("
                    + _ID + ") ON DELETE CASCADE," + "\n" +
                    "  FOREIGN KEY(" + CHILD_JOIN_USER_ID + ") REFERENCES "
                    + "child(" + _ID + ")\n" +
                    ");";

    private static final String SQL_CREATE_REACTION_JOIN =
            "CREATE TABLE " + REACTION_JOIN_TABLE_NAME + " (" + "\n" +
                    "  " + JOIN_MOMENT_ID + " TEXT," + "\n" +
                    "  " + REACTION_JOIN_REACTION_ID + " TEXT," + "\n" +
                    "  FOREIGN KEY(" + JOIN_MOMENT_ID + ") REFERENCES " + TABLE_NAME + "("
                    + _ID + ") ON DELETE CASCADE," + "\n" +
                    "  FOREIGN KEY(" + REACTION_JOIN_REACTION_ID + ") REFERENCES "
                    + "reaction(" + _ID + ")" + "\n" +
                    ");";

    private static final String SQL_CREATE_USER_JOIN =
            "CREATE TABLE " + USER_JOIN_TABLE_NAME + " (" + "\n" +
                    "  " + JOIN_MOMENT_ID + " TEXT," + "\n" +
                    "  " + USER_JOIN_USER_ID + " TEXT," + "\n" +
                    "  FOREIGN KEY(" + JOIN_MOMENT_ID + ") REFERENCES " + TABLE_NAME + "("
                    + _ID + ") ON DELETE CASCADE," + "\n" +
                    "  FOREIGN KEY(" + USER_JOIN_USER_ID + ") REFERENCES user("
                    + _ID + ")" + "\n" +
                    ");";

    /**
     * The TEXT _id is the only key, so a moment is stored once no matter which feed it is attached
     * to.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (\n" +

                    "  " + _ID + " TEXT NOT NULL PRIMARY KEY,\n" +
                    "  " + LEARNING_TAGS + " TEXT,\n" +
                    "  " + REACTIONS_COUNT + " INTEGER,\n" +
                    "  " + MEDIA_COUNT + " INTEGER,\n" +
                    "  " + MEDIA + " TEXT,\n" +
                    "  " + SHARED_INCLUSIVE + " INTEGER,\n" +
                    "  " + SHARED_WITH_RENLABEX + " INTEGER,\n" +
                    "  " + IS_EDUCATION + " INTEGER,\n" +
                    "  " + PERMISSIONS + " TEXT,\n" +
                    "  " + LIKES + " TEXT,\n" +
                    "  " + PROMPTED_RESPONSES + " TEXT,\n" +
                    "  " + TITLE + " TEXT,\n" +
                    "  " + CONTENT + " TEXT,\n" +
                    "  " + DETAIL_HTML + " TEXT,\n" +
                    "  " + PERMISSION_LABEL + " TEXT,\n" +
                    "  " + TYPE + " TEXT,\n" +
                    "  " + DATE + " DATETIME,\n" +
                    "  " + ATTACHED + " INTEGER DEFAULT 0,\n" +
                    "  " + EDUCATION_ACTIVITY + " INTEGER,\n" +
                    "  " + CREATED_AT + " DATETIME,\n" +
                    "  " + UPDATED_AT + " DATETIME\n" +
                    ");";

    /**
     * Creates the moment table before the join tables whose foreign keys reference it. The indexes
     * come last because each one needs its table to exist.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {

        // Moment table
        database.execSQL(CREATE_TABLE);

        // All join tables
        database.execSQL(SQL_CREATE_USER_JOIN);
        database.execSQL(SQL_CREATE_CHILD_JOIN);
        database.execSQL(SQL_CREATE_RECIPIENT_JOIN);
        database.execSQL(SQL_CREATE_REACTION_JOIN);

        // Model table indexes
        database.execSQL(CREATE_ACCESS_INDEX);

        // Join table indexes
        database.execSQL(CREATE_UNIQUE_USER_INDEX);
        database.execSQL(CREATE_UNIQUE_CHILD_INDEX);
        database.execSQL(CREATE_UNIQUE_RECIPIENT_INDEX);
        database.execSQL(CREATE_UNIQUE_REACTION_INDEX);
    }

    /**
     * Ignores both version numbers. Every upgrade drops the moment and join tables and rebuilds
     * them through onCreate, which discards all cached moments.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // Moment table
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME + ";");

        // All join tables
        database.execSQL("DROP TABLE IF EXISTS " + USER_JOIN_TABLE_NAME + ";");
        database.execSQL("DROP TABLE IF EXISTS " + CHILD_JOIN_TABLE_NAME + ";");
        database.execSQL("DROP TABLE IF EXISTS " + RECIPIENT_JOIN_TABLE_NAME + ";");
        database.execSQL("DROP TABLE IF EXISTS " + REACTION_JOIN_TABLE_NAME + ";");

        // Model table indexes
        database.execSQL(DROP_ACCESS_INDEX);

        // Join table indexes
        database.execSQL(DROP_UNIQUE_USER_INDEX);
        database.execSQL(DROP_UNIQUE_CHILD_INDEX);
        database.execSQL(DROP_UNIQUE_RECIPIENT_INDEX);
        database.execSQL(DROP_UNIQUE_REACTION_INDEX);

        onCreate(database);
    }

    /**
     * Picks the sort column by feed: the education feed sorts by updated_at and the regular feed
     * by date, both newest first. The same flag binds the education_activity placeholder as "1" or
     * "0".
     */
    public Observable<List<Moment>> momentsObservable(boolean educationAccess) {

        String momentsPagingSQL = SELECT_MOMENTS_LIST
                .concat(educationAccess ? "ORDER BY "
                        + TABLE_NAME + "." + UPDATED_AT + " DESC;" : "ORDER BY "
                        + TABLE_NAME + "." + DATE + " DESC;");

        // createQuery watches only the moment table. SqlBrite re-runs the query after writes to
        // that table made through BriteDatabase, but not after writes that touch only the user or
        // join tables.
        return DatabaseUtils.db().createQuery(TABLE_NAME, momentsPagingSQL, educationAccess ? "1" : "0")
                .map(SqlBrite.Query::run)
                .map(cursor -> {
                    // The finally block closes the cursor even when a JSON column fails to parse.
                    try {
                        // getCount is used only as the list's starting capacity.
                        List<Moment> moments = new ArrayList<>(cursor.getCount());

                        while (cursor.moveToNext()) {
                            String momentId = getString(cursor, _ID);

                            // The user comes from a LEFT JOIN, so a moment with no moment__user
                            // row still appears, with a User whose id, image and name are null.
                            // Each JSON column maps to null when its text is NULL. Otherwise it is
                            // parsed into its type, and the generic List<Media> needs a TypeToken.
                            Moment.Builder momentBuilder = Moment.builder()
                                    .setId(momentId)
                                    .setUser(User.builder()
                                            .setId(getString(cursor, U_ID))
                                            .setImageUrl(getString(cursor, U_IMAGE_URL))
                                            .setDisplayName(getString(cursor, U_DISPLAY_NAME))
                                            .build())
                                    .setReactionsCount(getInt(cursor, REACTIONS_COUNT))
                                    .setMediaCount(getInt(cursor, MEDIA_COUNT))
                                    .setMedia(Optional.ofNullable(getString(cursor, MEDIA))
                                            .map(json -> JsonUtils.<List<Media>>fromJson(json,
                                                    new TypeToken<List<Media>>() {
                                                    }.getType()))
                                            .orElse(null))
                                    .setContent(getString(cursor, CONTENT))
                                    .setPermissionLabel(getString(cursor, PERMISSION_LABEL))
                                    .setTitle(getString(cursor, TITLE))
                                    .setDetailHtml(getString(cursor, DETAIL_HTML))
                                    .setType(getString(cursor, TYPE))
                                    .setDate(getDate(cursor, DATE))
                                    .setCreatedAt(getDate(cursor, CREATED_AT))
                                    .setPermissions(Optional.ofNullable(getString(cursor, PERMISSIONS))
                                            .map(json -> JsonUtils
                                                    .fromJson(json, MomentPermissions.class))
                                            .orElse(null))
                                    .setLikes(Optional.ofNullable(getString(cursor, LIKES))
                                            .map(json -> JsonUtils.fromJson(json, Likes.class))
                                            .orElse(null))
                                    .setPromptedResponses(Optional.ofNullable(getString(cursor, PROMPTED_RESPONSES))
                                            .map(json -> JsonUtils.fromJson(json, PromptedResponses.class))
                                            .orElse(null));

                            // Only the fields read above are set. Children, recipients, reactions,
                            // learning tags and the shared flags are not read into list rows.
                            moments.add(momentBuilder.build());
                        }

                        return moments;
                    } finally {
                        cursor.close();
                    }
                });
    }

    public Observable<String> oldestMomentIdObservable(boolean educationAccess) {

        // The education branch returns every matching row ordered by updated_at, so the loop below
        // can break ties on created_at. The regular branch uses LIMIT 1 and returns only the row
        // with the earliest date.
        String oldestMomentSQL = educationAccess ?

                "SELECT " + TABLE_NAME + "." + _ID + ", " + TABLE_NAME + "." + CREATED_AT + ", "
                        + TABLE_NAME + "." + UPDATED_AT + " \n" +
                        "FROM " + TABLE_NAME + "\n" +
                        "WHERE " + ATTACHED + " = 1 AND " + EDUCATION_ACTIVITY + " = 1\n" +
                        "ORDER BY " + TABLE_NAME + "." + UPDATED_AT + " ASC;" :

                "SELECT " + TABLE_NAME + "." + _ID + ", " + TABLE_NAME + "." + CREATED_AT + ", "
                        + TABLE_NAME + "." + UPDATED_AT + " \n" +
                        "FROM " + TABLE_NAME + "\n" +
                        "WHERE " + ATTACHED + " = 1 AND " + EDUCATION_ACTIVITY + " = 0\n" +
                        "ORDER BY " + TABLE_NAME + "." + DATE + " ASC LIMIT 1;";

        // Passes no selection arguments, because the education flag is written straight into the
        // SQL text.
        return DatabaseUtils.db().createQuery(TABLE_NAME, oldestMomentSQL)
                .map(SqlBrite.Query::run)
                .map(cursor -> {
                    try {
                        String oldestMomentId = null;
                        // oldestMomentId stays null until a row has been read, so the first row
                        // always starts the group.
                        String updatedAt = null;
                        String oldestCreatedAt = null;

                        // Within the first group of rows sharing an updated_at value,
                        // keep the one with the smallest created_at.
                        while (cursor.moveToNext()) {
                            String momentId = getString(cursor, _ID);
                            String createdAt = getString(cursor, CREATED_AT);
                            String moment_updatedAt = getString(cursor, UPDATED_AT);

                            // Take rows A (updated 09:00, created 10:00), B (09:00, 08:00) and C
                            // (10:00, 07:00). A is taken first, B replaces it for its earlier
                            // created_at, and C's different updated_at returns B before C is
                            // considered.
                            if (oldestMomentId != null && compareNullable(updatedAt, moment_updatedAt) != 0) {
                                return oldestMomentId;
                            }

                            // On a created_at tie the row read first is kept, since only a
                            // strictly smaller value replaces the current pick.
                            if (oldestMomentId != null && compareNullable(createdAt, oldestCreatedAt) >= 0) {
                                continue;
                            }

                            // Reached for the first row and for any earlier created_at within the
                            // first group. Later replacements share the group's updated_at, so
                            // reassigning it changes nothing.
                            oldestMomentId = momentId;
                            oldestCreatedAt = createdAt;
                            updatedAt = moment_updatedAt;
                        }

                        // Returned when the rows end inside the first group, which always happens
                        // for the single-row regular query. With no rows at all, the result is
                        // null.
                        return oldestMomentId;
                    } finally {
                        cursor.close();
                    }
                });
    }

    /**
     * Compares two ISO-8601 strings, placing null first as SQLite does in ascending order.
     */
    private static int compareNullable(String a, String b) {
        // A null sorts before any string and two nulls compare equal, so rows with a null
        // timestamp form one group.
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        // Uses plain string order, which follows time order only while both strings share the same
        // ISO-8601 layout.
        return a.compareTo(b);
    }

    /**
     * Replaces the regular feed in one transaction: attached non-education rows are deleted, then
     * the list is inserted as attached and non-education. SqlBrite notifies observers when the
     * transaction ends, so they see the old list or the new one, never a half-written one.
     */
    public void setMoments(List<Moment> moments) {

        BriteDatabase db = DatabaseUtils.db();

        BriteDatabase.Transaction transaction = db.newTransaction();

        try {
            // Loose rows (attached 0) and education rows survive this delete. Join rows of the
            // deleted moments go through ON DELETE CASCADE when SQLite foreign keys are enabled.
            db.delete(TABLE_NAME, ATTACHED + " = ? AND " + EDUCATION_ACTIVITY + " = ?", "1", "0");

            for (Moment moment : moments) {
                // If an id is already stored in the education feed, CONFLICT_REPLACE overwrites
                // that row and moves it to this feed.
                insertMoment(db, moment, true, false, false);
            }

            transaction.markSuccessful();
        } finally {
            // Calling end() without markSuccessful rolls the transaction back, so an
            // InsertionException from any moment also undoes the delete.
            transaction.end();
        }
    }

    /**
     * Adds a page to the regular feed without deleting anything. A stored moment with the same id
     * is overwritten.
     */
    public void appendMoments(List<Moment> moments) {

        BriteDatabase db = DatabaseUtils.db();

        BriteDatabase.Transaction transaction = db.newTransaction();

        try {
            for (Moment moment : moments) {
                insertMoment(db, moment, true, false, false);
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Education counterpart of setMoments. It deletes attached education rows and inserts the list
     * with education_activity set to true.
     */
    public void setEducationMoments(List<Moment> moments) {

        BriteDatabase db = DatabaseUtils.db();

        BriteDatabase.Transaction transaction = db.newTransaction();

        try {
            db.delete(TABLE_NAME, ATTACHED + " = ? AND " + EDUCATION_ACTIVITY + " = ?", "1", "1");

            for (Moment moment : moments) {
                insertMoment(db, moment, true, true, false);
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Adds to the education feed without deleting anything. A stored row with the same id is
     * overwritten.
     */
    public void appendEducationMoments(List<Moment> moments) {

        BriteDatabase db = DatabaseUtils.db();

        BriteDatabase.Transaction transaction = db.newTransaction();

        try {
            for (Moment moment : moments) {
                insertMoment(db, moment, true, true, false);
            }

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Refreshes a moment that is already stored. If no row has its id, insertMoment returns before
     * writing anything, so this method never creates a moment.
     */
    public void updateLooseMoment(Moment moment) {

        BriteDatabase db = DatabaseUtils.db();

        BriteDatabase.Transaction transaction = db.newTransaction();

        try {

            // Just update
            insertMoment(db, moment, null, null, true);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Applies a like or reaction change to one stored moment in a single transaction. An
     * InsertionException from the created reaction also rolls back the count update and the
     * deletion.
     */
    public void updateMomentWithChange(MomentChangeInfo change) {
        BriteDatabase db = DatabaseUtils.db();

        BriteDatabase.Transaction transaction = db.newTransaction();

        try {
            // Update the likes and reaction count on the moment row
            ContentValues values = DatabaseUtils.contentValues(false)
                    .put(LIKES, change.likes()
                            .map(JsonUtils::toJson)
                            .orElse(null))
                    .put(REACTIONS_COUNT, change.reactionsCount()
                            .orElse(null))
                    .build();

            // Matches on the story descriptor's id. If no moment row has that id, no rows change
            // and no error is raised.
            db.update(MomentDao.TABLE_NAME, values, _ID + " = ?", change.storyDescriptor().id());

            // Delete deleted reaction if present
            change.deletedReaction()
                    .ifPresent(reaction ->
                            db.delete(REACTION_JOIN_TABLE_NAME, REACTION_JOIN_REACTION_ID + " = ?", reaction.id()));

            // The deleted reaction above is removed by reaction_id alone, from every moment's join
            // rows, and this method does not delete it from the reaction table. The created
            // reaction is linked only after that removal.
            change.createdReaction()
                    .ifPresent(reaction -> {
                        ContentValues reactionValues = new ContentValues(2);
                        reactionValues.put(JOIN_MOMENT_ID, change.storyDescriptor().id());

                        // Stores the reaction first, so the join row below references a reaction
                        // that is already written.
                        DatabaseUtils.dao(ReactionDao.class).insertReaction(db, reaction);

                        reactionValues.put(REACTION_JOIN_REACTION_ID, reaction.id());

                        long insert_result =
                                db.insert(REACTION_JOIN_TABLE_NAME, reactionValues,
                                        SQLiteDatabase.CONFLICT_REPLACE);

                        // The exception escapes the ifPresent lambda and skips markSuccessful,
                        // which rolls back the whole change.
                        if (insert_result == -1) {
                            throw new InsertionException();
                        }
                    });

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Stores one newly created moment in the regular feed without clearing it, with the same
     * effect as appendMoments for a single moment.
     */
    public void insertCreatedMoment(Moment moment) {

        BriteDatabase db = DatabaseUtils.db();

        BriteDatabase.Transaction transaction = db.newTransaction();

        try {
            insertMoment(db, moment, true, false, false);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    public void deleteMoment(String momentId) {

        BriteDatabase db = DatabaseUtils.db();

        BriteDatabase.Transaction transaction = db.newTransaction();

        try {
            // Deletes the row whatever feed it is in, loose rows included. Its join rows follow by
            // cascade only when foreign keys are enforced.
            db.delete(TABLE_NAME, _ID + " = ?", momentId);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Writes one moment row plus its join rows with the caller's BriteDatabase and opens no
     * transaction, so callers wrap it to let a failed join insert roll back the row. attached and
     * educationActivity fill the feed columns. update switches from insert-or-replace to updating
     * an existing row.
     */
    public void insertMoment(BriteDatabase db, Moment moment, Boolean attached,
                              Boolean educationActivity, boolean update) {

        // Each related user, child or reaction row is written through its own DAO before the join
        // row that points at it.
        UserDao userDao = DatabaseUtils.dao(UserDao.class);
        ChildDao childDao = DatabaseUtils.dao(ChildDao.class);
        ReactionDao reactionDao = DatabaseUtils.dao(ReactionDao.class);

        // Dates become ISO-8601 text only when present, so a missing date is stored as NULL
        // instead of being passed to DateUtils.
        ContentValues values = DatabaseUtils.contentValues(false)
                .put(_ID, moment.id())
                .put(LEARNING_TAGS, JsonUtils.toJson(moment.learningTags()))
                .put(REACTIONS_COUNT, moment.reactionsCount())
                .put(MEDIA_COUNT, moment.mediaCount())
                .put(MEDIA, JsonUtils.toJson(moment.media()))
                .put(SHARED_INCLUSIVE, moment.sharedInclusive())
                .put(SHARED_WITH_RENLABEX, moment.sharedWithRenlabex())
                .put(IS_EDUCATION, moment.isEducation())
                .put(PERMISSIONS, JsonUtils.toJson(moment.permissions()))
                .put(LIKES, JsonUtils.toJson(moment.likes()))
                .put(PROMPTED_RESPONSES, JsonUtils.toJson(moment.promptedResponses()))
                .put(TITLE, moment.title())
                .put(CONTENT, moment.content())
                .put(DETAIL_HTML, moment.detailHtml())
                .put(PERMISSION_LABEL, moment.permissionLabel())
                .put(TYPE, moment.type())
                .put(DATE, Optional.ofNullable(moment.date())
                        .map(DateUtils::asISO8601String)
                        .orElse(null))
                .put(ATTACHED, attached)
                .put(EDUCATION_ACTIVITY, educationActivity)
                .put(CREATED_AT, Optional.ofNullable(moment.createdAt())
                        .map(DateUtils::asISO8601String)
                        .orElse(null))
                .put(UPDATED_AT, Optional.ofNullable(moment.updatedAt())
                        .map(DateUtils::asISO8601String)
                        .orElse(null))
                .build();

        long insert_result;

        if (!update) {
            // CONFLICT_REPLACE turns a repeated id into a replacement of the existing row, and a
            // result of -1 means the insert failed.
            insert_result = db.insert(TABLE_NAME, values, SQLiteDatabase.CONFLICT_REPLACE);

            if (insert_result == -1) {
                throw new InsertionException();
            }
        } else {
            // Updates by id only. An affected count of zero means the moment is not stored, and
            // returning here skips every join write for it.
            int affectedCount =
                    db.update(TABLE_NAME, values, SQLiteDatabase.CONFLICT_REPLACE,
                            _ID + " = ?", moment.id());

            if (affectedCount == 0) {
                return;
            }
        }

        // A null user adds no link. An existing link for the same pair is replaced through the
        // unique index.
        User user = moment.user();
        if (user != null) {
            userDao.insertUser(db, user);

            ContentValues userValues = new ContentValues(2);
            userValues.put(JOIN_MOMENT_ID, moment.id());
            userValues.put(USER_JOIN_USER_ID, user.id());

            insert_result =
                    db.insert(USER_JOIN_TABLE_NAME, userValues, SQLiteDatabase.CONFLICT_REPLACE);

            if (insert_result == -1) {
                throw new InsertionException();
            }
        }

        // Null and empty lists both add nothing. Links already stored for this moment are kept,
        // since nothing in this method deletes join rows.
        List<Child> children = moment.children();
        if (children != null) {

            // One ContentValues serves the whole loop: moment_id is set once, and child_id is
            // overwritten on each pass.
            ContentValues childValues = new ContentValues(2);
            childValues.put(JOIN_MOMENT_ID, moment.id());

            for (Child individualChild : children) {
                childDao.insertChild(db, individualChild);

                childValues.put(CHILD_JOIN_USER_ID, individualChild.id());

                insert_result =
                        db.insert(CHILD_JOIN_TABLE_NAME, childValues, SQLiteDatabase.CONFLICT_REPLACE);

                if (insert_result == -1) {
                    throw new InsertionException();
                }
            }
        }

        // Recipients are users, so they go through UserDao like the author but are linked in the
        // recipient join table.
        List<User> recipients = moment.recipients();
        if (recipients != null) {

            ContentValues recipientValues = new ContentValues(2);
            recipientValues.put(JOIN_MOMENT_ID, moment.id());

            for (User recipient : recipients) {
                userDao.insertUser(db, recipient);

                recipientValues.put(RECIPIENT_JOIN_USER_ID, recipient.id());

                insert_result = db.insert(RECIPIENT_JOIN_TABLE_NAME, recipientValues,
                        SQLiteDatabase.CONFLICT_REPLACE);

                if (insert_result == -1) {
                    throw new InsertionException();
                }
            }
        }

        // Reactions follow the same pattern: each reaction row is stored through ReactionDao, then
        // linked by its (moment_id, reaction_id) pair with one reused ContentValues.
        List<Reaction> reactions = moment.reactions();
        if (reactions != null) {

            ContentValues reactionValues = new ContentValues(2);
            reactionValues.put(JOIN_MOMENT_ID, moment.id());

            for (Reaction reaction : reactions) {
                reactionDao.insertReaction(db, reaction);

                reactionValues.put(REACTION_JOIN_REACTION_ID, reaction.id());

                insert_result = db.insert(REACTION_JOIN_TABLE_NAME, reactionValues,
                        SQLiteDatabase.CONFLICT_REPLACE);

                if (insert_result == -1) {
                    throw new InsertionException();
                }
            }
        }
    }
}
