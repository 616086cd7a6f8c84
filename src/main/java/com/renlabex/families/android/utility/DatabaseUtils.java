/*
 * Owns the app's single SQLite database, which SqlBrite wraps as a BriteDatabase with the io
 * scheduler, plus a builder for ContentValues. Schema creation and upgrades go through OpenHelper,
 * which hands them to each registered Dao. onCreate must run before db() is used. deleteDatabase
 * closes the file, deletes it and reopens a fresh one, replacing the static handle.
 */
package com.renlabex.families.android.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.model.data.ChildDao;
import com.renlabex.families.android.model.data.Dao;
import com.renlabex.families.android.model.data.MomentDao;
import com.renlabex.families.android.model.data.ReactionDao;
import com.renlabex.families.android.model.data.UserDao;
import com.renlabex.families.android.model.tuple.Tuple;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class DatabaseUtils {
  /**
   * Collects column values in a map before building ContentValues. With setNulls false, a null
   * argument is skipped and that column is left out. With setNulls true, it is kept and later
   * written as SQL NULL. Putting the same key twice keeps the last value.
   */
  public static final class ContentValuesBuilder {
    private final HashMap<String, Object> values = new HashMap<>(8);
    private final boolean setNulls;

    public ContentValuesBuilder(boolean setNulls) {
      this.setNulls = setNulls;
    }

    public ContentValuesBuilder put(String key, String value) {
      putValue(key, value);
      return this;
    }

    public ContentValuesBuilder put(String key, Byte value) {
      putValue(key, value);
      return this;
    }

    public ContentValuesBuilder put(String key, Short value) {
      putValue(key, value);
      return this;
    }

    public ContentValuesBuilder put(String key, Integer value) {
      putValue(key, value);
      return this;
    }

    public ContentValuesBuilder put(String key, Long value) {
      putValue(key, value);
      return this;
    }

    public ContentValuesBuilder put(String key, Float value) {
      putValue(key, value);
      return this;
    }

    public ContentValuesBuilder put(String key, Double value) {
      putValue(key, value);
      return this;
    }

    public ContentValuesBuilder put(String key, Boolean value) {
      putValue(key, value);
      return this;
    }

    public ContentValuesBuilder put(String key, byte[] value) {
      putValue(key, value);
      return this;
    }

    private void putValue(String key, Object value) {
      if (setNulls || value != null) {
        values.put(key, value);
      }
    }

    public ContentValues build() {
      ContentValues v = new ContentValues(values.size());

      for (Map.Entry<String, Object> me: values.entrySet()) {
        Object value = me.getValue();

        if (value instanceof String) {
          v.put(me.getKey(), (String) value);
        } else if (value instanceof Byte) {
          v.put(me.getKey(), (Byte) value);
        } else if (value instanceof Short) {
          v.put(me.getKey(), (Short) value);
        } else if (value instanceof Integer) {
          v.put(me.getKey(), (Integer) value);
        } else if (value instanceof Long) {
          v.put(me.getKey(), (Long) value);
        } else if (value instanceof Float) {
          v.put(me.getKey(), (Float) value);
        } else if (value instanceof Double) {
          v.put(me.getKey(), (Double) value);
        } else if (value instanceof Boolean) {
          v.put(me.getKey(), (Boolean) value);
        } else if (value instanceof byte[]) {
          v.put(me.getKey(), (byte[]) value);
        } else if (setNulls) {
          v.putNull(me.getKey());
        } else {
          throw new RuntimeException("Unknown value type " + value);
        }
      }

      return v;
    }
  }

  private static final class OpenHelper extends SQLiteOpenHelper {
    private OpenHelper(Context context) {
      super(context, "families.db", null, VERSION);
    }

    @Override public void onCreate(SQLiteDatabase db) {
      // DAOS is built from a HashMap, so the order in which the daos create their tables is not
      // the order they are listed in.
      for (Dao dao: DAOS.values()) {
        dao.onCreate(db);
      }
    }

    /**
     * Each dao gets the same old and new version numbers and decides for itself what to migrate.
     */
    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      for (Dao dao: DAOS.values()) {
        dao.onUpgrade(db, oldVersion, newVersion);
      }
    }
  }

  /**
   * Keyed by exact dao class, so dao() finds only these four classes and not their subclasses.
   */
  private static final Map<Class<? extends Dao>, Dao> DAOS =
      Collections.unmodifiableMap(CollectionUtils.asMap(
          Tuple.create(ChildDao.class,    new ChildDao()),
          Tuple.create(UserDao.class,     new UserDao()),
          Tuple.create(ReactionDao.class, new ReactionDao()),
          Tuple.create(MomentDao.class,   new MomentDao())));
  /**
   * Raising this makes SQLiteOpenHelper call onUpgrade the next time an older file is opened.
   */
  private static final int  VERSION = 8;

  private static       BriteDatabase db;

  private DatabaseUtils() { }

  static void onCreate(Context context) {
    db = new SqlBrite.Builder()
        .logger(s -> Timber.d(s))
        .build()
        .wrapDatabaseHelper(new OpenHelper(context), Schedulers.io());

    // getWritableDatabase opens the file at once, running onCreate or onUpgrade now. A failure is
    // only logged, and db stays assigned.
    try {
      SQLiteDatabase sqDb = db.getWritableDatabase();
      // WAL lets reads run alongside a write; if WAL cannot be enabled, the database keeps its
      // default journal mode.
      if (!sqDb.enableWriteAheadLogging()) {
        Timber.w("Failed to enable WAL mode on DB");
      } else {
        Timber.d("WAL-mode enabled");
      }
    } catch (SQLiteException e) {
      Timber.e(e, "Failed to open database");
    }
  }

  public static BriteDatabase db() {
    return db;
  }

  /**
   * Any failure is logged and swallowed. On success, db() returns a new BriteDatabase, so any
   * reference still held to the old one points to a closed database.
   */
  public static void deleteDatabase() {
    try {
      Context context = FamiliesApp.getApp();
      DatabaseUtils.db().close();
      context.deleteDatabase("families.db");
      onCreate(context);
    } catch (Exception e) {
      Timber.e(e, "Failed to delete database on sign out");
    }
  }

  @SuppressWarnings("unchecked")
  public static <T extends Dao> T dao(Class<T> cls) {
    Dao d = DAOS.get(cls);
    if (d == null) {
      throw new IllegalArgumentException("No dao found for " + cls);
    }
    return (T) d;
  }

  public static ContentValuesBuilder contentValues(boolean setNulls) {
    return new ContentValuesBuilder(setNulls);
  }
}
