/*
 * Copies an app-private image to external storage and registers it in MediaStore. saveCollection
 * decodes the named private file into a mutable bitmap only if external storage reports more free
 * bytes than the file holds. saveImage first deletes the media entry found by the caller's cursor,
 * then writes a bitmap as JPEG to the given path and inserts a MediaStore record for it. An
 * IOException while reading the private file shows the alert configured in the constructor.
 */
package com.daltavex.tutorial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//SDカードへの保存実行用クラス

public class SaveSdCard {

	// 保存先のフォルダ名
	private static final String FOLDER = "Collection";

	/**
	 * External storage root, resolved once when the class loads.
	 */
	private static final File DIRECTORY = Environment.getExternalStorageDirectory();
	
	Context context;

	Activity activity;

	AlertDialog.Builder alertDialogBuilder;

	AlertDialog alertDialog;

	public SaveSdCard(Context context) {

		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity)context;

		//アラートダイアログを作成
		alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialogBuilder.setTitle(R.string.bmp_over_title);
		alertDialogBuilder.setMessage(R.string.bmp_over);
		alertDialogBuilder.setNegativeButton("OK", null);
		alertDialog = alertDialogBuilder.create();
	}

	public Bitmap saveCollection(String strData) {

		File dir = new File(DIRECTORY, FOLDER);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();

		StatFs stat = new StatFs(sdcard);

		// Both values are cast to long before multiplying. For example, 1,000,000 blocks of 4096
		// bytes is 4,096,000,000, which would overflow int.
		long availableSize = (long) stat.getAvailableBlocks()
				* (long) stat.getBlockSize();

		long needSize = 0;
		
		Bitmap stackBmp = null;

		try {

			// ストリームを開く
			InputStream input = context.openFileInput(strData);

			// ファイルのサイズを取得（byte)
			needSize = (long) input.available();

			// SDカードに保存できる量がファイルサイズより大きいかどうかで条件分け
			if (availableSize > needSize) {

				// 一時的にビットマップイメージを作成
				Bitmap bitmap = BitmapFactory.decodeStream(input);

				//ローカルに置きなおす
				if(bitmap != null){
					// Returns a mutable ARGB_8888 copy. null is returned when space is short, the
					// file is missing or the data does not decode.
					stackBmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				}

			}

			input.close();

		} catch (FileNotFoundException e) {

			e.printStackTrace();

		} catch (IOException e) {

			alertDialogBuilder.show();

		}
		return stackBmp;
	}

	/**
	 * dir is the target image file path. Only the cursor's first row is deleted, and only when
	 * that path already exists.
	 */
	public boolean saveImage(File dir, String title, Bitmap bitmap, Cursor mediaCursor){

		boolean returnFlag;
		
		if(dir.exists()){
			
			//SDカードのイメージファイルを検索
			if(mediaCursor.getCount() != 0){
			
				mediaCursor.moveToFirst();

				Uri.Builder builder = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
					.buildUpon();
				ContentUris.appendId(builder, mediaCursor.getLong(mediaCursor
					.getColumnIndex(MediaStore.Images.Media._ID)));
				
				Uri uri2 = builder.build();
				
				context.getContentResolver().delete(uri2, null, null);
			
			}
		}
		
		try {
			OutputStream output = new FileOutputStream(dir);
			
			// ファイルに保存
			if(bitmap != null){
				// JPEG at quality 75.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 75, output);
			}
			
			output.close();
			
			// ContentValuesを設定
			ContentValues values = new ContentValues();
			ContentResolver cr = context.getContentResolver();
			values.put(MediaStore.Images.Media.TITLE, title);
			values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
			values.put(MediaStore.Images.Media.DATE_TAKEN, Long
					.valueOf(System.currentTimeMillis()));
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");	
			// Points the new MediaStore record at the file just written.
			values.put(MediaStore.Images.Media.DATA, dir.getPath());
			// データを登録
			cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			
			// true only when both the write and the insert finish without an IOException.
			returnFlag = true;
			
		} catch (FileNotFoundException e) {

			returnFlag = false;
			
		} catch (IOException e) {

			returnFlag = false;
			
		}
		
		return returnFlag;
	}

}
