package com.daltavex.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// ヘルプ画面とクレジット画面
@RunWith(RobolectricTestRunner.class)
public class HelpAndCreditTest {

	@Test
	public void helpScreenShowsTheHelpTextInItsScrollView() {
		Activity help = Robolectric.buildActivity(HelpScreen.class).setup().get();
		ScrollView scroll = (ScrollView) help.findViewById(R.id.scrollView1);
		ViewGroup texts = (ViewGroup) scroll.getChildAt(0);
		assertEquals(help.getString(R.string.How_to_enjoy), ((TextView) texts.getChildAt(0)).getText().toString());
		assertEquals(help.getString(R.string.Caution_Description_4),
				((TextView) texts.getChildAt(texts.getChildCount() - 1)).getText().toString());
	}

	@Test
	public void tappingTheBalloonShowsThePublisherPage() {
		Activity credit = Robolectric.buildActivity(CreditScreen.class).setup().get();
		credit.findViewById(R.id.hukidashi).performClick();
		View shown = ((ViewGroup) credit.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shown instanceof WebView);
		assertEquals("http://market.android.com/developer?pub=ExamplePublisher",
				shadowOf((WebView) shown).getLastLoadedUrl());
	}
}
