/*
 * A checkbox preference drawn with custom layouts. onCreateView inflates the row and puts the
 * switch layout inside widget_frame. onBindView fills the title and summary, and enables or
 * disables the whole row tree. It also syncs the switch state, attaches a SwitchCheckListener and
 * sends any pending accessibility click event. Last, it overwrites the summary with the on or off
 * text that matches the checked state.
 */
package com.solrozo.app.view;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Checkable;
import android.widget.TextView;

import com.solrozo.app.R;

public class SwitchPreference extends CheckBoxPreference {
	
	private Context context;
	private int layoutResId = R.layout.view_preference_switch;
	private int checkboxLayoutResId = R.layout.view_preference_switch_checkbox;
	private boolean disableChildrenWhenDisabled =true;
	private AccessibilityManager accessibilityManager;
	/**
	 * Cleared in onBindView once the click event is sent. It is package-visible, so other classes
	 * in this package can set it.
	 */
	boolean accessibilityEventPending;
	private CharSequence summaryOnText;
	private CharSequence summaryOffText;
	
	public SwitchPreference(Context context, AttributeSet attrs,
			int defStyleAttr) {
		// defStyleAttr is accepted but not passed to the superclass.
		super(context, attrs);
		this.context = context;
		// The on and off summaries are read once, here; later changes to the preference's
		// summary-on or summary-off are not seen by onBindView.
		this.summaryOnText = getSummaryOn();
		this.summaryOffText = getSummaryOff();
		this.accessibilityManager = (AccessibilityManager) this.context
				.getSystemService(Context.ACCESSIBILITY_SERVICE);
	}
	
	public SwitchPreference(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
	}
	
	public SwitchPreference(Context context) {
		this(context,null);
	}
	
	@Override
	protected View onCreateView(ViewGroup parent) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(layoutResId, parent, false);
		if (checkboxLayoutResId != 0) {
			ViewGroup widgetFrame = (ViewGroup)layout.findViewById(R.id.widget_frame);
			// Passing widgetFrame as the root attaches the inflated switch to it directly.
			layoutInflater.inflate(checkboxLayoutResId, widgetFrame);
		}
		return layout;
	}
	
	@Override
	protected void onBindView(View view) {
		view.setClickable(false);
		TextView textView = (TextView) view.findViewById(R.id.title);
		if (textView != null) {
			textView.setText(getTitle());
		}
		
		TextView summaryView = (TextView)view.findViewById(R.id.summary);
		if (summaryView != null) {
			// This first pass hides an empty summary. The second pass below may show it again: for
			// example, a non-null empty summary with no on or off text ends up VISIBLE.
			if (!TextUtils.isEmpty(getSummary())) {
				if (summaryView.getVisibility() != TextView.VISIBLE) summaryView.setVisibility(TextView.VISIBLE);
				summaryView.setText(getSummary());
			} else {
				if (summaryView.getVisibility() != TextView.GONE) summaryView.setVisibility(TextView.GONE);
			}
		}
		
		if (this.disableChildrenWhenDisabled) {
			setChildrenEnabled(view, isEnabled());
		}
		
		View checkboxView = view.findViewById(R.id.checkbox);
		// The view must be a SwitchButton as well as Checkable; the cast below throws for any
		// other Checkable.
		if (checkboxView != null && checkboxView instanceof Checkable) {
			((Checkable)checkboxView).setChecked(isChecked());
			((SwitchButton)checkboxView).setOnCheckedChangeListener(new SwitchCheckListener(this));
			// The event is sent at most once per pending flag. If accessibility is off or the
			// switch is disabled, the flag stays set until a later bind.
			if (accessibilityEventPending && accessibilityManager.isEnabled() && checkboxView.isEnabled()) {
				accessibilityEventPending = false;
				checkboxView.sendAccessibilityEventUnchecked(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_CLICKED));
			}
		}
		
		summaryView = (TextView) view.findViewById(R.id.summary);
		if (summaryView != null) {
			boolean useDefaultSummary = true;
			// The summary comes from the on-text when checked or the off-text when unchecked,
			// falling back to getSummary. It is hidden only if every candidate is null.
			if (isChecked() && summaryOnText != null) {
				summaryView.setText(summaryOnText);
				useDefaultSummary = false;
			} else if (!isChecked() && summaryOffText != null) {
				summaryView.setText(summaryOffText);
				useDefaultSummary = false;
			}
			if (useDefaultSummary) {
				CharSequence summary = getSummary();
				if (summary != null) {
					summaryView.setText(summary);
					useDefaultSummary = false;
				}
			}
			
			int newVisibility = useDefaultSummary ? View.GONE : View.VISIBLE;
			if (newVisibility != summaryView.getVisibility()) {
				summaryView.setVisibility(newVisibility);
			}
		}
	}

	/**
	 * Applies the state depth-first to the view and every descendant, visiting children from last
	 * to first.
	 */
	private void setChildrenEnabled(View view, boolean enabled) {
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup)view;
			for (int i = viewGroup.getChildCount()-1; i >= 0; i--) {
				setChildrenEnabled(viewGroup.getChildAt(i), enabled);
			}
		}
	}
	
	
}
