package com.daltavex.tutorial;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * フレーム選択画面に表示するグリッドビューのアダプター
 */
public class ImageAdapter extends BaseAdapter { 
	private Context mContext;
	private ArrayList<Integer> imgList = new ArrayList<Integer>();
	int width;
	int height;

	public ImageAdapter(Context c, int w, int h)
	{
		mContext = c;
		width  = w;
		height = h;
	}


	@Override
	public int getCount() {
		return 10;
	}

	@Override
	public Object getItem(int id) {
		return id;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int id, View convertView, ViewGroup parent) {
		imgList.clear();
		Configuration config =  mContext.getResources().getConfiguration();
		
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			imgList.add(R.drawable.travel_w);
			imgList.add(R.drawable.scene_w);
			imgList.add(R.drawable.music_w);
			imgList.add(R.drawable.hw_w);
			imgList.add(R.drawable.stamp_w);
			
			imgList.add(R.drawable.toy_w);
			imgList.add(R.drawable.goldfish_w);
			imgList.add(R.drawable.fall_w);
			imgList.add(R.drawable.pop_w);
			imgList.add(R.drawable.shelf_w);
		}
		else if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			imgList.add(R.drawable.travel_h);
			imgList.add(R.drawable.scene_h);
			imgList.add(R.drawable.music_h);
			imgList.add(R.drawable.hw_h);
			imgList.add(R.drawable.stamp_h);
			
			imgList.add(R.drawable.toy_h);
			imgList.add(R.drawable.goldfish_h);
			imgList.add(R.drawable.fall_h);
			imgList.add(R.drawable.pop_h);
			imgList.add(R.drawable.shelf_h);
		}

		if (convertView == null) {
		convertView = new ImageView(mContext);
		((ImageView)convertView).setLayoutParams(new AbsListView.LayoutParams(width/3, height/3));
		((ImageView)convertView).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		((ImageView)convertView).setPadding(8, 8, 8, 8);
		}
		((ImageView)convertView).setImageResource(imgList.get(id));
		return convertView;
	}
}
