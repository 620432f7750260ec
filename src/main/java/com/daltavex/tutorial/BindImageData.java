package com.daltavex.tutorial;

import android.graphics.Bitmap;

public class BindImageData {

	/* アダプタにセットするデータのフィールド */
	Bitmap btm;     // 画像データ
	String title;   // テキストデータ
	
	/*
	 * コンストラクタ
	 */
	public BindImageData( Bitmap view, String fileName ) {
		this.btm   = view;
		this.title = fileName;
	}
}
