package com.daltavex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBHelper extends SQLiteOpenHelper
{
 private static final String FILE_TABLE = "collection";
 private static final String FILEID = "fileid";
 private static final String FRAME_NAME = "frame";
 private static final String IMAGE01 = "image01";
 private static final String IMAGE02 = "image02";
 private static final String IMAGE03 = "image03";
 private static final String IMAGE04 = "image04";
 private static final String IMAGE05 = "image05";
 private static final String IMAGE06 = "image06";
 private static final String IMAGE07 = "image07";
 private static final String IMAGE08 = "image08";
 private static final String IMAGE09 = "image09";
 private static final String IMAGE10 = "image10";
 private static final String IMAGE11 = "image11";
 private static final String IMAGE12 = "image12";

 public MyDBHelper( Context context, String name, int version ) {
     super( context, name, null, version );
 }
 @Override
 public void onCreate( SQLiteDatabase db ) {
     db.execSQL(
      "create table " + FILE_TABLE + "(" +
      		FILEID     + " text primary key, " +
      		FRAME_NAME + " text not null, " +
	        IMAGE01  + " text, " +
	        IMAGE02  + " text, " +
	        IMAGE03  + " text, " +
	        IMAGE04  + " text, " +
	        IMAGE05  + " text, " +
	        IMAGE06  + " text, " +
	        IMAGE07  + " text, " +
	        IMAGE08  + " text, " +
	        IMAGE09  + " text, " +
	        IMAGE10  + " text, " +
	        IMAGE11  + " text, " +
	        IMAGE12  + " text " +
	        ");"
     );
 }
 @Override
 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
 }
}
