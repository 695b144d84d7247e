/*
 * Stand-in for the SlidingMenu library (no registry serves it), with the members that
 * MainActivity calls: it puts the menu layout at the left of the activity's content and shows or
 * hides it on toggle(). It draws no shadow or fade and takes no swipe gestures.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SlidingMenu extends LinearLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_CONTENT = 1;

	private View menu;
	private int behindOffset;

	public SlidingMenu(Activity activity) {
		super(activity);
	}

	/** Only LEFT is offered: the menu stands at the left of the content. */
	public void setMode(int mode) {
	}

	/** Swiping is not offered: the menu opens by toggle() only. */
	public void setTouchModeAbove(int mode) {
	}

	public void setShadowWidthRes(int resId) {
	}

	/** The part of the content, in pixels from the dimension, that stays in sight beside the menu. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setFadeDegree(float degree) {
	}

	/** Moves the activity's content into this view, which then takes its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			addView(child, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		content.addView(this);
	}

	/** Inflates the menu layout into this view, at the left of the content, hidden. */
	public void setMenu(int resId) {
		menu = LayoutInflater.from(getContext()).inflate(resId, this, false);
		menu.setVisibility(GONE);
		addView(menu, 0, new LayoutParams(getResources().getDisplayMetrics().widthPixels - behindOffset,
				LayoutParams.MATCH_PARENT));
	}

	/** Shows the menu when it is hidden, and hides it when it shows. */
	public void toggle() {
		menu.setVisibility(menu.getVisibility() == VISIBLE ? GONE : VISIBLE);
	}
}
