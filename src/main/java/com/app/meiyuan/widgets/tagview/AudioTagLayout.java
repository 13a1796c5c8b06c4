/*
 * Hosts audio tags that can be added and dragged over the layout, and reports taps on them. While
 * shouldTag is set, ACTION_DOWN finds the tag under the finger with hasView, ACTION_MOVE moves it
 * by rewriting its margins, and ACTION_UP counts a gesture as a tap when the finger moved under 10
 * pixels on each axis. Only the XML constructor registers the touch listener and reads the tag
 * sizes.
 */
package com.app.meiyuan.widgets.tagview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;

import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class AudioTagLayout extends RelativeLayout implements View.OnTouchListener {

	private int tagx;
	private int tagy;
	private int startTouchViewLeft;
	private int startTouchViewTop;
	private int TagX, TagY;
	
	private View touchView;
	/**
	 * Off by default, in which case onTouch returns false and touches pass through.
	 */
	private boolean shouldTag = false;


	ArrayList<AudioTagView> viewStatus = new ArrayList<>();


	public AudioTagLayout(Context context) {
		super(context);
	}


	public AudioTagLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnTouchListener(this);
		initSize();
	}

	public AudioTagLayout(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the whole gesture, which keeps MOVE and UP events coming after
		// DOWN.
		if (shouldTag) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				tagx = (int) event.getX();
				tagy = (int) event.getY();

				if (hasView(tagx, tagy)) {
					startTouchViewLeft = touchView.getLeft();
					startTouchViewTop = touchView.getTop();

				}
				break;
			case MotionEvent.ACTION_MOVE:
				moveView((int) event.getX(), (int) event.getY());
				break;
			case MotionEvent.ACTION_UP:
				int x=(int) event.getX();
				int y = (int) event.getY();
				if(touchView!=null){
					// Example: down at (100,100) and up at (105,108) is a tap, while up at
					// (112,100) is a drag. touchView is not cleared here; the next DOWN resets it.
					if(Math.abs(x-tagx)<10&&Math.abs(y-tagy)<10){
						if(mOnAudioTagListener!=null){
							mOnAudioTagListener.onTagClick((AudioTagView)touchView);
						}
					}
				}

				break;
			}
			return true;
		}
		return false;
	}

	public boolean isShouldTag() {
		return shouldTag;

	}

	public void setShouldTag(boolean shouldTag) {
		this.shouldTag = shouldTag;
	}



	int TAG_WIDTH;
	int TAG_MARGIN;
	int TAG_DOT_SIZE;

	private void initSize() {
		TAG_WIDTH = getResources().getDimensionPixelSize(
				R.dimen.correction_tag_width);
		TAG_MARGIN = getResources().getDimensionPixelSize(
				R.dimen.correction_tag_margin);
		TAG_DOT_SIZE = getResources().getDimensionPixelSize(
				R.dimen.correction_tag_hight);
	}

	/**
	 * Adds a new tag, offset from the last existing tag or centred if there is none.
	 *
	 * @return the added tag view
	 */
	public View addItem() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


		// Only AudioTagView children count. bringToFront moves a dragged tag to the end of the
		// child list, so the last tag is the most recently added or touched one, and the new tag
		// is placed 40 pixels right and down from it.
		viewStatus.clear();
		for(int i=0;i<getChildCount();i++){
			View v=getChildAt(i);
			if(v instanceof AudioTagView){
				viewStatus.add((AudioTagView)v);
			}
		}
		if(viewStatus.size()>0){
			TagX = viewStatus.get(viewStatus.size()-1).getLeft() + 40;
			TagY= viewStatus.get(viewStatus.size()-1).getTop() +40;
		}else {
			// With no tags the point is centred: a width of 1080 and a TAG_WIDTH of 200 give TagX
			// 340. Before layout, the width and height are 0 and both values come out negative.
			TagX = (int) (getWidth() * 0.5 - TAG_WIDTH);
			TagY= (int) (getHeight() * 0.5 - TAG_DOT_SIZE * 0.5);
		}


		AudioTagView newTag;
		// Past the horizontal middle the tag points right and is shifted left by TAG_WIDTH;
		// otherwise it points left, starting half a dot to the right. Only the top margin is
		// clamped.
		if (TagX > getWidth() * 0.5) {
			params.leftMargin = TagX - TAG_WIDTH;
			newTag = new AudioTagView(getContext(), AudioTagView.Directions.Right, false);
		} else {
			params.leftMargin = TagX + TAG_DOT_SIZE / 2;
			newTag = new AudioTagView(getContext(), AudioTagView.Directions.Left,
					true);

		}
		params.topMargin = TagY;

		if (params.topMargin < 0) {
			params.topMargin = 0;
		} else if (params.topMargin + newTag.getViewHeight() > getHeight()) {
			params.topMargin = getHeight() - newTag.getViewHeight();
		}

		addView(newTag, params);
		return newTag;
	}



	private void moveView(int currentTouchViewLeft,
						  int currentTouchViewTop) {

		if (touchView == null)
			return;

		// Without a user id from AccountManager, dragging does nothing, while taps are still
		// reported.
		if(AccountManager.getInstance().getUserId()==null) return;

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The tag moves by the finger's offset from DOWN: a tag at left 50, touched at x 60 and
		// dragged to x 90, gets leftMargin 80. Any axis that would leave the bounds keeps its
		// current value.
		params.leftMargin = currentTouchViewLeft - tagx + startTouchViewLeft;
		params.topMargin = currentTouchViewTop - tagy + startTouchViewTop;

		if (params.leftMargin < 0
				|| params.leftMargin + touchView.getWidth() > getWidth()) {
			params.leftMargin = touchView.getLeft();
		}
		if (params.topMargin< 0
				|| params.topMargin + touchView.getHeight() > getHeight()) {
			params.topMargin = touchView.getTop();
		}

		Log.e("params", "params.leftMargin"+params.leftMargin+"params.topMargin"+ params.topMargin);
		touchView.setLayoutParams(params);
	}


	/**
	 * Finds the tag view under the given point and brings it to front.
	 *
	 * @param currentTouchViewLeft
	 * @param currentTouchViewTop
	 * @return whether a tag view was hit
	 */
	private boolean hasView(int currentTouchViewLeft, int currentTouchViewTop) {
		// Scans from index 0 and skips non-tag children, so among overlapping tags the lowest
		// index wins. On a miss, touchView becomes null, which turns off moveView and the tap
		// check.
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			int left, top, right, bottom;
			left = (int) v.getX();
			top = (int) v.getY();
			right = v.getRight();
			bottom = v.getBottom();

			Rect rec = new Rect(left, top, right, bottom);
			if (rec.contains(currentTouchViewLeft, currentTouchViewTop) &&  v instanceof AudioTagView) {
				touchView = v;
				touchView.bringToFront();

				return true;
			}
		}
		touchView = null;
		return false;
	}

	public void removeTagView(AudioTagView v) {
		removeView(v);
	}

	public static interface OnAudioTagClickListener{
		public void onTagClick(AudioTagView tv);
	}
	public OnAudioTagClickListener mOnAudioTagListener;
	
	public void setOnAudioTagClickListener(OnAudioTagClickListener listener){
		this.mOnAudioTagListener=listener;
	}




	public int getTagx() {
		return tagx;
	}


	public void setTagx(int tagx) {
		this.tagx = tagx;
	}


	public int getTagy() {
		return tagy;
	}


	public void setTagy(int tagy) {
		this.tagy = tagy;
	}

}
