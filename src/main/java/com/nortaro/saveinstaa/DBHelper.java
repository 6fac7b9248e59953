/*
 * Keeps a download history in an SQLite table, where each insert stores a source URL, thumbnail
 * bytes and a text timestamp. Reads either return a raw cursor for one id or build up to 30 of the
 * newest rows as HistoryItem objects with decoded bitmaps.
 */
package com.nortaro.saveinstaa;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "downloadHistory.db";
    public static final String TABLE_NAME = "history";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_SOURCEURL = "sourceurl";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_THUMBNAIL = "thumbnail";
    private HashMap hp;

    public DBHelper(Context context)
    {
        // Version 1; raising this number makes onUpgrade run on existing installs.
        super(context, DATABASE_NAME , null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "create table history " +
                        "(id integer primary key, sourceurl text,thumbnail blob,date datetime)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table instead of migrating it, so an upgrade discards all stored history
        // before onCreate rebuilds it.
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }

    public boolean insertRow (String sourceurl, byte[] thumbnail)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("sourceurl", sourceurl);
        contentValues.put("thumbnail", thumbnail);
        // Stored as text in this fixed-width pattern, so string order matches time order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        contentValues.put("date", sdf.format(new Date()));
        db.insert("history", null, contentValues);
        // Returns true whatever db.insert reports; the new row id is not passed back.
        return true;
    }

    public Cursor getData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The caller owns the returned cursor and must close it.
        return db.rawQuery("select * from history where id="+id+" ", null );
    }

    public int numberOfRows(){
        // Counts every row in the table, not just the 30 that getAllRows returns.
        return (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(), TABLE_NAME);
    }

    public Integer deleteRow (Integer id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns how many rows were removed, so it is 0 for an unknown id; a null id throws when
        // it is unboxed for Integer.toString.
        return db.delete(TABLE_NAME,
                "id = ? ",
                new String[] { Integer.toString(id) });
    }

    public ArrayList<HistoryItem> getAllRows()
    {
        ArrayList<HistoryItem> array_list = new ArrayList<HistoryItem>();

        SQLiteDatabase db = this.getReadableDatabase();
        // Integer primary keys are assigned in rising order, so descending id puts the newest
        // downloads first.
        Cursor res =  db.rawQuery( "select * from history order by id desc limit 30 ", null );
        // On an empty result the cursor is already after the last row, so the loop is skipped and
        // an empty list is returned.
        res.moveToFirst();
        HistoryItem itemTemp;
        while(res.isAfterLast() == false){
            itemTemp = new HistoryItem();
            itemTemp.rowId = res.getInt(res.getColumnIndex(COLUMN_ID));
            itemTemp.url = res.getString(res.getColumnIndex(COLUMN_SOURCEURL));
            itemTemp.date = res.getString(res.getColumnIndex(COLUMN_DATE));
            byte[] blobTemp = res.getBlob(res.getColumnIndex(COLUMN_THUMBNAIL));
            // BitmapFactory.decodeByteArray returns null when the stored bytes do not decode as an
            // image.
            itemTemp.thumbnail = BitmapFactory.decodeByteArray(blobTemp, 0, blobTemp.length);
            array_list.add(itemTemp);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

}
