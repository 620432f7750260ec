package com.daltavex.tutorial;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageViewFolder
{
	ImageView imageView;    // イメージビュー
	TextView textView;      // テキストビュー
}
