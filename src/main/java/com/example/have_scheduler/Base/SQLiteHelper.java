/*
 * Opens the local database richeng.db through SQLiteOpenHelper, which calls onCreate only for a
 * new file and onUpgrade when DB_VERSION is raised. onCreate lets initTables build the six
 * schedule tables and then creates flag1, CitySel and DangQFw with plain create statements.
 * onUpgrade runs only initTables, whose existence and column checks add whatever is missing
 * without dropping data. IsTableExist and checkColumnExist1 both work on the database handle the
 * helper passes in.
 */
package com.example.have_scheduler.Base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 本地日程数据库 richeng.db
 * XingCheng 行程, XcOff 离线行程, XingChengH 行程日, flag/flag1 日期标记, flagH 标记月,
 * offInfo 离线信息, CitySel 城市, DangQFw 档期服务草稿.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "richeng.db";
    /**
     * Raising this makes existing installs go through onUpgrade, where only the tables and the
     * column handled by initTables are added.
     */
    private static final int DB_VERSION = 1;

    public SQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        initTables(db);
        // There is no existence check here because onCreate runs only on an empty database; a
        // create table for a name that already exists would throw.
        db.execSQL("create table flag1(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,start_time varchar(20) not null,end_time varchar(20) not null,value text not null);");
        // CitySel has no primary key or unique constraint, so the same id and parent_id pair can
        // be stored more than once.
        db.execSQL("create table CitySel(id integer not null,parent_id integer not null);");
        db.execSQL("create table DangQFw(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,value text not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        initTables(db);
    }

    /**
     * The schedule tables (from HomeCalendar_Fragment.initDb).
     */
    private static void initTables(SQLiteDatabase db) {
        // Tables are created only when absent, so running this again leaves existing data alone.
        if (!IsTableExist(db, "XingCheng")) {//entertainers_id  auction_id  start_time  end_time  value  bz
            // Unlike the varchar(20) times in the other tables, XingCheng stores start_time and
            // end_time as integers.
            String sql = "create table XingCheng(id integer primary key AUTOINCREMENT," +
                    "entertainers_id varchar(11) not null," +
                    "auction_id varchar(11) not null," +
                    "start_time integer not null,end_time integer not null," +
                    "value text not null," +
                    "bz integer default 0);";
            db.execSQL(sql);
        } else {
            // An existing XingCheng table without bz gets the column with default 0.
            // DelDayAuction's bz = 0 filter depends on that column.
            if (!checkColumnExist1(db, "XingCheng", "bz")) {
                String sql1 = "alter table XingCheng add bz integer default 0;";
                db.execSQL(sql1);
            }
        }
        if (!IsTableExist(db, "XcOff"))
        {
            String sql = "create table XcOff(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,xcid integer not null);";
            db.execSQL(sql);
        }
        if (!IsTableExist(db, "XingChengH"))
        {
            String sql = "create table XingChengH(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,start_time varchar(20) not null,flag integer not null);";
            db.execSQL(sql);
        }
        if (!IsTableExist(db, "flag"))
        {
            String sql = "create table flag(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,start_time varchar(20) not null,end_time varchar(20) not null,value text not null);";
            db.execSQL(sql);
        }
        if (!IsTableExist(db, "flagH"))
        {
            String sql = "create table flagH(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,start_time varchar(20) not null,flag integer not null);";
            db.execSQL(sql);
        }
        if (!IsTableExist(db, "offInfo"))
        {
            String sql = "create table offInfo(id integer primary key AUTOINCREMENT,type integer not null,info text not null);";
            db.execSQL(sql);
        }
    }

    //判断表中是否存在该字段
    private static boolean checkColumnExist1(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 reads only the column metadata. Any error, such as a missing table, gives
            // false.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            // getColumnIndex returns -1 when the name is not among the result's columns, and that
            // value is what the check reads.
            result = null != cursor && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
            Log.e("ContentValues", "checkColumnExists1..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    //判断表是否存在
    private static boolean IsTableExist(SQLiteDatabase db, String tableName) {
        // The table name is bound as a parameter and matched against sqlite_master.
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
        // count(*) returns exactly one row whether or not the table exists, so the answer comes
        // from the count read below: 0 when absent, 1 when present. Because of type='table', a
        // view or index with that name does not count.
        if (cursor.getCount() <= 0) {
            return false;
        }
        boolean result = true;
        if (cursor.moveToNext()) {
            result = (cursor.getInt(0) != 0);
        }
        cursor.close();
        return result;
    }
}
