package com.daltavex.tutorial;

import static com.daltavex.tutorial.Phone.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

// 新しいコレクションを作る
@RunWith(RobolectricTestRunner.class)
public class NewCollectionTest {

	PhotoCollection top;

	@Before
	public void setUp() {
		phoneWithSdCard();
		top = Robolectric.buildActivity(PhotoCollection.class).setup().get();
	}

	@Test
	public void frameSelectEditorTwoPhotosSavedAndListedOnTop() throws Exception {
		CreateCollectionScreen editor = openEditor(top, 0);
		GridView grid = (GridView) middle.findViewById(R.id.frameGridView);
		assertEquals(10, grid.getAdapter().getCount());
		ImageView first = (ImageView) grid.getAdapter().getView(0, null, grid);
		assertEquals(R.drawable.travel_h, shadowOf(first.getDrawable()).getCreatedFromResId());
		assertEquals(0, toEditor.intent.getIntExtra("selected_frame", -1));

		// 空の枠は waku、大きさはレイアウトの大きさから
		ImageView slot = (ImageView) editor.findViewById(R.id.image01);
		assertEquals(R.drawable.waku, shadowOf(slot.getDrawable()).getCreatedFromResId());
		int layoutWidth = editor.findViewById(R.id.travel).getWidth();
		assertTrue(layoutWidth > 0);
		assertEquals(layoutWidth * 2 / 5, slot.getLayoutParams().width);

		pick(editor, R.id.image01, photo(editor, "a.jpg", 300, 200).getPath());
		pick(editor, R.id.image03, photo(editor, "b.jpg", 200, 200).getPath());
		slot = (ImageView) editor.findViewById(R.id.image01);
		assertEquals(300, ((BitmapDrawable) slot.getDrawable()).getBitmap().getWidth());

		saveAs(editor, "summer");
		assertEquals(editor.getString(R.string.add_coll), ShadowToast.getTextOfLatestToast());
		assertTrue(new File(editor.getFilesDir(), "summer").exists());
		String copy = Environment.getExternalStorageDirectory() + "/Collection/summer.jpg";
		assertTrue(new File(copy).exists());
		mediaId(copy);

		handBack(top, editor);
		assertEquals(Arrays.asList("summer"), listed(top));
	}

	@Test
	public void nameChecksRefuseEmptyForbiddenAndDuplicateNames() throws Exception {
		String photo = photo(top, "a.jpg", 200, 200).getPath();
		create(top, 4, "summer", photo);

		CreateCollectionScreen editor = openEditor(top, 9);
		pick(editor, R.id.image12, photo);
		saveAs(editor, "");
		assertEquals(editor.getString(R.string.no_file_name), shadowOf(dialog()).getMessage().toString());
		for (String bad : new String[] { "a\\b", "a/b", "a:b", "a*b", "a?b", "a\"b", "a<b", "a>b", "a|b" }) {
			saveAs(editor, bad);
			assertTrue(shadowOf(dialog()).getMessage().toString().startsWith(editor.getString(R.string.cannot_file_name)));
		}
		saveAs(editor, "summer");
		assertEquals(editor.getString(R.string.another_name), shadowOf(dialog()).getMessage().toString());
		assertFalse(editor.isFinishing());

		saveAs(editor, "winter");
		handBack(top, editor);
		assertEquals(Arrays.asList("summer", "winter"), listed(top));
	}

	@Test
	public void slotMenuTurnsDeletesChangesAndRefusesMpo() throws Exception {
		CreateCollectionScreen editor = openEditor(top, 3);
		pick(editor, R.id.image07, photo(editor, "wide.jpg", 300, 200).getPath());
		String path = CreateCollectionScreen.array.get(8).substring(1);

		// 左・右・180度の回転で回転フラグが変わり、写真は回して描かれる
		String[][] turns = { { "2", "1" }, { "2", "3" }, { "2", "2" }, { "2", "0" },
				{ "3", "2" }, { "3", "3" }, { "3", "1" }, { "3", "0" }, { "4", "3" }, { "4", "0" } };
		for (String[] turn : turns) {
			editor.findViewById(R.id.image07).performClick();
			assertArrayEquals(editor.getResources().getStringArray(R.array.reg_or_del_en), shadowOf(dialog()).getItems());
			chooseItem(Integer.parseInt(turn[0]));
			assertEquals(turn[1] + path, CreateCollectionScreen.array.get(8));
			focus();
			ImageView slot = (ImageView) editor.findViewById(R.id.image07);
			int drawnWidth = ((BitmapDrawable) slot.getDrawable()).getBitmap().getWidth();
			assertEquals(turn[1].equals("1") || turn[1].equals("2") ? 200 : 300, drawnWidth);
		}

		// 日本語の端末では _jp のメニュー
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.JAPAN);
		try {
			editor.findViewById(R.id.image07).performClick();
			assertArrayEquals(editor.getResources().getStringArray(R.array.reg_or_del_jp), shadowOf(dialog()).getItems());
		} finally {
			Locale.setDefault(locale);
		}

		// 写真を変更
		chooseItem(0);
		answerPick(editor, photo(editor, "other.jpg", 100, 100).getPath());
		assertTrue(CreateCollectionScreen.array.get(8).endsWith("other.jpg"));

		// MPO は断られる
		editor.findViewById(R.id.image01).performClick();
		IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/3d.MPO")));
		assertEquals(editor.getString(R.string.mpo), shadowOf(dialog()).getTitle().toString());
		assertEquals("", CreateCollectionScreen.array.get(2));

		// 削除：キャンセルでは残り、OK で枠が空に戻る
		editor.findViewById(R.id.image07).performClick();
		chooseItem(1);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(CreateCollectionScreen.array.get(8).endsWith("other.jpg"));
		editor.findViewById(R.id.image07).performClick();
		chooseItem(1);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("", CreateCollectionScreen.array.get(8));
		focus();
		ImageView slot = (ImageView) editor.findViewById(R.id.image07);
		assertEquals(R.drawable.waku, shadowOf(slot.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backKeyAsksOnlyWhenPhotosArePlaced() throws Exception {
		CreateCollectionScreen editor = openEditor(top, 8);
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(editor.isFinishing());

		editor = openEditor(top, 8);
		pick(editor, R.id.image02, photo(editor, "a.jpg", 200, 200).getPath());
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(editor.getString(R.string.finish), shadowOf(dialog()).getMessage().toString());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(editor.isFinishing());
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(editor.isFinishing());
		assertTrue(CreateCollectionScreen.array.isEmpty());
	}

	@Test
	public void sdCardWithNoRoomSavesOnlyWhenThePhoneHasMoreThanAGigabyte() throws Exception {
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 300000, 300000, 300000);
		CreateCollectionScreen editor = openEditor(top, 5);
		pick(editor, R.id.image01, photo(editor, "a.jpg", 200, 200).getPath());
		saveAs(editor, "kept");
		assertEquals(editor.getString(R.string.save_con), shadowOf(dialog()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		handBack(top, editor);
		assertEquals(Arrays.asList("kept"), listed(top));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Collection/kept.jpg").exists());

		ShadowStatFs.registerStats(Environment.getDataDirectory(), 300000, 1000, 1000);
		editor = openEditor(top, 6);
		pick(editor, R.id.image01, photo(editor, "a.jpg", 200, 200).getPath());
		saveAs(editor, "lost");
		assertEquals(editor.getString(R.string.save_not), shadowOf(dialog()).getMessage().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(editor.isFinishing());
		handBack(top, editor);
		assertEquals(Arrays.asList("kept"), listed(top));
	}
}
