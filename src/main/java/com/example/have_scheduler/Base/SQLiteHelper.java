package com.example.have_scheduler.Base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地日程数据库 richeng.db
 * XingCheng 行程, XcOff 离线行程, XingChengH 行程日, flag/flag1 日期标记, flagH 标记月,
 * offInfo 离线信息, CitySel 城市, DangQFw 档期服务草稿.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "richeng.db";
    private static final int DB_VERSION = 1;

    public SQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table XingCheng(id integer primary key AUTOINCREMENT," +
                "entertainers_id varchar(11) not null," +
                "auction_id varchar(11) not null," +
                "start_time integer not null,end_time integer not null," +
                "value text not null," +
                "bz integer default 0);");
        db.execSQL("create table XcOff(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,xcid integer not null);");
        db.execSQL("create table XingChengH(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,start_time varchar(20) not null,flag integer not null);");
        db.execSQL("create table flag(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,start_time varchar(20) not null,end_time varchar(20) not null,value text not null);");
        db.execSQL("create table flagH(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,start_time varchar(20) not null,flag integer not null);");
        db.execSQL("create table offInfo(id integer primary key AUTOINCREMENT,type integer not null,info text not null);");
        db.execSQL("create table flag1(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,start_time varchar(20) not null,end_time varchar(20) not null,value text not null);");
        db.execSQL("create table CitySel(id integer not null,parent_id integer not null);");
        db.execSQL("create table DangQFw(id integer primary key AUTOINCREMENT,entertainers_id varchar(11) not null,value text not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An old XingCheng without bz gets the column with default 0.
        Cursor cursor = db.rawQuery("SELECT * FROM XingCheng LIMIT 0", null);
        boolean hasBz = cursor.getColumnIndex("bz") != -1;
        cursor.close();
        if (!hasBz) {
            db.execSQL("alter table XingCheng add bz integer default 0;");
        }
    }
}
