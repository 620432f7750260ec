package com.daltavex.tutorial;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

public class CreditScreen extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.credit);
		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		ImageView linkView = (ImageView)findViewById(R.id.hukidashi);
		linkView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String urlString = "http://market.android.com/developer?pub=ExamplePublisher";
		WebView wv = new WebView(this);
		wv.loadUrl(urlString);
		setContentView(wv);

	}

}
