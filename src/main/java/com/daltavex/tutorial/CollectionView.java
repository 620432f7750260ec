package com.daltavex.tutorial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public class CollectionView extends Activity implements DialogInterface.OnClickListener {
	private static final String FOLDER = "Collection";
	ArrayList<String> array;
	Dialog saveDialog;
	int flag = 0;
	Handler handler = new Handler();
	Runnable r = new Runnable() {
		public void run(){
			saveDialog.dismiss();
		}
    };
     	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Intentよりコラージュ情報を受け取る
        Intent intent = getIntent();
        array  = intent.getStringArrayListExtra("collection");
        if(array.size() == 0) {
        	array = re;
        }
        
        setContentView(R.layout.collection);

        if (array != null)
		{
			setCollectionView();
		}
        
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	}  
	
	
	/*
	 * コラージュプレビュービューをセットする
	 */
	private void setCollectionView()
	{

		InputStream input = null;
		try {
			input = openFileInput(array.get(0));
			Bitmap inputBmp = BitmapFactory.decodeStream(input);
	        Bitmap bmp = inputBmp.copy(Bitmap.Config.ARGB_8888, true);
	        ImageView collection = (ImageView)findViewById(R.id.sample);
	        collection.setImageBitmap(bmp);
		} catch(FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			if (input != null) {
				input.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/*
	 * 画面がタッチされたらメニューダイアログを表示
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		String[] item;
		switch (event.getAction()) 
		{
    	case MotionEvent.ACTION_DOWN:            	
    		if (Locale.JAPAN.equals(Locale.getDefault()))
    		{
    			item = getResources().getStringArray(R.array.collectionView_jp);  
    		}
    		else
    		{
    			item = getResources().getStringArray(R.array.collectionView_en);
    		}
    		
    		AlertDialog.Builder alert = new AlertDialog.Builder(this);
    		alert.setItems(item,this);
    		alert.show();
    		flag = 0;
    		break;
    }
		return super.onTouchEvent( event );

    }
	
	
	public void selectItem(int item, DialogInterface dialog) {
		switch (item) {	
		case 0: // 編集			
			Intent edit = new Intent(this, CreateCollectionScreen.class);
			edit.putExtra("selected_frame", Integer.parseInt(array.get(1)));
            edit.setAction(Intent.ACTION_VIEW);
            CreateCollectionScreen.array = array;
            CreateCollectionScreen.screen_frag = 1;
			startActivityForResult(edit,0);
             break;
		case 1: // 保存
    		// SDカードが入っているか確認する
			String str = Environment.getExternalStorageState();
			
			if(str.equals(Environment.MEDIA_MOUNTED)) {
				SaveSdCard saveManager = new SaveSdCard(this);
	    		String fName = array.get(0) + ".jpg";
	    		String filename = array.get(0);
	    		String path = Environment.getExternalStorageDirectory().getPath();
	    		
	    		Bitmap bmp = saveManager.saveCollection(filename);
	    		if(bmp != null)
		    	{    			
					String[] proj = {MediaStore.Images.Media._ID,  MediaStore.Images.Media.DATA};
					Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
							MediaStore.Images.Media.DATA + " = ?", new String[]{path + "/" + FOLDER + "/" + fName}, null);
					
					File f = new File(path + "/" + FOLDER + "/" + fName);
								
					boolean saveFlag = saveManager.saveImage(f, filename, bmp, cursor);
					if (saveFlag) 
					{
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.sd_save,null);
						TextView textView = (TextView) layout.findViewById(R.id.save_for_sd);
						CharSequence text = textView.getText();
						saveDialog = new AlertDialog.Builder(CollectionView.this).setMessage(text).create();
						saveDialog.show();  		
						handler.postDelayed(r, 3000);
					}
					else
					{
						AlertDialog.Builder capAlert = new AlertDialog.Builder(this);
						String saveTitle = getResources().getString(R.string.save_ng_title);
						String save_ng = getResources().getString(R.string.save_ng);
			    		capAlert.setIcon(android.R.drawable.ic_dialog_alert);
			    		capAlert.setTitle(saveTitle);
			    		capAlert.setMessage(save_ng);
			    		capAlert.setPositiveButton("OK", null);
			    		capAlert.show();
					}
		    	}
		    	else
		    	{
		    		AlertDialog.Builder capAlert = new AlertDialog.Builder(this);
					String capTitle = getResources().getString(R.string.capacity_title);
					String cap = getResources().getString(R.string.capacity);
		    		capAlert.setIcon(android.R.drawable.ic_dialog_alert);
		    		capAlert.setTitle(capTitle);
		    		capAlert.setMessage(cap);
		    		capAlert.setPositiveButton("OK", null);
		    		capAlert.show();
		    	}
			}
			else
			{
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				String noSd = getResources().getString(R.string.no_sd);
				alert.setMessage(noSd);
				alert.setPositiveButton("OK", null);
				alert.show();
			}
	    	break;
		
		case 2: // 削除
			flag = 1;
			AlertDialog.Builder delDialog = new AlertDialog.Builder(this);
            String delete = getResources().getString(R.string.delete);
            delDialog.setTitle(delete);
            delDialog.setPositiveButton("OK", this);
            delDialog.setNegativeButton("Cancel", this);
            delDialog.show();
			break;
		} 		
	}
	
	
	static ArrayList<String> re;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 0 && resultCode == RESULT_OK)
		{
			final Bundle extra = intent.getExtras();
			final ArrayList<String> text = extra.getStringArrayList("coll_save");
			final ArrayList<String> over = extra.getStringArrayList("coll_overwrite");
			re = extra.getStringArrayList("editReturn");
			// 保存データが返されたとき
			if (text != null)
			{
				Intent in = new Intent();
		  		in.putStringArrayListExtra("coll_save", text);
		  		setResult(Activity.RESULT_OK, in);
		  		finish();
			}
			// 編集結果が返されたとき
			else if (re != null)
			{
				array = re;
				setCollectionView();
			}
			// 上書きデータが返されたとき
			else if (over != null)
			{
				Intent in = new Intent();
		  		in.putStringArrayListExtra("coll_overwrite", over);
		  		setResult(Activity.RESULT_OK, in);
		  		finish();
			}
		}
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (flag == 0)
		{
			selectItem(which, dialog);
		}
		else if (flag == 1)
		{
			switch (which)
			{
			case DialogInterface.BUTTON_POSITIVE:
				Intent intent = new Intent();
				intent.putExtra("coll_del", array.get(0));
				setResult(Activity.RESULT_OK, intent);
				finish();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.cancel();
				break;
			}
			flag = 0;
		}
	}
}
