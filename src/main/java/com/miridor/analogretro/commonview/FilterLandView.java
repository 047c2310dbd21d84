/*
 * A tile view for one filter group that inflates its own layout into itself. It fills the picture
 * and name either from a FilterGroup or from plain resource ids and text through the setters. All
 * three constructors run initSelf, so the child views exist before any setter is called.
 */
package com.miridor.analogretro.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miridor.analogretro.camera.model.FilterGroup;

import unnamed.LanguageUtil;

public class FilterLandView extends FrameLayout {

	private static final String TAG = "FilterLandView";

	private ImageView ivContent;
	private ImageView ivNew;
	private ImageView ivLOGO;
	private TextView tvName;

	public FilterLandView(Context context) {
		super(context);
		initSelf();
	}

	public FilterLandView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSelf();
	}

	public FilterLandView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSelf();
	}

	private void initSelf() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Passing attachToRoot true puts the layout's views inside this FrameLayout, which is why
		// findViewById on this view finds them next.
		inflater.inflate(com.playfigure.photo.R.layout.filter_land_view, this, true);
		ivContent = (ImageView) findViewById(com.playfigure.photo.R.id.iv_content);
		ivNew = (ImageView) findViewById(com.playfigure.photo.R.id.iv_new);
		ivLOGO = (ImageView) findViewById(com.playfigure.photo.R.id.iv_style_logo);
		tvName = (TextView) findViewById(com.playfigure.photo.R.id.tv_name);
		// Shadow radius 5, offset 5 right and 3 down, in the gray_5e color, so the name stays
		// readable over the picture.
		tvName.setShadowLayer(5f, 5f, 3f, getResources().getColor(com.playfigure.photo.R.color.gray_5e));
	}

	/**
	 * A null group leaves the view unchanged.
	 */
	public void handleFilterData(FilterGroup group) {
		try {
			if (group != null) {
				if (group.bigIcon != null && !group.bigIcon.isEmpty() && group.bigIcon.startsWith("http")) {
					Glide.with(getContext())
							.load(group.bigIcon)
							.centerCrop()
							.into(ivContent);
				}else if (group.bigIcon != null && !group.bigIcon.isEmpty()) {
					Glide.with(getContext())
							.load("file:///android_asset/" + group.bigIcon)
							.centerCrop()
							.into(ivContent);
				}
				//get Name by different Language.
				if (LanguageUtil.isSimplifiedChinese()) {
					tvName.setText(group.groupName_cn);
				} else if (LanguageUtil.isTraditionalChinese()) {
					tvName.setText(group.groupName_tw);
				} else{
					tvName.setText(group.groupName);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void setContentResource(int resId) {
		ivContent.setImageResource(resId);
	}

	public void setStyleLogoResource(int resId) {
		ivLOGO.setImageResource(resId);
	}

	public void setText(String name) {
		tvName.setText(name);
	}

}
