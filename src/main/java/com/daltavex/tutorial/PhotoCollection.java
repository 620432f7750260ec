/*
 * Shows the saved collections as a grid of thumbnails, or a no-data layout when the "collection"
 * table has no rows. readDatabase reads every row, opens the private file named in its first
 * column and scales the image to fit a third of the display. It fills mData and data in the same
 * order, so a grid position indexes both lists. Tapping a cell opens CollectionView with request
 * code 1, and the three top buttons start screens with code 0. onActivityResult inserts, updates
 * or deletes a row based on the returned extras, then rebuilds the screen through showContentView.
 */
package com.daltavex.tutorial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.daltavex.database.MyDBHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

//SQLite登録済コレクション画面

public class PhotoCollection extends Activity implements AdapterView.OnItemClickListener
	, View.OnClickListener {

	/**
	 * Looked up again on every showContentView call. Both the gallery layout and the no-data
	 * layout must contain these ids, or findViewById returns null and the listener calls throw.
	 */
	private ImageButton addButton
		, helpButton
		, creditButton;

	private static final String FILE_TABLE = "collection";

	/**
	 * Scaled thumbnails shown by the grid, index-aligned with data.
	 */
	private ArrayList<BindImageData> mData = new ArrayList<BindImageData>();
	
	/**
	 * Raw 14-column rows whose image decoded. A row is added only together with its thumbnail, so
	 * data.get(position) matches the tapped cell.
	 */
	private ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();

	private MyDBHelper helper = new MyDBHelper(this, "photo.db", 1);
	
	private SQLiteDatabase db;
	
	/**
	 * A new list is made for each row, so rows already stored in data are not overwritten.
	 */
	private ArrayList<String> cData;
	
	/**
	 * Display size set by getWindowSize while decoding images. It is used for scaling and is
	 * passed to CollectionAdapter.
	 */
	int width, height;

	/**
	 * Column names for the twelve image columns that setOverwrite updates.
	 */
	private static final String IMAGE01 = "image01"
	, IMAGE02 = "image02"
	, IMAGE03 = "image03"
	, IMAGE04 = "image04"
	, IMAGE05 = "image05"
	, IMAGE06 = "image06"
	, IMAGE07 = "image07"
	, IMAGE08 = "image08"
	, IMAGE09 = "image09"
	, IMAGE10 = "image10"
	, IMAGE11 = "image11"
	, IMAGE12 = "image12";
	
	private static final String FILEID = "fileid";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// タイトルバーを非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// requestWindowFeature must run before any setContentView, and showContentView calls
		// setContentView, so this order is required.
		showContentView();

		// フルスクリーンにする
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}

	//画面を表示
	public void showContentView() {

		//SQLiteにデータが登録されている場合
		if (this.readDatabase())

		{
			// xmlをセット 写真ギャラリー画面
			setContentView(R.layout.collection_select);

			// CollectionAdapterに、Activityクラスと、itemレイアウトと、表示データと画面サイズを渡す
			CollectionAdapter imgAdapter = new CollectionAdapter(
					PhotoCollection.this, R.layout.item, mData, width, height);

			// GridViewを取得
			GridView gridView = (GridView) findViewById(R.id.collectionGridView);

			// 生成したアダプターをgridViewにセット
			gridView.setAdapter(imgAdapter);

			// リスナーをセット
			gridView.setOnItemClickListener(this);

		}//データが無い場合
		else {
			// xmlをセット データ無し画面
			setContentView(R.layout.top_nodata);
		}

		addButton = (ImageButton) findViewById(R.id.top_add);
		helpButton = (ImageButton) findViewById(R.id.top_help);
		creditButton = (ImageButton) findViewById(R.id.top_credit);

		// リスナーをセット
		addButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		creditButton.setOnClickListener(this);

	}

	//SQLのデータを読み込み
	public boolean readDatabase() {
		// Returns true whenever the table has at least one row, even if no image decodes; the grid
		// is then shown empty.
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from " + FILE_TABLE, null);
		// カーソルからListへデータをputする
		if (c.getCount() != 0) {
			// moveToFirst and moveToNext report whether a row is current, so their results drive
			// the loop.
			boolean isEof = c.moveToFirst();
			// Cleared before refilling so that repeated calls after each result do not duplicate
			// entries.
			mData.clear();
			data.clear();

			while (isEof) {
				
				cData = new ArrayList<String>();
				
				// Reads the first 14 columns in insert order: fileid, frame, then image01 to
				// image12. The table must have at least 14 columns.
				for(int i  = 0; i < 14; i++){
					cData.add(c.getString(i));
				}
				
				// データベース上から取得したファイル名を登録
				String title = c.getString(0);
				
				// A missing or undecodable file shows one dialog for that row and leaves the row
				// out of both lists.
				try {
					
					// ストリームを開く
					InputStream input = openFileInput(title);
					
					// 一時的にビットマップイメージを作成
					Bitmap bitmap = BitmapFactory.decodeStream(input);
					
					// 画像として読めない時は、ファイルが存在しない時と同じく扱う
					if (bitmap == null) {
						// Closed here because the throw skips the close further down.
						input.close();
						throw new FileNotFoundException(title);
					}
					
					//クラスのディスプレイのサイズを取得
					getWindowSize();

					//撮影したbmpファイルのサイズを取得
					int bmpWidth = bitmap.getWidth();
					int bmpHeight = bitmap.getHeight();

					//ディスプレイ横幅/3、縦/3に対するbmpファイルの倍率を取得
					float scaleWidth = ((float) bmpWidth / ((float) width / 3));
					// Example: a 480x800 display gives a 160x266.7 box. A 1600x1200 image gives
					// scaleWidth 10 and scaleHeight 4.5, so scale is 10 and the result is 160x120.
					// An 80x60 image gives scale 0.5 and is enlarged to the same 160x120.
					float scaleHeight = ((float) bmpHeight / ((float) height / 3));

					//一番高い倍率を取得
					float scale = Math.max(scaleWidth, scaleHeight);
					
					//一番高い倍率で割りbmpファイルのサイズを取得
					bmpWidth = (int) ((float) bmpWidth / scale);
					bmpHeight = (int) ((float) bmpHeight / scale);

					//一番高い倍率で割ったbmpファイルのサイズで再構築
					Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, bmpWidth, bmpHeight, false);

					// データ分の領域を確保。
					BindImageData data = new BindImageData(resizedBitmap, title);
					
					// ArrayListに登録
					mData.add(data);
					// this. is needed because the local BindImageData variable named data hides
					// the field.
					this.data.add(cData);
					
					input.close();
					
				} catch (FileNotFoundException e) {
					// ファイルが存在しない（読めない）時のエラー表示
					new AlertDialog.Builder(this)
							.setTitle(R.string.save_not_title)
							.setPositiveButton("OK", null).show();
				} catch (IOException e) {
					e.printStackTrace();
				}
				isEof = c.moveToNext();
			}

			c.close();
			db.close();

			return true;
		}
		c.close();
		db.close();

		return false;
	}

	//SQLに登録
	public void setSqlite(ArrayList<String> data) {

		//SQLをセット
		db = helper.getReadableDatabase();

		try
		{
			// Expects 14 strings in column order; the index comments name the target columns. An
			// SQLiteException shows the capacity dialog instead of adding the row.
			db.execSQL("insert into " + FILE_TABLE
					+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);",
					new Object[] {
						data.get(0),	//fileid
						data.get(1),	//frame
						data.get(2),	//image01
						data.get(3),	//image02
						data.get(4),	//image03
						data.get(5),	//image04
						data.get(6),	//image05
						data.get(7),	//image06
						data.get(8),	//image07
						data.get(9),	//image08
						data.get(10),	//image09
						data.get(11),	//image10
						data.get(12),	//image11
						data.get(13)	//image12
					});
		}catch(SQLiteException e)
		{
			new AlertDialog.Builder(this)
			.setTitle(R.string.capacity_title)
			.setPositiveButton("OK", null).show();
		}

		db.close();
	}

	//SQLを上書き
	private void setOverwrite(final ArrayList<String> data){

		//SQLをセット
		db = helper.getReadableDatabase();

		try
		{
			// Overwrites only the twelve image columns of the row whose fileid equals element 0.
			// The frame value at element 1 is left unchanged. The parameters are the twelve images
			// followed by the fileid for the where clause.
			db.execSQL("update " + FILE_TABLE + " set "
					+ IMAGE01 + " = ?, "
					+ IMAGE02 + " = ?, "
					+ IMAGE03 + " = ?, "
					+ IMAGE04 + " = ?, "
					+ IMAGE05 + " = ?, "
					+ IMAGE06 + " = ?, "
					+ IMAGE07 + " = ?, "
					+ IMAGE08 + " = ?, "
					+ IMAGE09 + " = ?, "
					+ IMAGE10 + " = ?, "
					+ IMAGE11 + " = ?, "
					+ IMAGE12 + " = ?"
					+ " where " + FILEID + " = ?;",
					new Object[] {
						data.get(2), data.get(3), data.get(4), data.get(5),
						data.get(6), data.get(7), data.get(8), data.get(9),
						data.get(10), data.get(11), data.get(12), data.get(13),
						data.get(0)
					});
		}catch(SQLiteException e)
		{
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}

		db.close();
	}
	
	//SQLから削除
	public void deleteCollection(String fileid) {

		//SQLをセット
		db = helper.getReadableDatabase();

		try
		{
			db.execSQL("delete from " + FILE_TABLE + " where "
					+ FILEID + " = ?;", new Object[] { fileid });
		}catch(SQLiteException e)
		{
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}

		db.close();
	}

	/**
	 * Result codes 0 and 1 match the startActivityForResult calls. Code 0 is shared by add, help
	 * and credit, but only a RESULT_OK result triggers an insert.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		//タッチトーンを解除
		addButton.setBackgroundColor(Color.argb(0x0a, 0x00, 0x00, 0x00));
		// Returns the buttons from the pressed tint (alpha 0x1e) set in onClick to the resting
		// tint (alpha 0x0a).
		helpButton.setBackgroundColor(Color.argb(0x0a, 0x00, 0x00, 0x00));
		creditButton.setBackgroundColor(Color.argb(0x0a, 0x00, 0x00, 0x00));

		// 返り値を判定
		switch (requestCode) {
		
		case 0:
			if (resultCode == Activity.RESULT_OK) {
				ArrayList<String> returnData = data.getExtras().getStringArrayList("coll_save");
				this.setSqlite(returnData);
				showContentView();
			}
			break;

		//選択画面からの返り値
		case 1:
			//CollectionViewActivityからの返り値が有れば
			if (resultCode == Activity.RESULT_OK) {

				//ファイル名を取得
				Bundle resultBundle = data.getExtras();
				// Only one action runs, in this order of precedence: delete, overwrite, save.
				String fileid = resultBundle.getString("coll_del");
				ArrayList<String> sqlData = resultBundle.getStringArrayList("coll_save");
				ArrayList<String> resultData = resultBundle.getStringArrayList("coll_overwrite");
				
				//deletedの返答の場合
				if(fileid != null){
					
					//ファイルとSQLのデータを削除
					this.deleteFile(fileid);
					this.deleteCollection(fileid);
					
					//削除完了メッセージ
					View toastView = getLayoutInflater().inflate(R.layout.deleted, null);
					TextView text = (TextView)toastView.findViewById(R.id.deleted);
					Toast toast = Toast.makeText(
							this,
							text.getText(),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
				}
				//CollectionViewからページをめくった時の返答
				else if(resultData != null){
					setOverwrite(resultData);
				}
				//SDカードに保存時の登録
				else if(sqlData != null){
					this.setSqlite(sqlData);
				}
				
				//collectionに表示するデータを取得
				showContentView();
			}
			break;
		}
	}

	//デバイス画面解像度の取得
	private void getWindowSize() {
		// Fills the width and height fields that readDatabase uses for scaling.
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		width = disp.getWidth();
		height = disp.getHeight();
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

		//collection_view画面へ遷移
		Intent intent = new Intent(
				PhotoCollection.this,
				com.daltavex.tutorial.CollectionView.class);
		//選択したコレクションのデータを渡す
		intent.putStringArrayListExtra("collection", data.get(position));
		//アクティビティを開始し、帰ってきたら、リクエストコードの1へ
		intent.setAction(Intent.ACTION_VIEW);
		// Its result comes back through onActivityResult with code 1.
		startActivityForResult(intent, 1);
	}

	/**
	 * Sets the pressed tint, which onActivityResult clears when the started screen returns.
	 */
	@Override
	public void onClick(View v) {
		// タッチイベントを判定
		if (v == addButton) {
			//タッチトーン
			addButton.setBackgroundColor(Color.argb(0x1e, 0x00, 0x00, 0x00));

			// コレクション選択画面
			Intent intent = new Intent(PhotoCollection.this
					, FrameSelectScreen.class);
			startActivityForResult(intent, 0);
		}
		else if (v == helpButton) {
			//helpTitleをタッチトーン
			helpButton.setBackgroundColor(Color.argb(0x1e, 0x00, 0x00, 0x00));

			Intent intent = new Intent(PhotoCollection.this,
					com.daltavex.tutorial.HelpScreen.class);
			startActivityForResult(intent, 0);
		}
		else if(v == creditButton){
			//creditTitleをタッチトーン
			creditButton.setBackgroundColor(Color.argb(0x1e, 0x00, 0x00, 0x00));

			Intent intent = new Intent(PhotoCollection.this,
					com.daltavex.tutorial.CreditScreen.class);
			startActivityForResult(intent, 0);
		}
	}



}
