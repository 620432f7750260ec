package com.daltavex.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

// 起動：ランチャーのアクティビティからデータ無し画面、その三つのボタン
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsNoDataScreenWhoseButtonsOpenTheirScreens() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		assertEquals(PhotoCollection.class.getName(), launchers.get(0).activityInfo.name);

		Activity top = Robolectric.buildActivity(PhotoCollection.class, main).setup().get();
		// MyDBHelper が collection テーブルを作り、データが無いので top_nodata
		assertEquals(0, DatabaseUtils.queryNumEntries(
				SQLiteDatabase.openDatabase(top.getDatabasePath("photo.db").getPath(), null, 0), "collection"));
		assertNull(top.findViewById(R.id.collectionGridView));
		assertNotNull(top.findViewById(R.id.top_add));

		int[] buttons = { R.id.top_add, R.id.top_help, R.id.top_credit };
		List<Class<? extends Activity>> screens = List.of(FrameSelectScreen.class, HelpScreen.class, CreditScreen.class);
		for (int i = 0; i < buttons.length; i++) {
			top.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(top).getNextStartedActivity();
			assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
			// その画面が実際に開けること
			Robolectric.buildActivity(screens.get(i), started).setup();
		}
	}
}
