package com.daltavex.tutorial;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class HelpScreen extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
		
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
