package com.daltavex.tutorial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// テストがスマートフォンの利用者とギャラリーを演じるためのヘルパー
public class Phone {

	// 端末のメディアストア役（_data を受け付ける、アプリが書かれた頃の端末のもの）。
	// ギャラリーが返す content://media/external/images/media/<id> の問い合わせにも答える
	public static class MediaStoreOfThePhone extends ContentProvider {
		SQLiteDatabase db;
		@Override public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("create table images (_id integer primary key autoincrement, _data text, title text,"
					+ " _display_name text, datetaken integer, mime_type text)");
			return true;
		}
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			if (uri.getPathSegments().size() == 4) {
				s = "_id = ?";
				a = new String[] { uri.getLastPathSegment() };
			}
			return db.query("images", p, s, a, null, null, o);
		}
		@Override public Uri insert(Uri uri, ContentValues v) {
			return ContentUris.withAppendedId(uri, db.insert("images", null, v));
		}
		@Override public int delete(Uri uri, String s, String[] a) {
			return db.delete("images", "_id = ?", new String[] { uri.getLastPathSegment() });
		}
		@Override public String getType(Uri uri) { return "image/jpeg"; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	static MediaStoreOfThePhone media;

	// SDカードは端末に一枚（SaveSdCard.DIRECTORY はクラスを読んだときに決まる）
	static final File SD_CARD = new File(System.getProperty("java.io.tmpdir"), "sdcard-" + ProcessHandle.current().pid());

	// SDカードが入っていて空きのある端末
	static void phoneWithSdCard() {
		CreateCollectionScreen.array.clear();
		CreateCollectionScreen.screen_frag = 0;
		ShadowEnvironment.setExternalStorageDirectory(SD_CARD.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File[] saved = new File(SD_CARD, "Collection").listFiles();
		for (int i = 0; saved != null && i < saved.length; i++) {
			saved[i].delete();
		}
		new File(SD_CARD, "Collection").delete();
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		media = Robolectric.setupContentProvider(MediaStoreOfThePhone.class, MediaStore.AUTHORITY);
	}

	// ギャラリーにある写真の content Uri
	static Uri galleryUri(String path) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, path);
		return media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	// メディアストアにただ一つある、そのパスの項目の _id
	static long mediaId(String path) {
		Cursor rows = media.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_data = ?", new String[] { path }, null);
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		return rows.getLong(0);
	}

	// トップ画面と編集画面の間の画面（フレーム選択画面か CollectionView）
	static Activity middle;
	static IntentForResult toMiddle, toEditor;
	static ActivityController<CreateCollectionScreen> editorController;

	// トップ画面の追加ボタンからフレーム選択画面、フレームをタップして編集画面を開く
	static CreateCollectionScreen openEditor(PhotoCollection top, int frame) {
		top.findViewById(R.id.top_add).performClick();
		toMiddle = shadowOf(top).getNextStartedActivityForResult();
		middle = Robolectric.buildActivity(FrameSelectScreen.class, toMiddle.intent).setup().get();
		shadowOf((GridView) middle.findViewById(R.id.frameGridView)).performItemClick(frame);
		return startEditor();
	}

	static CreateCollectionScreen startEditor() {
		toEditor = shadowOf(middle).getNextStartedActivityForResult();
		editorController = Robolectric.buildActivity(CreateCollectionScreen.class, toEditor.intent).setup();
		focus();
		return editorController.get();
	}

	// 写真一枚のコレクションを作って保存する
	static void create(PhotoCollection top, int frame, String name, String photo) {
		CreateCollectionScreen editor = openEditor(top, frame);
		pick(editor, R.id.image01, photo);
		saveAs(editor, name);
		handBack(top, editor);
	}

	// トップ画面の一覧の項目をタップして CollectionView を開く
	static CollectionView openCollection(PhotoCollection top, int position) {
		shadowOf((GridView) top.findViewById(R.id.collectionGridView)).performItemClick(position);
		toMiddle = shadowOf(top).getNextStartedActivityForResult();
		middle = Robolectric.buildActivity(CollectionView.class, toMiddle.intent).setup().get();
		return (CollectionView) middle;
	}

	// ダイアログが閉じて編集画面がフォーカスを取り戻す
	static void focus() {
		editorController.windowFocusChanged(true);
		idle();
	}

	// 編集画面の結果を間の画面へ、間の画面が閉じればその結果をトップ画面へ返す
	static void handBack(PhotoCollection top, Activity editor) {
		returnResult(middle, toEditor, editor);
		if (middle.isFinishing()) {
			returnResult(top, toMiddle, middle);
		}
	}

	// 閉じた画面の結果を、それを開いた画面へ返す
	static void returnResult(Activity parent, IntentForResult started, Activity child) {
		shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	// トップ画面の一覧にある名前
	static List<String> listed(PhotoCollection top) {
		List<String> names = new ArrayList<String>();
		GridView list = (GridView) top.findViewById(R.id.collectionGridView);
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.itemText)).getText().toString());
		}
		return names;
	}

	// 写真ファイル（JPEG）を書く
	static File photo(Activity a, String name, int width, int height) throws IOException {
		File file = new File(a.getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	// 枠をタップし、ギャラリーで写真を選ぶ
	static void pick(Activity editor, int slotId, String path) {
		editor.findViewById(slotId).performClick();
		answerPick(editor, path);
	}

	static void answerPick(Activity editor, String path) {
		IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		if (!Intent.ACTION_PICK.equals(pick.intent.getAction()) || !"image/*".equals(pick.intent.getType())) {
			throw new AssertionError("not a gallery pick: " + pick.intent);
		}
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(galleryUri(path)));
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	static void chooseItem(int item) {
		shadowOf(dialog()).clickOnItem(item);
		idle();
	}

	// 枠の外の画面をタッチ
	static void touch(Activity a) {
		long now = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle();
	}

	// ファイル名ダイアログに名前を入れて OK
	static void enterName(String name) {
		((EditText) dialog().findViewById(R.id.dialog)).setText(name);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	// 画面をタッチして保存を確認し、名前を付けて保存
	static void saveAs(Activity editor, String name) {
		touch(editor);
		press(AlertDialog.BUTTON_POSITIVE);
		enterName(name);
	}
}
