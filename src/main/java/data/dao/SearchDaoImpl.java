/*
 * Implements SearchDao over Room's search_table. insert and deleteAll run synchronously on the
 * calling thread, each inside its own transaction. getSearchesByType returns LiveData that reruns
 * its query whenever the invalidation tracker reports a change to search_table. DateConverter
 * turns the Calendar of the last use into a long and back.
 */
package data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import converter.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import data.entity.ChildEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDaoImpl implements SearchDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfChildEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChildEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // On a key conflict, the existing row is replaced by the new one.
        return "INSERT OR REPLACE INTO `search_table` (`query`,`type`,`last_use_time`) VALUES (?,?,?)";
      }

      public void bindEntity(SupportSQLiteStatement stmt, ChildEntity value) {
        if (value.getQuery() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuery());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        // The last-use time is always bound as a long converted by DateConverter, with no NULL
        // branch.
        stmt.bindLong(3, DateConverter.toTimestamp(value.getLastUseTime()));
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bindEntity(stmt, (ChildEntity) value);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(ChildEntity... searches) {
    // Room throws here when called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChildEntity.insert(searches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is acquired before the transaction and released in finally, only
    // after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChildEntity>> getSearchesByType(String type) {
    // Newest first, capped at 20 rows: with 25 searches of one type, only the 20 most recently
    // used come back.
    final String _sql = "SELECT * from search_table WHERE type = ? ORDER BY last_use_time DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    // The Callable reruns each time search_table is invalidated while the LiveData is observed.
    // The false flag runs it outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"search_table"}, false, new Callable<List<ChildEntity>>() {
      @Override
      public List<ChildEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndex(_cursor, "query");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndex(_cursor, "last_use_time");
          // Presizes the list to the cursor's row count.
          final List<ChildEntity> _result = new ArrayList<ChildEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChildEntity _item;
            final String _tmpQuery;
            if (_cursor.isNull(_cursorIndexOfQuery)) {
              _tmpQuery = null;
            } else {
              _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Calendar _tmpLastUseTime;
            // Converts the stored long back into a Calendar through DateConverter.
            _tmpLastUseTime = DateConverter.toCalendar(_cursor.getLong(_cursorIndexOfLastUseTime));
            _item = new ChildEntity(_tmpQuery,_tmpType,_tmpLastUseTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The bound statement is reused on every rerun, so it is released only when this Callable
        // is finalized.
        _statement.release();
      }
    });
  }

  public static List getEmptyList() {
    return Collections.emptyList();
  }
}
