/*
 * Popup that lists tag groups as ChooseTagView rows for picking filter tags; its panel takes 80%
 * of the screen width and 70% of its height inside a full-screen transparent window. Preselected
 * tags arrive as "group>>tag" strings and are checked in the matching TagGroup objects before the
 * rows are built. Tag taps arrive on EventBus as TagChooseChangedEvent and toggle status either
 * exclusively within a group or independently, then refresh that group's row. Confirm collects
 * every checked tag in the same "group>>tag" form, passes the list to the listener and dismisses.
 * The instance registers with EventBus in the constructor and unregisters in dismiss.
 */
package com.app.meiyuan.ui.lesson.material;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.MaterialTagObject;
import com.app.meiyuan.tag.ChooseTagView;
import com.app.meiyuan.tag.TagChooseChangedEvent;
import com.app.meiyuan.tag.TagGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MaterialSxPopWindow extends PopupWindow {
	private View conentView;
	/**
	 * Groups currently shown. Their check states are the selection read on confirm.
	 */
	private List<TagGroup> tagGroups = new ArrayList<>();
	private List<ChooseTagView> chooseTagViews;
	private TextView tv_cancle;
	private TextView tv_right;
	private LinearLayout llRoot;//大容器布局
	private MaterialTagObject materialTagObject= null;
    private TextView btn_lookmore;
	/**
	 * Group name to its row, used to refresh a row after an event; groups with the same name
	 * overwrite each other.
	 */
	private Map<String, ChooseTagView> mapChooseTagViews;
	private Context context;
	private ArrayList<String> tags;
	/**
	 * True lets several tags in one group be checked, false keeps at most one checked per group.
	 */
	private boolean isChooseMulti;

	public MaterialSxPopWindow(Activity context, MaterialTagObject materialTagObject,ArrayList<String> tags,boolean isChooseMulti) {

		EventBus.getDefault().register(this);

		this.context = context;
		LayoutInflater inflater =
				(LayoutInflater) context
						.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.material_popup_shaixuan_dialog, null);

		View view = conentView.findViewById(R.id.shaixuan_pop);
		double height = context.getWindowManager().getDefaultDisplay().getHeight();
		double width = context.getWindowManager().getDefaultDisplay().getWidth();

		// For a 1080x1920 display this sizes the panel to 864x1344.
		view.setLayoutParams(new LinearLayout.LayoutParams((int) (width * 0.8),(int) (height * 0.7)));

		// The full-screen outer layer dismisses the popup when tapped outside the panel.
		conentView.findViewById(R.id.ly_window).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MaterialSxPopWindow.this.dismiss();
			}
		});
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		this.setContentView(conentView);
		this.setWidth(w);
		this.setHeight(h);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// The literal evaluates to 0, a fully transparent colour, so only the panel is visible.
		ColorDrawable dw = new ColorDrawable(0000000000);
		this.setBackgroundDrawable(dw);
		this.setAnimationStyle(R.style.Popup_Animation_Alpha);
		chooseTagViews = new ArrayList<>();
		mapChooseTagViews = new HashMap<>();

		this.materialTagObject = materialTagObject;//标签数据
		this.tags = tags;//选中的数据
		this.isChooseMulti=isChooseMulti;
		// Runs last because it reads tags and conentView, which must already be set.
		upLoadDate(this.materialTagObject);
	}

	/**
	 * Fills tagGroups from the shown groups, marks preselected tags and wires the look-more button
	 * when hidden groups exist, then builds the rows through initView.
	 */
	public void upLoadDate(final MaterialTagObject materialTagObject){
		if(materialTagObject != null){
			if(materialTagObject.getData() != null){
				if(materialTagObject.getData().getTag_show() != null && materialTagObject.getData().getTag_show().size() > 0){
					tagGroups.addAll(materialTagObject.getData().getTag_show());
					for (TagGroup tagGroup : tagGroups) {
						for (String tag: tags) {
							// For tag "Style>>Oil" and group "Style", the prefix matches and
							// substring skips the name plus the two ">>" characters, checking
							// "Oil".
							if (tag.startsWith(tagGroup.getName() + ">>")) {
								tagGroup.setCheckStatus(tag.substring(tagGroup.getName().length() + 2), true);
							}
						}
					}
				}
				if(materialTagObject.getData().getTag_hide() != null && materialTagObject.getData().getTag_hide().size() >0){
					btn_lookmore = (TextView) conentView.findViewById(R.id.btn_lookmore);
					btn_lookmore.setVisibility(View.VISIBLE);
					btn_lookmore.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Rebuilds every row from shown plus hidden groups; the shown TagGroup
							// objects are reused, so checks made so far are kept.
							tagGroups.clear();
							llRoot.removeAllViews();
							tagGroups.addAll(materialTagObject.getData().getTag_show());
							tagGroups.addAll(materialTagObject.getData().getTag_hide());
							btn_lookmore.setVisibility(View.INVISIBLE);
							for (TagGroup tagGroup : tagGroups) {

								ChooseTagView chooseTagView = new ChooseTagView(context);
								chooseTagView.setTagGroup(tagGroup);
								llRoot.addView(chooseTagView);
								chooseTagViews.add(chooseTagView);
								mapChooseTagViews.put(tagGroup.getName(), chooseTagView);
							}
						}
					});
				}
			}
		}
		initView();
	}
	/**
	 * llRoot is assigned here, and the look-more listener relies on it when it clears and refills
	 * the rows later.
	 */
	public void initView() {
		llRoot = (LinearLayout) conentView.findViewById(R.id.ll_root);

		for (TagGroup tagGroup : tagGroups) {
			ChooseTagView chooseTagView = new ChooseTagView(context);
			chooseTagView.setTagGroup(tagGroup);
			llRoot.addView(chooseTagView);
			chooseTagViews.add(chooseTagView);
			mapChooseTagViews.put(tagGroup.getName(), chooseTagView);
		}
		tv_right = (TextView) conentView.findViewById(R.id.tv_right);
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//确定按钮
				onConfirmClick();
			}
		});
		tv_cancle = (TextView) conentView.findViewById(R.id.tv_cancle);
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//取消按钮
				dismiss();
			}
		});
	}

	private void onConfirmClick() {
		chooseCatalogAndFinish();

	}
	/**
	 * 选择类目后保持选中数据，并结束编辑器标签界面
	 */
	private void chooseCatalogAndFinish() {
		// Builds "group>>tag" strings, the same form the constructor parses, so a result can be
		// passed back in as preselected tags.
		ArrayList<String> tags = new ArrayList<>();
		for (TagGroup tagGroup : tagGroups) {
			List<String> tagStrings = tagGroup.getTags();
			for (String tagString : tagStrings) {
				if (tagGroup.getCheckStatus(tagString)) {
					tags.add(tagGroup.getName() + ">>" + tagString);
				}
			}
		}
		// setOnItemTypeListener2 must be called before the user can confirm.
		mOnclickListener.getTag(tags);
		dismiss();
	}
	/**
	 * Dispatches each tag tap to single- or multi-choice handling according to the mode given at
	 * construction.
	 */
	@Subscribe
	public void onEvent(TagChooseChangedEvent event) {
		if (isChooseMulti) {
			processEventWithMultiChoose(event);
		} else {
			processEvent(event);
		}
	}
	/**
	 * 处理单选tag
	 *
	 * @param event
	 */
	private void processEvent(TagChooseChangedEvent event) {
		// The prior state is read before the group is cleared, so tapping the checked tag leaves
		// the group empty and tapping another moves the check to it.
		TagGroup tagGroup = event.tagGroup;
		String tag = event.tag;
		boolean status = tagGroup.getCheckStatus(tag);
		tagGroup.cleanStatus();
		tagGroup.setCheckStatus(tag, !status);
		ChooseTagView chooseTagView = mapChooseTagViews.get(tagGroup.getName());
		chooseTagView.notifyDataSetChanged();
	}

	/**
	 * 处理多选tag
	 *
	 * @param event
	 */
	private void processEventWithMultiChoose(TagChooseChangedEvent event) {
		// Flips only the tapped tag and leaves the others in the group unchanged.
		TagGroup tagGroup = event.tagGroup;
		String tag = event.tag;
		boolean status = tagGroup.getCheckStatus(tag);
		tagGroup.setCheckStatus(tag, !status);
		ChooseTagView chooseTagView = mapChooseTagViews.get(tagGroup.getName());
		chooseTagView.notifyDataSetChanged();
	}

	/**
	 * Cancel, confirm and outside taps all end here, which pairs the unregister with the register
	 * in the constructor.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		EventBus.getDefault().unregister(this);
	}

	private OnItemTypeListener2 mOnclickListener;
	public void setOnItemTypeListener2(OnItemTypeListener2 onclickListener) {
		mOnclickListener = onclickListener;
	}

	/**
	 * 回调接口
	 */
	public interface OnItemTypeListener2{
		public void getTag(ArrayList<String> tags);
	}


}
