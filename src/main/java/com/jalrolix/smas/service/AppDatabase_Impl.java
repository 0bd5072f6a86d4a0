package com.jalrolix.smas.service;

import app.api.NotificationDao;
import app.api.NotificationDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile NotificationDao _notificationDao;

  @Override
  protected w0.c_2 e(t0.a_2 configuration) {
    // Schema version 1. The hash written into room_master_table equals the first hash passed after
    // this callback, so change both together with the schema.
    final t0.g_2 _openHelper = new t0.g_2(configuration, new t0.g_2.a_2(1) {
      @Override
      public void a(w0.b_2 _db) {
        // Column types and NOT NULL flags here must match the expectations built in e(), which
        // throws on any difference.
        _db.p("CREATE TABLE IF NOT EXISTS `notifications` (`notificationId` TEXT NOT NULL, `title` TEXT, `body` TEXT, `image` TEXT, `fullTitle` TEXT, `type` INTEGER NOT NULL, `id` TEXT, `date` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `userId` TEXT, PRIMARY KEY(`notificationId`))");
        _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 keeps a single hash row, and INSERT OR REPLACE overwrites it when
        // the table is recreated.
        _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8e181e945b22542f6b1239f345547f72\")");
      }

      @Override
      public void b(w0.b_2 _db) {
        // This discards every stored notification.
        _db.p("DROP TABLE IF EXISTS `notifications`");
      }

      @Override
      protected void c(w0.b_2 _db) {
        // g may be null, in which case no callbacks run; its size is read once before looping.
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(w0.b_2 _db) {
        // Field a is set first, so it already holds the open handle when m() and the callbacks
        // run.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.m(_db);
        if (AppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void e(w0.b_2 _db) {
        // This is the expected shape of notifications: the flag marks NOT NULL, and the last
        // number is the primary-key position, which is 1 only for notificationId.
        final HashMap<String, v0.a_2.a_3> _columnsNotifications = new HashMap<String, v0.a_2.a_3>(10);
        _columnsNotifications.put("notificationId", new v0.a_2.a_3("notificationId", "TEXT", true, 1));
        _columnsNotifications.put("title", new v0.a_2.a_3("title", "TEXT", false, 0));
        _columnsNotifications.put("body", new v0.a_2.a_3("body", "TEXT", false, 0));
        _columnsNotifications.put("image", new v0.a_2.a_3("image", "TEXT", false, 0));
        _columnsNotifications.put("fullTitle", new v0.a_2.a_3("fullTitle", "TEXT", false, 0));
        _columnsNotifications.put("type", new v0.a_2.a_3("type", "INTEGER", true, 0));
        _columnsNotifications.put("id", new v0.a_2.a_3("id", "TEXT", false, 0));
        _columnsNotifications.put("date", new v0.a_2.a_3("date", "INTEGER", true, 0));
        _columnsNotifications.put("isRead", new v0.a_2.a_3("isRead", "INTEGER", true, 0));
        _columnsNotifications.put("userId", new v0.a_2.a_3("userId", "TEXT", false, 0));
        final HashSet<v0.a_2.b_2> _foreignKeysNotifications = new HashSet<v0.a_2.b_2>(0);
        final HashSet<v0.a_2.d_2> _indicesNotifications = new HashSet<v0.a_2.d_2>(0);
        final v0.a_2 _infoNotifications = new v0.a_2("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final v0.a_2 _existingNotifications = v0.a_2.a(_db, "notifications");
        // Any difference in columns, types, nullability, keys or indices stops the open, and both
        // shapes go in the message.
        if (! _infoNotifications.equals(_existingNotifications)) {
          throw new IllegalStateException("Migration didn't properly handle notifications(com.jalrolix.smas.model.MultiNotificationItem).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
      }
    }, "8e181e945b22542f6b1239f345547f72", "d756ce2d5504c31b0bb15393026f2579");
    final w0.c_2.b_2 _rhBuilder = w0.c_2.b_2.a(configuration.b).c(configuration.c).b(_openHelper).a();
    final w0.c_2 _helper = configuration.a.a(_rhBuilder);
    return _helper;
  }

  @Override
  protected t0.c_2 d() {
    // Only the notifications table is tracked.
    return new t0.c_2(this, "notifications");
  }

  @Override
  public NotificationDao notificationDao() {
    // Double-checked lazy creation: the volatile field lets the unlocked read see a fully built
    // DAO, and the second check under the lock stops two threads building two instances.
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
