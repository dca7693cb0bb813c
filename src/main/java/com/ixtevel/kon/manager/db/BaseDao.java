package com.ixtevel.kon.manager.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class BaseDao {

  private SQLiteDatabase db;
  private DBHelper dbHelper;

  public BaseDao(Context context) {
    this.dbHelper = DBHelper.getInstance(context);
    db = dbHelper.getWritableDatabase();
  }

  /**
   * Reopens the writable database whenever the cached handle is null or has been closed.
   */
  public SQLiteDatabase getDB() {
    if (db == null || !db.isOpen()) {
      db = dbHelper.getWritableDatabase();
    }
    return db;
  }

  /**
   * Executes a write statement, binding the arguments when given.
   *
   * @param deleteSql SQL Statement
   * @param bindArgs bindArgs
   * @return always false
   */
  public boolean delete(String deleteSql, Object[] bindArgs) {
    // An SQLException is printed and swallowed, so a failed statement never reaches the caller.
    try {
      // A null bindArgs runs the statement with the no-argument execSQL overload.
      if (bindArgs != null) {
        db.execSQL(deleteSql, bindArgs);
      } else {
        db.execSQL(deleteSql);
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return false;
  }
}
