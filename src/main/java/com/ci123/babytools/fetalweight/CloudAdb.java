/*
 * Stores fetal measurement records in a SQLite database named "Cloud", version 1, in the table
 * CLOUD_TABLE, where gestation, BPD, circumference, FL and weight are all kept as text. Each
 * method opens the database through the helper when called and leaves that handle in db for
 * getDatabase.
 */
package com.ci123.babytools.fetalweight;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CloudAdb extends SQLiteOpenHelper  {
	 //建立数据库
  SQLiteDatabase db;
  public CloudAdb(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) {
        super(context, name, factory, version);
  }
  public CloudAdb(Context context) {
        super(context, "Cloud", null, 1);
  }
  @Override
  public void onCreate(SQLiteDatabase db) {
        // Every measurement column is TEXT, so sorting and matching on them follow text rules.
        String sql = "CREATE TABLE CLOUD_TABLE (_ID INTEGER PRIMARY KEY AUTOINCREMENT,GESTATION TEXT,BPD TEXT," +
        			"CIRCUMFERENCE TEXT,FL TEXT,WEIGHT TEXT)";
        db.execSQL(sql);
  }
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all stored rows and recreates it empty.
        String sql = "DROP TABLE IF EXISTS CLOUD_TABLE";
        db.execSQL(sql);
        onCreate(db);
  }
 //获取查询
  public Cursor getFileSet(){
	  db = getReadableDatabase();
	  // Grouping by WEIGHT collapses rows that share a weight into one. GESTATION is sorted
	  // descending as text, so "9" comes before "10". The caller owns the returned cursor and must
	  // close it.
	  Cursor cursor =db.rawQuery("SELECT  * ,COUNT(DISTINCT WEIGHT) FROM CLOUD_TABLE GROUP BY WEIGHT order by GESTATION desc", null);
	  return cursor;
  }
      //插入数据
  public long insertFileSet(String gestation,String bpd,String circumference,
      		String fl,String weight){
	   db = getWritableDatabase();
       ContentValues cv = new ContentValues();
       cv.put("GESTATION",gestation);
       cv.put("BPD",bpd);
       cv.put("CIRCUMFERENCE",circumference);
       cv.put("FL",fl);
       cv.put("WEIGHT",weight);
       //插入ContentValues中的数据
       long row = db.insert("CLOUD_TABLE", null, cv);
       return row;
  }
   //更新数据
  public long updateFileSet(int id,String gestation,String bpd,String circumference,
      		String fl,String weight){
	   db = getWritableDatabase();
       String where = "_ID = ?";
       String[] whereValue ={ Integer.toString(id) };
       ContentValues cv = new ContentValues();
       cv.put("GESTATION",gestation);
       cv.put("BPD",bpd);
       cv.put("CIRCUMFERENCE",circumference);
       cv.put("FL",fl);
       cv.put("WEIGHT",weight);
       // Returns how many rows changed: 1 for an existing _ID, 0 if none matches.
       long row = db.update("CLOUD_TABLE", cv, where, whereValue);
       return row;
  }
   //按体重删除数据
  public int DELECTFileSet(float weight){
	   db = getWritableDatabase();
       String where = "WEIGHT = ?";
       // The weight is matched as text, so 3200f becomes "3200.0" and only rows stored with
       // exactly that text are removed. The return value is the number of rows deleted.
       String[] whereValue = {Float.toString(weight) };
       int row = db.delete("CLOUD_TABLE", where, whereValue);
       return row;
   }
  
  /**
   * Null until one of the methods above has opened the database.
   */
  public SQLiteDatabase getDatabase() {
        return db;
  }

}
