/*
 * A photo collage editor: the user fills the picture slots of a chosen frame with gallery images,
 * rotates or clears them, and saves the composed layout as a JPEG. Slot contents live in the
 * static list array, which keeps the collage name, the frame number and twelve slot entries. Each
 * slot entry is a one-character rotation flag followed by the image path. setCreateCollection
 * rebuilds the screen from that list whenever it changes. Every dialog reports back through the
 * single DialogInterface onClick, and the flag field records which dialog is open. setData writes
 * the snapshot to internal storage and then exports it through SaveSdCard before screenFinish
 * returns the list to the calling activity.
 */
package com.daltavex.tutorial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltavex.view.FrameMgr;
import com.daltavex.view.IFrameMgr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements both click interfaces, so image-slot taps arrive in onClick(View) and every dialog
 * button or menu choice arrives in onClick(DialogInterface, int).
 */
public class CreateCollectionScreen extends Activity implements View.OnClickListener,DialogInterface.OnClickListener{
	
	/**
	 * Folder directly under the external storage root, used to build the path of the exported JPEG
	 * that is looked up in MediaStore.
	 */
	private static final String FOLDER = "Collection"; 

	private static final long KIRO_BYTE = 1024;
	/**
	 * 1024 * 1024 * 1024 = 1,073,741,824 bytes, the free internal space at or below which a failed
	 * export is reported as out of space.
	 */
	private static final long GIGA_BYTE = KIRO_BYTE * 1024 * 1024;
	
    /**
     * Rotation flag for an upright image, which setCreateCollection draws without a Matrix; it is
     * also the prefix given to every newly picked path.
     */
    private final String DEFAULT_ROTATE_FLAG = "0";
    
	/**
	 * Root layout of the current frame; it is replaced each time setCreateCollection calls
	 * setContentView, and its drawing cache becomes the saved image.
	 */
	LinearLayout layout;
	/**
	 * Slot ImageViews in imageInt order, so addList.get(i) shows array entry i + 2.
	 */
	ArrayList<ImageView> addList;
	
	/**
	 * Static, so it outlives this activity instance: index 0 holds the collage file name, index 1
	 * holds the frame number and indexes 2 to 13 hold the slots, with "" for an empty slot. An
	 * empty list means nothing has been picked or saved yet.
	 */
	static ArrayList<String> array = new ArrayList<String>();

	/**
	 * Last tapped slot view, stored by onClick(View).
	 */
	static ImageView view;
	/**
	 * View id of the last tapped slot; onActivityResult uses it to decide which entry receives the
	 * picked image.
	 */
	static int id;
	/**
	 * 0 saves a new collage under a typed name, and 1 overwrites the collage named in array index
	 * 0. Within this class it becomes 1 only by restoring copyScreen_frag, and screenFinish resets
	 * it to 0.
	 */
	static int screen_frag=0;
	/**
	 * Value of screen_frag at onCreate, used to put screen_frag back to 1 after a naming or saving
	 * attempt that was abandoned.
	 */
	private int copyScreen_frag = 0;
	/**
	 * Menu labels for a filled slot, in the order that the flag 1 branch of
	 * onClick(DialogInterface, int) switches on.
	 */
	String[] item;

	/**
	 * Selects the branch of onClick(DialogInterface, int): 1 slot menu, 2 delete confirm, 3 back
	 * confirm, 4 add confirm, 5 overwrite confirm, 6 save-continue prompt, 7 and 8 close on OK,
	 * and 0 name input.
	 */
	int flag = 0;
	int img;

	String fileName;
	View v;
	/**
	 * Set to 1 by setData when a new name matches an existing internal file; reset after the
	 * warning is shown.
	 */
	int judge = 0;
	/**
	 * Slot view ids in order, so position i maps to array index i + 2.
	 */
	ArrayList<Integer> imageInt;
	/**
	 * Measured size of the frame layout; it stays 0 until onWindowFocusChanged reads it, so the
	 * first layout pass sizes every slot as 0 by 0.
	 */
	private int layout_width;
	private int layout_height;
	/**
	 * Display size filled by getWindowSize.
	 */
	int width;
	int height;
	/**
	 * Array index (2 to 13) of the slot whose menu is open; the rotate and delete actions edit
	 * this entry.
	 */
	int arrayId;
	
	/**
	 * Set to 1 when the user answers no to overwriting and chooses a new name instead; this stops
	 * the flag 6 branch from forcing overwrite mode back on.
	 */
	int add_or_over = 0;
	
	//ファイル名の禁則文字のチェック用
	private static final String[] NO_INPUT_CHAR={"\\","/",":","*","?","\"","<",">","|"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//選択した番号の取得
		img = (Integer)getIntent().getSerializableExtra("selected_frame");

		//再編集のフラグの取得
		copyScreen_frag = screen_frag;

		//画面サイズを求める
		getWindowSize();
		
		// requestWindowFeature must run before setContentView, which happens inside
		// setCreateCollection; calling it later throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCreateCollection();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**
	 * Rebuilds the whole screen from array and img. It inflates the frame, binds each slot view to
	 * its array entry (placeholder, upright bitmap or rotated copy), attaches the click listener
	 * and sizes the view as a fraction of the measured layout for the current orientation.
	 */
	public void setCreateCollection(){
		
		//コラージュ画面の初期設定
		IFrameMgr frame = new FrameMgr(this);
		
		//フレーム決定、表示
		setContentView(frame.setLayoutView(img));

		//フレームの背景セット
		layout = (LinearLayout)this.findViewById(frame.setLayout(img));
		
		imageInt = new ArrayList<Integer>();
		imageInt.add(R.id.image01);
		imageInt.add(R.id.image02);
		imageInt.add(R.id.image03);
		imageInt.add(R.id.image04);
		imageInt.add(R.id.image05);
		imageInt.add(R.id.image06);
		imageInt.add(R.id.image07);
		imageInt.add(R.id.image08);
		imageInt.add(R.id.image09);
		imageInt.add(R.id.image10);
		imageInt.add(R.id.image11);
		imageInt.add(R.id.image12);
		
		addList = new ArrayList<ImageView>();

		// Only the size of this list is used; it sets how many of the twelve imageInt ids the
		// frame uses.
		ArrayList<ImageView> imageList = frame.setImage(img);

		Configuration config = getResources().getConfiguration();
		
		for(int i = 0; i < imageList.size(); i++){
			int id = imageInt.get(i);

			final ImageView imageView = (ImageView)findViewById(id);

			addList.add(imageView);

			// Before any picture has been chosen the list is empty, so every slot shows the waku
			// placeholder and array is not indexed.
			if(array.size()==0 ){
				imageView.setImageResource(R.drawable.waku);
			}else if(!array.get(i+2).equals("")){
				
	            // setBitmapView returns null when the file is missing or cannot be decoded, and
	            // that case falls back to the placeholder.
	            if(setBitmapView(i+2) != null){

		            // First character of the entry is the rotation flag; the rest is the file
		            // path.
		            String rotateFlag = array.get(i+2).substring(0,1);
		            
		            if(rotateFlag.equals(DEFAULT_ROTATE_FLAG)){

		            	imageView.setImageBitmap(setBitmapView(i+2));
		            }else{
		            
			            // Flag to angle mapping: "1" is 270 degrees, "2" is 90 and "3" is 180; "0"
			            // was handled above without a matrix.
			            Matrix matrix = null;
			            
			            if(rotateFlag.equals("1")){
			            	matrix = new Matrix();
			            	matrix.postRotate(270);
			            	
			            }else if(rotateFlag.equals("2")){
			            	matrix = new Matrix();
			            	matrix.postRotate(90);
			            	
			            }else if(rotateFlag.equals("3")){
			            	matrix = new Matrix();
			            	matrix.postRotate(180);
			            }
		            	
		            	Bitmap bitmap = setBitmapView(i+2);
			        	
			            Bitmap rotateBmp;
			            int width = bitmap.getWidth();
			            int height = bitmap.getHeight();
			            
			            // Builds a rotated copy of the whole bitmap with filtering; for 90 or 270
			            // degrees the width and height swap, for example 200x150 becomes 150x200.
			            rotateBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
			            
			            imageView.setImageBitmap(rotateBmp);
		            }
	            }else{
	            	imageView.setImageResource(R.drawable.waku);
	            }
				
			}else{
				imageView.setImageResource(R.drawable.waku);
			}
			
			imageView.setOnClickListener(this);
			
			// The frame background and slot sizes differ by orientation. Each size multiplies
			// before dividing to limit integer truncation: with a 1000x500 layout, landscape frame
			// 0 slot 2 gets 1000 / 2 = 500 by 500 * 31 / 50 = 310.
			if(config.orientation == Configuration.ORIENTATION_LANDSCAPE){
				
				layout.setBackgroundResource(frame.setFrame(img, Configuration.ORIENTATION_LANDSCAPE));

				if(img == 0){

					if(i == 0 || i == 1){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width / 4, layout_height * 14 / 25));
					}else if(i == 2){
								imageView.setLayoutParams(new LinearLayout.LayoutParams
										(layout_width / 2, layout_height * 31 / 50));
					}else if(i == 3 || i == 4){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width / 4, layout_height * 31 / 100));
					}
					
				}else if(img == 1){

					if(i == 0){
						imageView.setLayoutParams(new LinearLayout.LayoutParams			
								(layout_width * 7 / 25, layout_height * 7 / 20));
					}else if(i == 1){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width / 5, layout_height * 9 / 20));
					}else if(i == 2){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width / 3, layout_height * 43 / 100));
					}else if(i == 3){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 3 / 10, layout_height * 19 / 50));
					}else if(i == 4){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width / 4, layout_height * 11 / 20));
					}
					
				}else if(img == 2){
					
					if(i == 0 || i == 5){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 29 / 100, layout_height * 13 / 20));
					}else if(i == 1 || i == 2 || i == 3 || i == 4){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 19 / 100, layout_height / 4));
					}
					
				}else if(img == 3){

					if(i == 0 || i == 1 || i == 2 || i == 5){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width / 5, layout_height * 9 / 20));
					}else if(i == 3 || i == 4 || i == 6){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width / 3, layout_height * 21 / 50));
					}

				}else if(img == 4){
				
					if(i == 0 || i == 1 || i == 2){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 13 / 50, layout_height * 33 / 100));
					}else if(i == 3 || i == 5){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width / 4, layout_height * 11 / 20));
					}else if(i == 4){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 43 / 100, layout_height * 11 / 20));
					}


				}else if(img == 5){

					if(i == 0 || i == 3){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 23 / 100, layout_height / 2));
					}else if(i == 1 || i == 2){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 2 / 5, layout_height / 2));
					}
					
				}else if(img == 6){
					
					if(i == 1 || i == 2){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 23 / 100, layout_height / 2));
					}else if(i == 0 || i == 3){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 2 / 5, layout_height / 2));
					}else if(i == 4){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 3 / 10, layout_height * 19 / 50));
					}
					
				}else if(img == 7){
					
					if(i == 0 || i == 4 || i == 5){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 23 / 100, layout_height / 2)); 
					}else if(i == 1 || i == 2 || i == 3){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 8 / 25, layout_height * 2 / 5));  
					}
					
				}else if(img == 8){
					
					if(i == 0){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 2 / 5, layout_height * 22 / 25));
					}else if(i == 1 || i == 2){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 23 / 100, layout_height * 29 / 100));
									
					}else if(i == 3){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 23 / 50, layout_height * 29 / 50));
				
					}
					
				}else if(img == 9){
					
					// Frame 9 gives every slot the same size, so it needs no per-slot cases.
					imageView.setLayoutParams(new LinearLayout.LayoutParams
							(layout_width * 9 / 40, layout_height * 29 / 100));
				
				}
				
			}else if (config.orientation == Configuration.ORIENTATION_PORTRAIT){
				
				layout.setBackgroundResource(frame.setFrame(img, Configuration.ORIENTATION_PORTRAIT));
				
				if(img == 0){

					if(i == 0 || i == 1){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 2 / 5, layout_height * 32 / 100));
					}else if(i == 2){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 4 / 5, layout_height * 36 / 100));
					}else if(i == 3 || i == 4){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 2 / 5, layout_height * 9 / 50));
					}
					
				}else if(img ==1){
					
					if(i == 0){
						imageView.setLayoutParams(new LinearLayout.LayoutParams			
								(layout_width / 2, layout_height * 23 / 100));
					}else if(i == 1){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 21 / 50, layout_height * 33 / 100));
					}else if(i == 2){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width / 2, layout_height * 23 / 100));

					}else if(i == 3){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width / 2, layout_height * 23 / 100));
					}else if(i == 4){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 21 / 50, layout_height * 33 / 100));
					}
					
				}else if(img == 2){
					if(i == 0 || i == 5){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 47 / 100, layout_height * 37 / 100));
					}else if(i == 1 || i == 2 || i == 3 || i == 4){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 47 / 100, layout_height * 21 / 100));
					}
					
				}else if(img == 3){
					
					if(i == 0 || i == 1 || i == 2){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width / 3, layout_height * 27 / 100));
					}else if(i == 3 || i == 4){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width / 2, layout_height * 23 / 100));
					}else if(i == 5){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 9 / 25, layout_height * 29 / 100));
					}else if(i == 6){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 16 / 25, layout_height * 29 / 100));
					}
					
				}else if(img == 4){
					
					if(i == 0){
						imageView.setLayoutParams(new LinearLayout.LayoutParams			
								(layout_width * 13 / 20, layout_height * 3 / 10));
					}else if(i == 1 || i == 2){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 43 / 100, layout_height / 5));
					}else if(i == 3){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width / 2, layout_height * 2 / 5));
					}else if(i == 4){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 59 / 100, layout_height * 27 / 100));
					}else if(i == 5){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 7 / 20, layout_height * 27 / 100));
					}
				}else if(img == 5){
					
					if(i == 0 || i == 3){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 37 / 100, layout_height * 29 / 100));
					}else{
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 63 / 100, layout_height * 29 / 100));
					}
				}else if(img == 6){
					
					if(i == 0 || i == 3){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 63 / 100, layout_height * 29 / 100));
					}else if(i == 1 || i == 2){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 37 / 100, layout_height * 29 / 100));
					}else if(i == 4){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
										(layout_width * 23/50, layout_height * 21 / 100));
					}
					
				}else if(img == 7){
					
					if(i == 0){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width/2, layout_height * 39 / 100));
					}else if(i == 1 || i == 2 || i == 3){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width/2, layout_height * 23 / 100));
					}else if(i == 4 || i == 5){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 37 / 100, layout_height * 29 / 100));
					}	
					
				}else if(img == 8){
					
					if(i == 0){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width/2, layout_height * 39 / 100));
					}else if(i == 1 || i == 2){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 2 / 5, layout_height * 19 / 100));
					}else if(i == 3){
						imageView.setLayoutParams(new LinearLayout.LayoutParams
								(layout_width * 9 / 10, layout_height * 39 / 100));
					}	
				}else if(img == 9){
					// Frame 9 in portrait also uses one size for every slot; for a 600x1000 layout
					// that is 180 by 230.
					imageView.setLayoutParams(new LinearLayout.LayoutParams
							(layout_width * 3 / 10, layout_height * 23 / 100));
				}
				
			}
		}
	}
	
	/**
	 * hasFocus is not checked, so this runs when the window first gains focus and again whenever a
	 * dialog takes or returns focus. Each run re-measures the current layout and rebuilds the
	 * screen, which is how slot changes made in dialog callbacks (rotate, delete) appear.
	 */
	public void onWindowFocusChanged(boolean hasFocus){

		super.onWindowFocusChanged(hasFocus);
		
		layout_width = layout.getWidth();
		layout_height = layout.getHeight();
		setCreateCollection();
	
	}
	
	/**
	 * Only the back key release is handled, and it is consumed. Other events return false without
	 * calling super, so the default dispatch does not see them.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		if(event.getAction() == KeyEvent.ACTION_UP){

			switch(event.getKeyCode()){
			
			case KeyEvent.KEYCODE_BACK:
				// When some slot data exists, leaving needs confirmation, handled later by the
				// flag 3 branch.
				if(array.size() != 0){
					
					AlertDialog.Builder finishDialog = new AlertDialog.Builder(this);
					
					finishDialog.setTitle(getResources().getString(R.string.Confirmation));
					finishDialog.setMessage(getResources().getString(R.string.finish));
					finishDialog.setPositiveButton("OK", this);
					finishDialog.setNegativeButton("Cancel", this);
			    	finishDialog.show();
			    	flag = 3;
					return true;	

				}else{
					whatCall();

					flag = 0;
					return true;
				}

		}
		}
		return false;
	}
	
		//画面サイズ
	private void getWindowSize(){
		// The deprecated Display getters return the pixel size of the default display.
		WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();	
	}
	
	/**
	 * Handles a slot tap. With no array data, or when the tapped slot is empty, it goes straight
	 * to the image picker. A filled slot opens the localized action menu instead and records
	 * arrayId for that menu.
	 */
	public void onClick(View v) {

		view = (ImageView) v;

		//ダイアログ表示
		if(java.util.Locale.JAPAN.equals(Locale.getDefault())){
    		item = getResources().getStringArray(R.array.reg_or_del_jp);
    	}else{
    		item = getResources().getStringArray(R.array.reg_or_del_en);
    	}

		id = view.getId();

		// Starts as a non-empty marker, so a tap whose id matches no slot goes to the menu branch,
		// not the picker.
		String image = "data";

			if(array.size()!=0){
			
			// Array indexes 2 to 13 match imageInt positions 0 to 11.
			for(int i = 2; i < 14; i++){
				if(id == imageInt.get(i - 2)){
					image = array.get(i);
					arrayId = i;
					break;
				}
			}
			
			if(image.equals("")){
	
				Intent intent = new Intent();//写真を選択
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_PICK);
				// Request code 0 is the only one onActivityResult accepts.
				startActivityForResult(intent, 0);
			
			}else{
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setItems(item, this);
			alert.show();
				
				flag = 1;
			}

		}else{
				Intent intent = new Intent();//写真を選択
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_PICK);
				startActivityForResult(intent, 0);
		
		}
			
	}
	
    //ファイル名入力ダイアログ表示
	public void addMenuItem() {
		
		String fileName = getResources().getString(R.string.file_name);

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setTitle(fileName);

		// The inflated view is kept in v because the flag 0 branch of onClick(DialogInterface,
		// int) reads the EditText from it when OK is pressed.
		v = LayoutInflater.from(this).inflate(R.layout.dialog, null);

		dialog.setView(v);

		dialog.setPositiveButton("OK", this);

		dialog.setNegativeButton("Cancel", this);

		dialog.show();

	}

	/**
	 * Saves the current collage. For a new save it first rejects a name already in the app's file
	 * directory. It then snapshots the frame layout to an internal JPEG and, when external storage
	 * is mounted, exports it through SaveSdCard and finishes on success. Failures show dialogs
	 * whose buttons carry on in onClick(DialogInterface, int).
	 */
	public void setData(){

		File file = getFilesDir();
		String[] list = file.list();

	if(list !=null){

		// Duplicate names are checked only for new saves; an overwrite reuses the name stored in
		// array index 0.
		if(list != null && screen_frag == 0){
			for(int i = 0; i < list.length; i++){
				if(list[i].equals(getFileName())){
					judge = 1;
					break;
				}
			}
		}
	}
	
		if(judge == 0){
			
			// Saving with no pictures still needs the fourteen-entry layout so that indexes 0 and
			// 1 can be written.
			if(array.size() == 0){
				for(int i = 0; i < 14; i++)
					array.add(i, "");
			}

			// remove followed by add at the same index replaces the entry and keeps the list
			// length at 14.
			if(screen_frag == 0){

				array.remove(0);
				array.add(0, getFileName());
				array.remove(1);
				array.add(1, Integer.toString(img));
			}
			
			// Empty slots and slots whose file no longer decodes lose their placeholder drawable,
			// so the snapshot shows only the frame behind them.
			for(int i = 0; i < addList.size(); i++){
				if(array.get(i+2).equals("")){
					addList.get(i).setImageDrawable(null);
				}else if(setBitmapView(i + 2) == null){
					addList.get(i).setImageDrawable(null);
				} 
			}

			layout.setDrawingCacheEnabled(true);
			// createBitmap copies the cache, so the snapshot stays valid after the cache is
			// disabled below.
			Bitmap bmp = Bitmap.createBitmap(layout.getDrawingCache());

			// The old internal file is removed before the same name is written again.
			if(screen_frag == 1){
				deleteFile(array.get(0));	
			}
			
			OutputStream output = null;
			try {
				if(screen_frag == 0){
					output = openFileOutput(getFileName(), Context.MODE_PRIVATE);
				}else if(screen_frag == 1){
					output = openFileOutput(array.get(0), Context.MODE_PRIVATE);
					
				}
				
				// JPEG at quality 75; any failure to open or write is only logged, and the export
				// below still runs.
				bmp.compress(CompressFormat.JPEG, 75, output);
				output.flush();
				output.close();

			}catch(FileNotFoundException e) {
				
				e.printStackTrace();
				
			} catch (Exception e) {
				Log.e("",e.toString()); 
			}
			
			layout.setDrawingCacheEnabled(false);
			
	        // When external storage is not mounted, only the internal file is written and no
	        // dialog or finish follows.
	        String status = Environment.getExternalStorageState();
	        if (status.equals(Environment.MEDIA_MOUNTED)) {
			
				SaveSdCard save = new SaveSdCard(this);
					
	        	String fileName = array.get(0) + ".jpg";
				String collectionName = array.get(0);
				String sdcard = Environment.getExternalStorageDirectory().getPath();

				// A null result sends the user to the space check below, not to the save-failed
				// dialog.
				Bitmap inputBmp = save.saveCollection(collectionName);
				
				if(inputBmp != null){
				
					String[] proj = {
				        MediaStore.Images.Media._ID,
				        MediaStore.Images.Media.DATA
					};

					// Finds any existing MediaStore row for <external root>/Collection/<name>.jpg
					// so saveImage can work with that entry.
					Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,proj,
						MediaStore.Images.Media.DATA + " = ?",new String[]{sdcard + "/" + FOLDER + "/" +  fileName},null);
					
					File saveFile = new File(sdcard + "/" + FOLDER + "/" + fileName);
					
					boolean flg = save.saveImage(saveFile, collectionName, inputBmp, cursor);
				
					if(flg == true){
						screenFinish();	
					}else{
						
						AlertDialog.Builder capAlert = new AlertDialog.Builder(this);
			
						String saveTitle = getResources().getString(R.string.save_ng_title);
						String save_ng = getResources().getString(R.string.save_ng);

						capAlert.setIcon(android.R.drawable.ic_dialog_alert);
						capAlert.setTitle(saveTitle);
					    capAlert.setMessage(save_ng);      
					    capAlert.setPositiveButton("OK", null);	
					    capAlert.show();
					}

				}else{
					// With 1 GiB or less of free internal space, the out-of-space dialog is shown
					// and its OK closes the activity through the flag 7 branch.
					if(getInternalMemoryAvailableSize() <= GIGA_BYTE) {
						
						new AlertDialog.Builder(this)
					    	.setIcon(android.R.drawable.ic_dialog_alert)
					    	.setTitle(R.string.save_not_title)
					    	.setMessage(R.string.save_not)
					    	.setPositiveButton("OK", this)
					    	.show();
						
						flag = 7;
					}else{
						AlertDialog.Builder capAlert = new AlertDialog.Builder(this);
						
						String saveConTitle = getResources().getString(R.string.save_con_title);
						String saveCon = getResources().getString(R.string.save_con);

						capAlert.setIcon(android.R.drawable.ic_dialog_alert);
						capAlert.setTitle(saveConTitle);
					    capAlert.setMessage(saveCon);
					    capAlert.setPositiveButton("OK", this);	
					    capAlert.setNegativeButton("Cancel", this);	
					    capAlert.show();
				    	// The flag 6 prompt lets the user finish anyway with OK or stay with
				    	// Cancel.
				    	flag = 6;
				    	
				    	if(copyScreen_frag == 1){
				    		screen_frag = 1;
				    	}
					}
				}
	        }

		}else if(judge == 1){
			
				// Name collision: the user is told to choose another name, and the state is reset
				// so the next attempt starts clean.
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				
				String anotherName = getResources().getString(R.string.another_name);
				alert.setMessage(anotherName);
				alert.setPositiveButton("OK", null);
				alert.show();

				judge = 0;
				
				if(copyScreen_frag == 1){
					screen_frag = 1;
		    	}
		}

	}
	
	/**
     * 内部メモリの空き容量を取得する
     * @return  内部メモリの空き容量(long)
     */
    public static long getInternalMemoryAvailableSize() {
         // 内部メモリのPathクラスを取得
        File dataPath = Environment.getDataDirectory();
        // Stays -1 when the data directory is null. Both StatFs values are stored as long before
        // multiplying, so the product does not overflow int.
        long availableSize = -1;
        if(null != dataPath) {
             // StatFsクラスを取得
            StatFs fs = new StatFs(dataPath.getPath());
            // １ブロックのバイトサイズを取得
            long blockSizeLong = fs.getBlockSize();
            // 利用可能なブロック数を取得
            long availableBlockSizeLong = fs.getAvailableBlocks();
            // 利用可能なサイズ = 1ブロックのバイトサイズ * 利用可能なブロック数
            availableSize = blockSizeLong * availableBlockSizeLong;
        }
        return availableSize;
    }
	
	/**
	 * Confirms the save with a centered toast, returns a copy of array to the caller and resets
	 * all static and save state. The copy is needed because array is cleared right after finish(),
	 * which does not stop the rest of this method from running.
	 */
	private void screenFinish(){

		LayoutInflater name = getLayoutInflater();

		// The toast text is read from a TextView in the add_collection layout rather than directly
		// from a string resource.
		View savedView = name.inflate(R.layout.add_collection, null);
		TextView textView = (TextView)savedView.findViewById(R.id.add_coll);

		CharSequence seq = textView.getText();

		int length = Toast.LENGTH_SHORT;
		Toast toast = Toast.makeText(this, seq, length);

		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

		toast.show();
		Intent intent = new Intent();	
		
		// The result key tells the caller whether this is a new collage ("coll_save") or a
		// replacement ("coll_overwrite").
		if(screen_frag == 0){
			intent.putStringArrayListExtra("coll_save", new ArrayList<String>(array));// 文字列の配列をintentに追加
		}else if(screen_frag == 1){
			intent.putStringArrayListExtra("coll_overwrite", new ArrayList<String>(array));
		}
		
		setResult(RESULT_OK, intent);
	    finish();

	    array.clear();
	    judge = 0;
	    screen_frag = 0;
	    flag = 0;

	}
	
	/**
	 * Routes every dialog click by flag. For button dialogs, which is BUTTON_POSITIVE or
	 * BUTTON_NEGATIVE; for the flag 1 item menu, which is the index of the chosen menu item.
	 */
	public void onClick(DialogInterface dialog, int which) {
	
	if(flag == 0){
			
			switch(which){
				
					case DialogInterface.BUTTON_POSITIVE:

						// Typing a name always means a new save; each rejection below restores
						// overwrite mode for a re-edit.
						screen_frag = 0;

						EditText et = (EditText)v.findViewById(R.id.dialog);
						String s = et.getText().toString();
						AlertDialog.Builder alert = new AlertDialog.Builder(this);
						boolean	charFlag = false;
			
						if(s.equals("")){
							
							String noFileName = getResources().getString(R.string.no_file_name);
							
							alert.setMessage(noFileName);
							alert.setPositiveButton("OK", null);
							alert.show();
							
					    	if(copyScreen_frag == 1){
					    		screen_frag = 1;
					    	}
							
						}else{
							
				    		// Any one of the characters in NO_INPUT_CHAR rejects the name and
				    		// stops the scan, so only one warning is shown.
				    		for (int num = 0 ; num < NO_INPUT_CHAR.length ; num++){
				    			
				    			if(s.indexOf(NO_INPUT_CHAR[num]) != -1){
				    				
									String cannotFileName = getResources().getString(R.string.cannot_file_name);
				    				
				    				alert.setMessage(cannotFileName+ "\n "
									+ "\\ / : * ? \" < > |");
				    				alert.setPositiveButton("OK", null);	
				    	            alert.show();
				    	            
				    	            charFlag = true;

							    	if(copyScreen_frag == 1){
							    		screen_frag = 1;
							    	}
				    	            
				    	            break;
				    			}
				    		}
				    		
				    		// Only a non-empty name with no forbidden character reaches setData.
				    		if(charFlag == false){
				        		setFileName(s);
				        		setData();
					    	}
						}
			
				       	break;
			            
					case DialogInterface.BUTTON_NEGATIVE:
		            	dialog.cancel();

		            	// Backing out of the name dialog clears the choice made from the overwrite
		            	// prompt.
		            	add_or_over = 0;
		            	
				    	break;		
			}
			
		}else if(flag == 1){

			// Read before the switch because cases 2 to 4 derive the new flag from the current
			// one.
			String rotateFlag = array.get(arrayId).substring(0,1);		
			
			switch(which){
				
				// Replace: the picker result goes to the slot in id, which was set by the tap that
				// opened this menu.
				case 0:
					Intent intent = new Intent();//写真を選択
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_PICK);
					startActivityForResult(intent, 0);
					flag=0;
                    break;

				case 1:

					AlertDialog.Builder delDialog = new AlertDialog.Builder(this);
					
					String delete = getResources().getString(R.string.delete);
					
					delDialog.setTitle(delete);
					delDialog.setPositiveButton("OK", this);
					delDialog.setNegativeButton("Cancel", this);
			    	delDialog.show();
			    	flag = 2;

					break;
			        
				// Each of these cases adds 270 degrees to the current angle: 0 to 270, 270 to 180,
				// 90 to 0 and 180 to 90. setRotateImage resets flag.
				case 2:
					if(rotateFlag.equals("0")){
						setRotateImage("1");
					}else if(rotateFlag.equals("1")){
						setRotateImage("3");
					}else if(rotateFlag.equals("2")){
						setRotateImage("0");
					}else if(rotateFlag.equals("3")){
						setRotateImage("2");
					}
			        
					break;
			        
				// Adds 90 degrees: 0 to 90, 90 to 180, 180 to 270 and 270 to 0.
				case 3:
					
					if(rotateFlag.equals("0")){
						setRotateImage("2");
					}else if(rotateFlag.equals("1")){
						setRotateImage("0");
					}else if(rotateFlag.equals("2")){
						setRotateImage("3");
					}else if(rotateFlag.equals("3")){
						setRotateImage("1");
					}
			        
					break;
			    	
				// Adds 180 degrees: 0 to 180, 90 to 270, 270 to 90 and 180 to 0.
				case 4:
					
					if(rotateFlag.equals("0")){
						setRotateImage("3");
					}else if(rotateFlag.equals("1")){
						setRotateImage("2");
					}else if(rotateFlag.equals("2")){
						setRotateImage("1");
					}else if(rotateFlag.equals("3")){
						setRotateImage("0");
					}

					break;
					
		}
			
	}else if(flag == 2){
			switch(which){
				
				case DialogInterface.BUTTON_POSITIVE:
					
					// Clearing an entry keeps its position, so later slots keep their array
					// indexes.
					array.remove(arrayId);
					array.add(arrayId, "");

					flag = 0;

					break;

				case DialogInterface.BUTTON_NEGATIVE:
		            	dialog.cancel();
		            	
		            	flag = 0;
		            	
				    	break;	

			}
			
		}else if(flag == 3){
				switch(which){
					
				case DialogInterface.BUTTON_POSITIVE:
					
					// whatCall either discards the work or returns it, depending on screen_frag.
					whatCall();
		            
	            	flag = 0;
	            	
			    	break;		
				
				case DialogInterface.BUTTON_NEGATIVE:
	            	dialog.cancel();

	            	flag = 0;
	            	
	            	break;	
			}
			
		}else if(flag == 4){

				switch(which){
					
				case DialogInterface.BUTTON_POSITIVE:

					// flag is reset after the switch; the name dialog opened here is answered
					// later, so its click goes to the flag 0 branch.
					addMenuItem();
		            
					break;	
				
				case DialogInterface.BUTTON_NEGATIVE:
	            	dialog.cancel();

	            	break;	
			}
				
				flag = 0;

		}else if(flag == 5){

				switch(which){
				
				case DialogInterface.BUTTON_POSITIVE:
					// Overwrites the file named in array index 0.
					setData();
					screen_frag = 0;
		           	
					break;	
				
				case DialogInterface.BUTTON_NEGATIVE:
					// Declining the overwrite asks for a new name instead; add_or_over records
					// this for the flag 6 branch.
					addMenuItem();

					add_or_over = 1;
					
	            	flag = 0;
	            	
	            	break;	
			}
			
		}else if(flag == 6){
			
			// Overwrite mode is restored only when the user did not switch to saving under a new
			// name.
			if(copyScreen_frag == 1 && add_or_over == 0){
				screen_frag = 1;
			}
			
			switch(which){
				
				case DialogInterface.BUTTON_POSITIVE:
					
					screenFinish();
					
	            	break;
				
				case DialogInterface.BUTTON_NEGATIVE:
					dialog.cancel();
					
					flag = 0;
					
					break;
					
			}
			
		}else if(flag == 7){
			
			switch(which){

				case DialogInterface.BUTTON_POSITIVE:
				// OK on the out-of-space dialog closes the activity without returning a result.
				finish();

			break;
			
			}
			
		}else if(flag == 8){
				
				switch(which){

				case DialogInterface.BUTTON_POSITIVE:
					// Reached after a picker or decode error; OK closes the activity.
					finish();
		
				break;
				
			}
				
		}else{
			// Any other flag value closes the activity on OK.
			switch (which){

				case DialogInterface.BUTTON_POSITIVE:
					finish();
					
	            	break;
	    	}
		}
	    
	}
	
	/**
	 * Keeps the path and replaces only the first-character rotation flag of the current menu slot.
	 * The new bitmap is drawn on the next setCreateCollection run.
	 */
	private void setRotateImage(String rotateFlag){

		String file = array.get(arrayId).substring(1);
		String rotateFile = rotateFlag + file;
		
		array.remove(arrayId);
		array.add(arrayId, rotateFile);
		
		flag=0;
		
	}
	
	/**
	 * A new collage is discarded without a result. A re-edit returns its current entries under
	 * "editReturn", and the static list is cleared only after the copy is put in the intent.
	 */
	private void whatCall(){
		
		if(screen_frag == 0){
	    	
            array.clear();
				
			finish();
	    	
	    }else if(screen_frag == 1){
				
			screen_frag = 0;
	    	Intent intent = new Intent();
	    	
	    	intent.putStringArrayListExtra("editReturn", new ArrayList<String>(array));
	    	setResult(RESULT_OK, intent);
	    	finish();
	    	
	    	array.clear();
				
	    }
	}

	//ダイアログ、ファイル名処理関係
	private void setFileName(String name){
		fileName = name;
	}
	
	public String getFileName(){
		return fileName;
	}
	
	/**
	 * Handles the picker result: it rejects MPO files, resolves the picked URI to a file path
	 * through MediaStore, stores it upright in the tapped slot and redraws. Any exception shows
	 * the cole_size dialog, whose OK closes the activity through the flag 8 branch.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == RESULT_OK){
            if(requestCode == 0){
            	if(data != null){
	            	try{
		                    	
	            			String mpo = data.getDataString();

	            			// Checked on the URI string, so only an address ending in mpo or MPO
	            			// is caught here.
	            			if(mpo.endsWith("mpo") || mpo.endsWith("MPO")){
	            				AlertDialog.Builder alert = new AlertDialog.Builder(this);
	            				String mpoImage = getResources().getString(R.string.mpo);
	            				alert.setTitle(mpoImage);
	            				alert.setPositiveButton("OK", null);
	            				alert.show();
	            			}else{

		            			String[] sdcard = {MediaStore.Images.Media.DATA};
		
		    					// The DATA column gives the file path that setBitmapView later
		    					// opens with File; only the first row is read.
		    					Cursor cursor = managedQuery(data.getData(),sdcard, null, null, null);
		                    	int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		            			
		                    	cursor.moveToFirst();

		    					String text = cursor.getString(column_index);
		    					// Newly picked images start upright, for example "0" +
		    					// "/sdcard/DCIM/a.jpg" gives "0/sdcard/DCIM/a.jpg".
		    					text = DEFAULT_ROTATE_FLAG + text;

		                  		setArrayData(id, text);

		                 		setCreateCollection();
	            			}
	            			
		          }catch(Exception e){
		        	  
					new AlertDialog.Builder(this)
				    	.setIcon(android.R.drawable.ic_dialog_alert)
				    	.setMessage(R.string.cole_size)
				    	.setPositiveButton("OK", this)
				    	.show();
					
					flag = 8;

		          }
            	}
            }
		}
	}
	
	/**
	 * Writes filePath into the slot whose view id matches id, creating the fourteen empty entries
	 * first if needed. An id with no match changes nothing.
	 */
	private void setArrayData(int id, String filePath){

		if(array.size() == 0){
			for(int i = 0; i < 14; i++)
        		array.add(i, "");
		}

		// array.size() - 2 is 12, one pass per imageInt entry.
		for(int i = 0; i < array.size() - 2; i++){
     		if(id == imageInt.get(i)){
     			array.remove(i + 2);
     			array.add(i + 2, filePath);
				break;
     		}
     	}
		
	}

	/**
	 * Decodes the file of array entry i (its flag character stripped) at reduced size, or returns
	 * null when the file is missing or cannot be decoded. An exception also shows the bmp_over
	 * dialog and sets flag 8.
	 */
	private Bitmap setBitmapView(int i){

		Bitmap bitmap=null;
		try{
			
			File file = new File(array.get(i).substring(1));

			if(file.exists()){

				 //SDカードより写真データの取得（リサイズ処理）
	            BitmapFactory.Options bmOp = new BitmapFactory.Options();
	            // First pass reads only the image dimensions, without allocating pixels.
	            bmOp.inJustDecodeBounds = true;
	            BitmapFactory.decodeFile(file.getPath(), bmOp);
	
	            int scaleW;
				int scaleH;
	            int scale;
	            // The scale is the larger of the two ratios to a 200x200 box, or to 160x267 for
	            // frame 9. For example, a 3000x2000 photo gives max(15, 10) = 15, which
	            // BitmapFactory rounds down to the power of two 8, decoding 375x250. Images
	            // smaller than the box give 0, which decodes at full size.
	            if(img == 9){
	            	scaleW = bmOp.outWidth / 160;
					scaleH = bmOp.outHeight / 267;
		            scale = Math.max(scaleW,scaleH);
	            }else{
		            scaleW = bmOp.outWidth / 200;
					scaleH = bmOp.outHeight / 200;
		            scale = Math.max(scaleW,scaleH);
	            }

	            bmOp.inJustDecodeBounds = false;
	            bmOp.inSampleSize = scale;
	
	    		bitmap = BitmapFactory.decodeFile(file.getPath(),bmOp);
			}
					
		}catch(Exception e){
	    	  
			new AlertDialog.Builder(this)
		    	.setIcon(android.R.drawable.ic_dialog_alert)
		    	.setTitle(R.string.bmp_over_title)
		    	.setMessage(R.string.bmp_over)
		    	.setPositiveButton("OK", this)
		    	.show();
			
			flag = 8;

	     }
		
		return bitmap;
	}
	
	/**
	 * A press that no slot view consumes offers to save: a new collage asks to add (flag 4), and a
	 * re-edit asks whether to overwrite (flag 5). The event is still passed on to the default
	 * handler.
	 */
	public boolean onTouchEvent (MotionEvent event){
		
		switch(event.getAction()){
		        
		case MotionEvent.ACTION_DOWN:		    		
		    	
	            AlertDialog.Builder alert = new AlertDialog.Builder(this);
		    
	            if(screen_frag == 0){
		    		String add = getResources().getString(R.string.add_coll_confir);
		    		alert.setTitle(add);
		    		alert.setPositiveButton("OK", this);
		    		alert.setNegativeButton("Cancel", this);
		    		alert.show();
			    	flag = 4;
	            }else if(screen_frag == 1){
		    		String overwrite = getResources().getString(R.string.overwrite);
		    		alert.setTitle(overwrite);
		
					String yes = getResources().getString(R.string.yes);
					String no = getResources().getString(R.string.no);
		    		alert.setPositiveButton(yes, this);
		    		alert.setNegativeButton(no, this);
		    		alert.show();
			    	flag = 5;

				}
	    	break;
		}
		
		return super.onTouchEvent(event);
		
	}
}
