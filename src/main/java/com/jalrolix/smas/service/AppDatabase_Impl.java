/*
 * Implements AppDatabase for a single notifications table. The open helper's delegate creates,
 * drops and checks that table and writes the identity hash into room_master_table, while the
 * invalidation tracker watches the same table. notificationDao builds one NotificationDaoImpl on
 * first use and returns it to every later caller. clearAllTables empties the table inside a
 * transaction and refuses to run on the main thread.
 */
package com.jalrolix.smas.service;

import app.api.NotificationDao;
import app.api.NotificationDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * This is volatile so that the unlocked first read in notificationDao sees an instance that
   * another thread has fully built.
   */
  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. The first hash after the delegate is the identity hash
    // that createAllTables also stores. RoomOpenHelper compares it with the stored value when it
    // opens the database.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the expectations built in validateMigration, which
        // throws on any difference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`notificationId` TEXT NOT NULL, `title` TEXT, `body` TEXT, `image` TEXT, `fullTitle` TEXT, `type` INTEGER NOT NULL, `id` TEXT, `date` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `userId` TEXT, PRIMARY KEY(`notificationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running this again overwrites
        // the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8e181e945b22542f6b1239f345547f72\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the notifications table is dropped here, and room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null, in which case no callbacks run; its size is read once before looping.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first, so it already holds the open handle when the tracker and the callbacks
        // run.
        AppDatabase_Impl.this.mDatabase = _db;
        // This step registers the invalidation tracker on this handle, so that later writes to
        // notifications mark observers as stale.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The ten entries match the ten columns in the CREATE statement. Each Column takes a name,
        // a type, a notNull flag and a primary key position, and only notificationId has position
        // 1.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(10);
        _columnsNotifications.put("notificationId", new TableInfo.Column("notificationId", "TEXT", true, 1));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNotifications.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        _columnsNotifications.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsNotifications.put("fullTitle", new TableInfo.Column("fullTitle", "TEXT", false, 0));
        _columnsNotifications.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsNotifications.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsNotifications.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsNotifications.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsNotifications.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        // TableInfo.read inspects the real table on disk. equals then compares the columns,
        // foreign keys and indices against the expected set, which here has no foreign keys and no
        // indices.
        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          // The message includes both the expected and the found schema, so a mismatch can be
          // traced column by column.
          throw new IllegalStateException("Migration didn't properly handle notifications(com.jalrolix.smas.model.MultiNotificationItem).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
      }
    }, "8e181e945b22542f6b1239f345547f72", "d756ce2d5504c31b0bb15393026f2579");
    // The database file is named after the configuration name. The RoomOpenHelper is passed in as
    // the callback so that SQLite's create, open and upgrade events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _rhBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_rhBuilder);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the notifications table is tracked, because it is the only table in the schema.
    return new InvalidationTracker(this, "notifications");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, because the DELETE below runs synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the transaction back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notifications`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // This is the fast path without a lock once the DAO exists. The second null check inside
    // synchronized ensures that two racing threads still create only one NotificationDaoImpl.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }
}
