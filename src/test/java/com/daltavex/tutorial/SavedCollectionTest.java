package com.daltavex.tutorial;

import static com.daltavex.tutorial.Phone.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

// 保存したコレクションを開く：見る、編集する、SDカードに保存する、削除する
@RunWith(RobolectricTestRunner.class)
public class SavedCollectionTest {

	PhotoCollection top;
	String copy;

	@Before
	public void setUp() throws Exception {
		phoneWithSdCard();
		top = Robolectric.buildActivity(PhotoCollection.class).setup().get();
		CreateCollectionScreen editor = openEditor(top, 0);
		pick(editor, R.id.image01, photo(editor, "wide.jpg", 300, 200).getPath());
		editor.findViewById(R.id.image01).performClick();
		chooseItem(2);
		saveAs(editor, "summer");
		handBack(top, editor);
		copy = Environment.getExternalStorageDirectory() + "/Collection/summer.jpg";
	}

	// SQLite の行の画像の欄
	String slot1(String name) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(top.getDatabasePath("photo.db").getPath(), null, 0);
		Cursor row = db.rawQuery("select image01 from collection where fileid = ?", new String[] { name });
		return row.moveToFirst() ? row.getString(0) : null;
	}

	static int slotWidth(CreateCollectionScreen editor) {
		return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image01)).getDrawable()).getBitmap().getWidth();
	}

	// 編集：回転を付けたまま開き、右に回して上書き
	CreateCollectionScreen editTurnedRight(CollectionView view) {
		touch(view);
		chooseItem(0);
		CreateCollectionScreen editor = startEditor();
		assertEquals(1, CreateCollectionScreen.screen_frag);
		assertEquals(200, slotWidth(editor));
		editor.findViewById(R.id.image01).performClick();
		chooseItem(3);
		focus();
		assertEquals(300, slotWidth(editor));
		return editor;
	}

	@Test
	public void editAndOverwriteUpdatesTheRow() {
		CollectionView view = openCollection(top, 0);
		assertTrue(((ImageView) view.findViewById(R.id.sample)).getDrawable() instanceof BitmapDrawable);
		assertTrue(slot1("summer").startsWith("1"));

		CreateCollectionScreen editor = editTurnedRight(view);
		new File(editor.getFilesDir(), "summer").delete();
		touch(editor);
		assertEquals(editor.getString(R.string.overwrite), shadowOf(dialog()).getTitle().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(new File(editor.getFilesDir(), "summer").exists());
		handBack(top, editor);
		assertTrue(view.isFinishing());
		assertTrue(slot1("summer").startsWith("0"));
		assertEquals(Arrays.asList("summer"), listed(top));
	}

	@Test
	public void saveToSdCardReplacesTheCopyAndItsMediaEntry() throws Exception {
		long before = mediaId(copy);
		new FileOutputStream(copy).close();
		CollectionView view = openCollection(top, 0);
		touch(view);
		chooseItem(1);
		assertEquals(view.getString(R.string.sd_save), shadowOf(dialog()).getMessage().toString());
		assertTrue(new File(copy).length() > 0);
		assertNotEquals(before, mediaId(copy));
		assertTrue(dialog().isShowing());
		shadowOf(view.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(dialog().isShowing());
	}

	@Test
	public void deleteRemovesTheFileAndTheRow() {
		CollectionView view = openCollection(top, 0);
		touch(view);
		chooseItem(2);
		press(AlertDialog.BUTTON_POSITIVE);
		returnResult(top, toMiddle, view);
		assertEquals(top.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
		assertFalse(new File(top.getFilesDir(), "summer").exists());
		assertNull(slot1("summer"));
		assertNull(top.findViewById(R.id.collectionGridView));
	}

	@Test
	public void editSavedAsNewKeepsTheOldOneAndAsksToOverwriteAfterARefusedName() {
		CreateCollectionScreen editor = editTurnedRight(openCollection(top, 0));
		touch(editor);
		press(AlertDialog.BUTTON_NEGATIVE);
		enterName("summer");
		assertEquals(editor.getString(R.string.another_name), shadowOf(dialog()).getMessage().toString());
		touch(editor);
		assertEquals(editor.getString(R.string.overwrite), shadowOf(dialog()).getTitle().toString());
		press(AlertDialog.BUTTON_NEGATIVE);
		enterName("autumn");
		handBack(top, editor);
		assertEquals(Arrays.asList("summer", "autumn"), listed(top));
		assertTrue(slot1("summer").startsWith("1"));
		assertTrue(slot1("autumn").startsWith("0"));
	}

	@Test
	public void backFromEditShowsTheEditedCollectionWithoutSaving() {
		CollectionView view = openCollection(top, 0);
		CreateCollectionScreen editor = editTurnedRight(view);
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		press(AlertDialog.BUTTON_POSITIVE);
		handBack(top, editor);
		assertFalse(view.isFinishing());
		assertEquals("summer", view.array.get(0));
		assertTrue(view.array.get(2).startsWith("0"));
		assertTrue(((ImageView) view.findViewById(R.id.sample)).getDrawable() instanceof BitmapDrawable);
		assertTrue(slot1("summer").startsWith("1"));
	}

	// 画像ファイルが無くなった行：一覧に出ず、タップは正しいコレクションを開き、その名前での登録の失敗は知らされる
	@Test
	public void rowWhoseImageIsGoneIsLeftOutAndItsNameCannotBeRegisteredAgain() throws Exception {
		create(top, 1, "autumn", photo(top, "tall.jpg", 200, 300).getPath());
		new File(top.getFilesDir(), "summer").delete();
		top = Robolectric.buildActivity(PhotoCollection.class).setup().get();
		assertEquals(top.getString(R.string.save_not_title), shadowOf(dialog()).getTitle().toString());
		assertEquals(Arrays.asList("autumn"), listed(top));
		assertEquals("autumn", openCollection(top, 0).array.get(0));

		create(top, 0, "summer", photo(top, "wide.jpg", 300, 200).getPath());
		assertEquals(top.getString(R.string.capacity_title), shadowOf(dialog()).getTitle().toString());
		assertTrue(dialog().isShowing());
	}

	@Test
	public void saveToSdCardWithNoCardOrNoRoom() {
		CollectionView view = openCollection(top, 0);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
		touch(view);
		chooseItem(1);
		assertEquals(view.getString(R.string.capacity), shadowOf(dialog()).getMessage().toString());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		touch(view);
		chooseItem(1);
		assertEquals(view.getString(R.string.no_sd), shadowOf(dialog()).getMessage().toString());
	}

	@Test
	public void cancelOnDeleteKeepsTheCollection() {
		CollectionView view = openCollection(top, 0);
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.JAPAN);
		try {
			touch(view);
			assertArrayEquals(view.getResources().getStringArray(R.array.collectionView_jp), shadowOf(dialog()).getItems());
		} finally {
			Locale.setDefault(locale);
		}
		chooseItem(2);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(view.isFinishing());
		assertTrue(new File(view.getFilesDir(), "summer").exists());
		touch(view);
		assertArrayEquals(view.getResources().getStringArray(R.array.collectionView_en), shadowOf(dialog()).getItems());
	}
}
