/*
 * Room-style data access for the notifications table. Writes run synchronously inside a database
 * transaction, and reads return Observables that re-run their query whenever the notifications
 * table changes. Each precompiled update statement is acquired per call and released in a finally
 * block so that it can be reused. Despite their names, the two-string insert marks a single
 * notification read and delete marks every notification of a user read; neither removes rows.
 */
package app.api;

import android.database.Cursor;

import com.jalrolix.smas.model.MultiNotificationItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationDaoImpl implements NotificationDao {
    private final RoomDatabase database;

    /**
     * Writes whole items; INSERT OR REPLACE overwrites a conflicting row instead of failing.
     */
    private final EntityInsertionAdapter<MultiNotificationItem> insertAdapter;

    private final androidx.room.SharedSQLiteStatement markReadByIdStatement;

    private final androidx.room.SharedSQLiteStatement markAllReadStatement;

    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<MultiNotificationItem>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `notifications`(`notificationId`,`title`,`body`,`image`,`fullTitle`,`type`,`id`,`date`,`isRead`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MultiNotificationItem value) {
                // Each placeholder is bound by its position in the column list above: 1 is
                // notificationId, and so on through 10 for userId. Any null string is bound as SQL
                // NULL.
                if (value.getNotificationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getNotificationId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getBody() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBody());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImage());
                }
                if (value.getFullTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFullTitle());
                }
                // type and date are primitives, so they are bound directly with no null case.
                stmt.bindLong(6, value.getType());
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getId());
                }
                stmt.bindLong(8, value.getDate());
                // The boolean is stored as 1 or 0; findByUserId reads any nonzero value back as
                // true.
                final int tmp = value.isRead() ? 1 : 0;
                stmt.bindLong(9, tmp);
                if (value.getUserId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUserId());
                }
            }
        };
        this.markReadByIdStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE notifications SET isRead = 1 WHERE notificationId = ? AND userId = ?";
                return _query;
            }
        };
        this.markAllReadStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE notifications SET isRead = 1 WHERE userId = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(String notificationId, String userId) {
        // The update runs inside a transaction, and the statement goes back to its pool in the
        // finally block even when the update throws.
        final SupportSQLiteStatement _stmt = markReadByIdStatement.acquire();
        database.beginTransaction();
        try {
            if (notificationId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, notificationId);
            }
            if (userId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, userId);
            }
            // If no row matches the id and user pair, zero rows change and no error is raised.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markReadByIdStatement.release(_stmt);
        }
    }

    @Override
    public io.reactivex.Observable<Integer> getUnreadCount(String userId) {
        final String _sql = "SELECT count(*) FROM notifications WHERE isRead = 0 AND userId = ?";
        // The query is acquired once here and then shared by every re-run of the Observable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // RxRoom re-runs the callable each time the notifications table is invalidated, so
        // subscribers get a fresh count after every write.
        return RxRoom.createObservable(database, new String[]{"notifications"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    final Integer _result;
                    // A count(*) query without GROUP BY yields exactly one row, so the first-row
                    // branch is the one normally taken.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is released only when the callable is garbage-collected, because every
                // re-run still needs it.
                _statement.release();
            }
        });
    }

    @Override
    public void insert(MultiNotificationItem... items) {
        // All items are written in a single transaction: if any insert fails, none of them are
        // kept.
        database.beginTransaction();
        try {
            insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public io.reactivex.Observable<List<MultiNotificationItem>> findByUserId(String userId) {
        // Results are ordered by date, with the largest date first.
        final String _sql = "SELECT * FROM notifications WHERE userId = ? ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        return RxRoom.createObservable(database, new String[]{"notifications"}, new Callable<List<MultiNotificationItem>>() {
            @Override
            public List<MultiNotificationItem> call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    // The column indexes are looked up once for each run, and
                    // getColumnIndexOrThrow fails if a column is missing.
                    final int _cursorIndexOfNotificationId = _cursor.getColumnIndexOrThrow("notificationId");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
                    final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    final int _cursorIndexOfFullTitle = _cursor.getColumnIndexOrThrow("fullTitle");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
                    // The list is sized to the row count up front, so adding the rows never needs
                    // to grow it.
                    final List<MultiNotificationItem> _result = new ArrayList<MultiNotificationItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MultiNotificationItem _item;
                        _item = new MultiNotificationItem();
                        _item.setNotificationId(_cursor.getString(_cursorIndexOfNotificationId));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setBody(_cursor.getString(_cursorIndexOfBody));
                        _item.setImage(_cursor.getString(_cursorIndexOfImage));
                        _item.setFullTitle(_cursor.getString(_cursorIndexOfFullTitle));
                        _item.setType(_cursor.getInt(_cursorIndexOfType));
                        _item.setId(_cursor.getString(_cursorIndexOfId));
                        _item.setDate(_cursor.getLong(_cursorIndexOfDate));
                        final boolean _tmpIsRead;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                        _tmpIsRead = _tmp != 0;
                        _item.setRead(_tmpIsRead);
                        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void delete(String userId) {
        // This uses the mark-all-read update, so the user's rows stay in the table with isRead set
        // to 1.
        final SupportSQLiteStatement _stmt = markAllReadStatement.acquire();
        database.beginTransaction();
        try {
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, userId);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markAllReadStatement.release(_stmt);
        }
    }
}
