package data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.k_2;
import androidx.room.y_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import converter.DateConverter;
import dbutil.CursorUtil;
import dbutil.DbUtil;
import entity.ChildEntity;
import sqlite.SqlStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDaoImpl implements SearchDao {
  // Generated Room implementation for search_table.
  public final RoomDatabase __db;

  public final k_2 __insertionAdapterOfChildEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChildEntity = new k_2(__db) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `search_table` (`query`,`type`,`last_use_time`) VALUES (?,?,?)";
      }

      public void bindEntity(SqlStatement stmt, ChildEntity value) {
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
        // Last use time is stored as a long via DateConverter and read back with toCalendar.
        stmt.bindLong(3, DateConverter.toTimestamp(value.getLastUseTime()));
      }

      @Override
      public void i(SqlStatement stmt, Object value) {
        bindEntity(stmt, (ChildEntity) value);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM search_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(ChildEntity... searches) {
    // Checks thread use before opening the transaction, so a wrong-thread call fails without
    // touching the database.
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfChildEntity.k(searches);
      // Commits all varargs entities together; any failure rolls back the whole batch.
      __db.D();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    // Acquires the shared statement; it is handed back in finally so later calls can reuse it.
    final SqlStatement _stmt = __preparedStmtOfDeleteAll.b();
    __db.e();
    try {
      _stmt.executeUpdateDelete();
      __db.D();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public LiveData<List<ChildEntity>> getSearchesByType(String type) {
    final String _sql = "SELECT * from search_table WHERE type = ? ORDER BY last_use_time DESC LIMIT 20";
    final y_2 _statement = y_2.d(_sql, 1);
    if (type == null) {
      _statement.r0(1);
    } else {
      _statement.r(1, type);
    }
    // Observes search_table; each change reruns the callable and posts a new list.
    return __db.m().e(new String[]{"search_table"}, false, new Callable<List<ChildEntity>>() {
      @Override
      public List<ChildEntity> call() {
        final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndex(_cursor, "query");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndex(_cursor, "last_use_time");
          // Presized to the row count; an empty table yields an empty list, never null.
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
        // The statement is released only when this callable is finalized, since every re-query
        // reuses it.
        _statement.release();
      }
    });
  }

  public static List getEmptyList() {
    return Collections.emptyList();
  }
}
