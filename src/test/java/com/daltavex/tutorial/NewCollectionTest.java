package com.daltavex.tutorial;

import static com.daltavex.tutorial.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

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
		GridView grid = (GridView) frames.findViewById(R.id.frameGridView);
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
		Cursor registered = media.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
				"_data = ?", new String[] { copy }, null);
		assertEquals(1, registered.getCount());

		handBack(top, editor);
		assertEquals(Arrays.asList("summer"), listed(top));
	}
}
