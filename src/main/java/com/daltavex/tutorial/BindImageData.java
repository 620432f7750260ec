package com.daltavex.tutorial;

import android.graphics.Bitmap;

public class BindImageData {

	/* アダプタにセットするデータのフィールド */
	Bitmap btm;     // 画像データ
	String title;   // テキストデータ
	
	/*
	 * コンストラクタ
	 */
	public BindImageData( Bitmap bitmap, String fileName ) {
		this.btm   = bitmap;
		this.title = fileName;
	}
}
