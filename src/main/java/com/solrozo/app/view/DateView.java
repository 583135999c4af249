/*
 * Shows a date string next to its weekday label as two TextViews inside this LinearLayout, and
 * lets the user toggle it as selected. Every constructor stores the date and the selected flag,
 * then calls initViews. initViews builds the children, applies the selection style, and then calls
 * setDateStr. setDateStr parses the "yyyy-MM-dd" text, picks the weekday label and decides whether
 * the view is enabled. When enabled, a click flips the selection; the registered
 * OnDateViewClickListener is told about every click either way.
 */
package com.solrozo.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.ResourceIds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期视图，显示日期及星期
 */
public class DateView extends LinearLayout implements View.OnClickListener{

	private TextView dateView;
	private TextView weekView;
	private String dateStr;
	/**
	 * 是否被选中
	 */
	private boolean selected;
	private final String tag = "DateView";
	/**
	 * Only text in this exact pattern gets a weekday label; anything that fails to parse takes the
	 * error branch in setDateStr.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private Context context;
	private boolean enabled;
	private OnDateViewClickListener clickListener;
	
	/**
	 * Shared by the two String constructors. It sets only the context, so selected stays false
	 * unless the caller assigns it before initViews runs.
	 */
	private DateView(Context context) {
		super(context);
		this.context = context;
	}
	
	@SuppressLint("NewApi")
	public DateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray typeArray = context.obtainStyledAttributes(attrs,
				ResourceIds.Styleable.DateView);
		dateStr = typeArray.getString(ResourceIds.Styleable.DateView_date);
		selected = typeArray.getBoolean(ResourceIds.Styleable.DateView_isSelected, false);
		// setDateStr in initViews overwrites the flag read from XML before the listener is
		// installed.
		enabled = typeArray.getBoolean(ResourceIds.Styleable.DateView_isEnable, false);
		// Recycled before initViews, because every attribute value has already been copied into a
		// field.
		typeArray.recycle();
		initViews();
	}
	
	/**
	 * The selected flag keeps its default of false here.
	 */
	public DateView(Context context,String dateStr) {
		this(context);
		this.dateStr = dateStr;
		initViews();
	}
	
	public DateView(Context context,String dateStr,boolean selected) {
		this(context);
		this.dateStr = dateStr;
		this.selected = selected;
		initViews();
	}
	
	public DateView(Context context,AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	/**
	 * Both TextViews must exist before setIsSelected and setDateStr run, because setDateStr writes
	 * to dateView without a null check. setIsSelected comes first so that setDateStr(null) can
	 * still force the unselected style.
	 */
	private void initViews() {
		// The same params object is shared by both TextViews.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dateView = new TextView(context);
		dateView.setLayoutParams(params);
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.app_txt_b));
		
		weekView = new TextView(context);
		weekView.setLayoutParams(params);
		weekView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.app_txt_b));
		
		setIsSelected(selected);
		setDateStr(dateStr);
		// Installed once setDateStr has decided whether the date can be picked.
		if (this.enabled) {
			setOnClickListener(this);
		}
		addView(dateView);
		addView(weekView);
	}

	public boolean getIsSelected() {
		return this.selected;
	}

	/**
	 * Swaps the background drawable and the text colour of both children. The colours are only set
	 * once both TextViews exist; before that, only the background changes.
	 */
	public void setIsSelected(boolean selected) {
		this.selected = selected;
		
		if (selected) {
			setBackgroundDrawable(getResources().getDrawable(R.drawable.dateview_bg_selected));
			if (dateView != null && weekView != null) {
				dateView.setTextColor(getResources().getColor(R.color.app_a));
				weekView.setTextColor(getResources().getColor(R.color.app_a));
			}
		} else {
			setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bg));
			if (dateView != null && weekView != null) {
				dateView.setTextColor(getResources().getColor(R.color.app_d));
				weekView.setTextColor(getResources().getColor(R.color.app_d));
			}
		}
	}
	
	public String getDateStr() {
		return this.dateStr;
	}
	
	/**
	 * A null date disables and deselects the view and shows placeholder text. weekView keeps its
	 * earlier label both here and when parsing fails.
	 */
	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
		if (this.dateStr == null) {
			this.enabled = false;
			setIsSelected(false);
			dateView.setText("暂无可选");
		} else {
			try {
				// The view is enabled before parsing and disabled again if parsing fails. A
				// listener installed earlier stays attached either way.
				this.enabled = true;
				dateView.setText(dateStr);
				Date date = dateFormat.parse(dateStr);
				Calendar c = Calendar.getInstance();
				c.setTime(date);
				// Calendar numbers Sunday as 1 and Saturday as 7. So Sunday maps to the week_seven
				// resource and Monday through Saturday map to one through six.
				int week = c.get(Calendar.DAY_OF_WEEK);
				switch (week) {
				case Calendar.SUNDAY:
					weekView.setText(getResources().getString(R.string.app_label_week_seven));
					break;
				case Calendar.MONDAY:
					weekView.setText(getResources().getString(R.string.app_label_week_one));
					break;
				case Calendar.TUESDAY:
					weekView.setText(getResources().getString(R.string.app_label_week_two));
					break;
				case Calendar.WEDNESDAY:
					weekView.setText(getResources().getString(R.string.app_label_week_three));
					break;
				case Calendar.THURSDAY:
					weekView.setText(getResources().getString(R.string.app_label_week_four));
					break;
				case Calendar.FRIDAY:
					weekView.setText(getResources().getString(R.string.app_label_week_five));
					break;
				case Calendar.SATURDAY:
					weekView.setText(getResources().getString(R.string.app_label_week_six));
					break;
				// Not reached for a parsed date, since DAY_OF_WEEK always falls in 1..7.
				default:
					break;
				}
				
			} catch (ParseException e) {
				this.enabled = false;
				dateView.setText("日期格式错误");
				Log.e(tag, "日期格式解析错误！");
			}
		}
	}
	
	public boolean getIsEnable() {
		return this.enabled;
	}
	
	/**
	 * Installs this view as the click listener whatever the argument is. With false, clicks still
	 * reach onClick, which then skips the toggle and only notifies the listener.
	 */
	public void setIsEnable(boolean enabled) {
		this.enabled = enabled;
		setOnClickListener(this);
	}
	
	public interface OnDateViewClickListener{
		void onDateClick(View view);
	}
	
	public void setOnDateViewClickListener(OnDateViewClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void onClick(View v) {
		// The enabled flag guards only the selection toggle; the callback below runs on every
		// click and receives this DateView.
		if (getIsEnable()) {
		this.setIsSelected(!getIsSelected());
		
		}
		if (clickListener != null) {
			clickListener.onDateClick(this);
		}
	}
}
