/*
 * A LinearLayout subclass with only the (Context, AttributeSet) constructor, so it is built
 * through XML layout inflation and adds no behaviour of its own yet.
 */
package com.jalnovia.tatacommunity.data.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 功能描述: 省钱页面显示数据的自定义组件
 */
public class SaveMoneyItemView extends LinearLayout {

	private static final String TAG = SaveMoneyItemView.class.getSimpleName();

	public SaveMoneyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
