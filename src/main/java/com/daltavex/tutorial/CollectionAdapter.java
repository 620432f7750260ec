package com.daltavex.tutorial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CollectionAdapter extends ArrayAdapter<BindImageData> {
	
	private LayoutInflater inflater;    // レイアウトインフレータ
	private int layoutId;               // リスト項目のID
	int width;
	int height;
	
	/*
	 * コンストラクタ
	 */
	public CollectionAdapter( Context c, int layoutId, ArrayList<BindImageData> objects, int w, int h )
	{
		super(c, 0, objects);
		inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutId = layoutId;
		width  = w;
		height = h;
	}
	
	/*
	 * Viewを返す
	 * (非 Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view;
		ImageViewFolder folder;
		BindImageData data = this.getItem(position);    // パラメータで指定された位置にある項目を取得
		// 指定位置の項目のデータをセットする
		if (convertView != null) {
			// ConvertView が空でないときは再利用できるので
			// 新たに生成しなくていい
			view    = convertView;
			folder = (ImageViewFolder)view.getTag();
		}
		else {
			// ConvertViewは空なので新規作成する
			view = inflater.inflate(layoutId, parent, false);
			folder = new ImageViewFolder();
			folder.textView  = (TextView)view.findViewById(R.id.itemText);
			folder.imageView = (ImageView)view.findViewById(R.id.itemView);
			view.setTag(folder);
		}
		folder.textView.setText(data.title);
		folder.imageView.setImageBitmap(data.btm);
		folder.imageView.setLayoutParams(new LinearLayout.LayoutParams(width/3, height/3));
		return view;
	}
}
