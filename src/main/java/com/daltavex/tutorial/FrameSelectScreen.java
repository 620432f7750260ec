package com.daltavex.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

public class FrameSelectScreen extends Activity implements AdapterView.OnItemClickListener{
	
	int width;
	int height;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.frame_select);
        
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        getWindowSize();
        
        ImageAdapter imgAdapter = new ImageAdapter(this, width, height); 
  		GridView gridView = (GridView) findViewById(R.id.frameGridView); 
  		gridView.setAdapter(imgAdapter); 
  		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		Intent intent = new Intent(this, CreateCollectionScreen.class);
		intent.putExtra("selected_frame", position);
	    intent.setAction(Intent.ACTION_VIEW);
	    startActivityForResult(intent,0);
	}

	private void getWindowSize() { 
        WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);        
        Display display = wm.getDefaultDisplay();    	
        width  = display.getWidth();
        height = display.getHeight();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 0 && resultCode == RESULT_OK)
		{
			Bundle extra = intent.getExtras();
			ArrayList<String> text = extra.getStringArrayList("coll_save");
			Intent in = new Intent();
	  		in.putStringArrayListExtra("coll_save", text);
	  		setResult(Activity.RESULT_OK, in);
	  		finish();
		}
	}	
}
