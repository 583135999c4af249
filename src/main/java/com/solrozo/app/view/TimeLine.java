package com.solrozo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.ResourceIds;

import java.util.List;
import java.util.Map;

/**
 * 自定义时间线控件
 */
public class TimeLine extends ListViewForScrollView{
	/**
	 * 进度位置
	 */
	private int progressIndex;
	/**
	 * 线的颜色
	 */
	private int lineColor;
	/**
	 * 进度线的颜色
	 */
	private int lineProgressColor;
	/**
	 * 节点
	 */
	private Drawable dotDrawable;
	/**
	 * 进度节点
	 */
	private Drawable dotProgressDrawable;
	/**
	 * 线的宽度
	 */
	private float lineWidth;
	/**
	 * Tag used for log output.
	 */
	private final String tag = "DateView";

	private TimeLine(Context context) {
		super(context);
	}

	public TimeLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read by index: 0 progress index, 1 line color, 2 progress line color, 3
		// line width, 4 dot, 5 progress dot; the order must match ResourceIds.Styleable.TimeLine.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.TimeLine);
		progressIndex = typedArray.getInt(ResourceIds.Styleable.TimeLine_progressIndex, 0);
		lineColor = typedArray.getColor(ResourceIds.Styleable.TimeLine_lineColor, getResources().getColor(R.color.app_d));
		lineProgressColor = typedArray.getColor(ResourceIds.Styleable.TimeLine_lineProgressColor, getResources().getColor(R.color.app_a));
		// The default width is 1 pixel when the attribute is absent.
		lineWidth = typedArray.getDimensionPixelOffset(ResourceIds.Styleable.TimeLine_timelineWidth, 1);
		dotDrawable = typedArray.getDrawable(ResourceIds.Styleable.TimeLine_dotDrawable);
		dotProgressDrawable = typedArray.getDrawable(ResourceIds.Styleable.TimeLine_dotProgressDrawable);
		typedArray.recycle();
	}

	public TimeLine(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public int getmProgressIndex() {
		return progressIndex;
	}

	/**
	 * Rows that already exist are not rebuilt, so a new index shows only on rows created
	 * afterwards.
	 */
	public void setmProgressIndex(int mProgressIndex) {
		this.progressIndex = mProgressIndex;
	}

	public void setmLineColor(int mLineColor) {
		this.lineColor = mLineColor;
	}

	public void setmLineProgressColor(int mLineProgressColor) {
		this.lineProgressColor = mLineProgressColor;
	}

	public void setmDotDrawable(Drawable mDotDrawable) {
		this.dotDrawable = mDotDrawable;
	}

	public void setmDotProgressDrawable(Drawable mDotProgressDrawable) {
		this.dotProgressDrawable = mDotProgressDrawable;
	}

	/**
	 * 适配器类
	 */
	public class TimeLineAdapter extends BaseAdapter {
		/**
		 * Segments: START uses lineColor, MIDDLE uses lineProgressColor, END is invisible. Dots:
		 * START uses dotDrawable, MIDDLE uses dotProgressDrawable.
		 */
		final private int KIND_START = 0;
		final private int KIND_MIDDLE = 1;
		final private int KIND_END = 2;

		
		/**
		 * The context in which the row views are created.
		 */
		private Context context;
		private LayoutInflater inflater;
		/**
		 * A list of items containing the data to display in the ListView. <br />
		 * Each entry in the list corresponds to one row of the list. The Maps contain the
		 * data for each row, keyed by the entries of <code>fromKeys</code>
		 */
		private List<? extends Map<String, ?>> items;
		
		/**
		 * Resource used to specify the layout file.
		 */
		private int rowLayoutResId;
		
		/**
		 * The names of the fields from which to pull the data.
		 */
		private String[] fromKeys;
		
		/**
		 * The view ids to which we draw the data.
		 */
		private	int[] toViewIds;

		/**
		 * Each params object is created once and then shared by every view of its kind.
		 */
		private LinearLayout.LayoutParams containerParams;
		private LinearLayout.LayoutParams lineParams;
		private LinearLayout.LayoutParams imageParams;
		
		public TimeLineAdapter(Context context,List<? extends Map<String,?>> items, int resource,String[] fromKeys,int[] toViewIds) {
			this.context = context;
			this.items = items;
			this.rowLayoutResId = resource;
			this.fromKeys = fromKeys;
			this.toViewIds = toViewIds;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return createRowView(position, convertView, parent, rowLayoutResId);
		}
		
		private View createRowView(int position, View convertView,ViewGroup parent, int rowLayoutResId) {
			LinearLayout layout = null;
			// The timeline column is built only for new rows. A recycled row keeps the column of
			// the position it was built for and gets only its data re-bound.
			if (convertView == null) {
				layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.addView(buildTimelineItem(position), 0);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				View row = inflater.inflate(rowLayoutResId, layout, false);
				row.setLayoutParams(params);
				layout.addView(row, 1);
			} else {
				layout = (LinearLayout) convertView;
			}
			bindRowData(position, layout);
			return layout;
		}

		private View buildTimelineItem(int position) {
			LinearLayout layout = null;
			// The first row hides the upper segment. Its dot always shows progress, and its lower
			// segment does too unless progressIndex is 0.
			if (position == 0) {
				layout = createContainer();
				layout.addView(createLineSegment(KIND_END));
				layout.addView(createDotView(KIND_MIDDLE));
				if (progressIndex == 0) {
					layout.addView(createLineSegment(KIND_START));
				} else {
					layout.addView(createLineSegment(KIND_MIDDLE));
				}
			} else {
				// Middle rows: the progress row has a progress top and a plain bottom, rows past
				// progress are all plain, and rows before it are all progress.
				if (position > 0 && position < items.size() - 1) {
					if (progressIndex == position) {
						layout = createContainer();
						layout.addView(createLineSegment(KIND_MIDDLE));
						layout.addView(createDotView(KIND_MIDDLE));
						layout.addView(createLineSegment(KIND_START));
					} else if (progressIndex < position) {
						layout = createContainer();
						layout.addView(createLineSegment(KIND_START));
						layout.addView(createDotView(KIND_START));
						layout.addView(createLineSegment(KIND_START));
					} else {
						layout = createContainer();
						layout.addView(createLineSegment(KIND_MIDDLE));
						layout.addView(createDotView(KIND_MIDDLE));
						layout.addView(createLineSegment(KIND_MIDDLE));
					}
				} else {
					// Also reached for position 0 when the list has one item; the last row hides
					// its lower segment.
					layout = createContainer();
					if (progressIndex == items.size() - 1) {
						layout.addView(createLineSegment(KIND_MIDDLE));
						layout.addView(createDotView(KIND_MIDDLE));
					} else {
						layout.addView(createLineSegment(KIND_START));
						layout.addView(createDotView(KIND_START));
					}
					layout.addView(createLineSegment(KIND_END));
				}
			}
			return layout;
		}

		private LinearLayout createContainer() {
			LinearLayout layout = new LinearLayout(context);
			if (containerParams == null) {
				containerParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.FILL_PARENT);
			}
			layout.setLayoutParams(containerParams);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(android.view.Gravity.CENTER);
			layout.setPadding(10, 0, 10, 0);
			return layout;
		}

		private View createLineSegment(int kind) {
			View line = new View(context);
			if (lineParams == null) {
				lineParams = new LinearLayout.LayoutParams(
						(int) lineWidth,0);
			}
			// With zero height and weight 1, the two segments share the column height left over
			// after the dot.
			lineParams.weight = 1;
			line.setLayoutParams(lineParams);
			switch (kind) {
			case KIND_START:
				line.setBackgroundColor(lineColor);
				break;
			case KIND_MIDDLE:
				line.setBackgroundColor(lineProgressColor);
				break;
			case KIND_END:
				line.setVisibility(View.INVISIBLE);
				break;
			}
			return line;
		}

		private View createDotView(int kind) {
			ImageView dot = new ImageView(context);
			if (imageParams == null) {
				imageParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				;
			}

			dot.setLayoutParams(imageParams);

			switch (kind) {
			case KIND_START:
				dot.setImageDrawable(dotDrawable);
				break;
			case KIND_MIDDLE:
				dot.setImageDrawable(dotProgressDrawable);
				break;
			case KIND_END:
				break;
			}
			return dot;
		}
		

		/**
		 * Sets the text of a TextView.
		 * 
		 * @param v A TextView to receive text.
		 * @param text The text to be set for the TextView.
		 */
		public void setTextValue(TextView v, String text) {
			v.setText(text);
		}
		/**
		 * Sets the image of an ImageView from an image resource id.
		 * 
		 * @param v A ImageView to receive an image.
		 * @param value The image resource id.
		 */
		public void setImageResourceValue(ImageView v, int value) {
			v.setImageResource(value);

		}
		/**
		 * Sets the image of an ImageView from a string value.
		 * 
		 * The value is treated as an image resource id. If it cannot be
		 * parsed as one, it is used as an image Uri.
		 * 
		 * @param v A ImageView to receive an image.
		 * @param value The value retrieved from the data to be set as the image on
		 *        the ImageView.
		 */
		public void setImageValueFromString(ImageView v, String value) {
			// A value that parses as an integer is used as a resource id; any other value,
			// including an empty string, goes to Uri.parse.
			try {
				v.setImageResource(Integer.parseInt(value));
			} catch (NumberFormatException nfe) {
				v.setImageURI(Uri.parse(value));
			}
		}
		
		/**
		 * Bind data to row view
		 * @param position
		 * @param rowView
		 */
		private void bindRowData(int position, View rowView) {
			// A null map leaves the views showing whatever they held before, which may come from a
			// recycled row.
			final Map<String, ?> dataSet = items.get(position);
			if (dataSet == null) {
				return;
			}

			// Keys are paired with view ids by index, so fromKeys must be at least as long as
			// toViewIds.
			final String[] from = this.fromKeys;
			final int[] to = this.toViewIds;

			// Bind view data
			final int count = to.length;
			for (int i = 0; i < count; i++) {
				final View v = rowView.findViewById(to[i]);
				if (v != null) {
					final Object data = dataSet.get(from[i]);
					String text = (data == null ? "" : data.toString());
					if (text == null) {
						text = "";
					}

					// A Checkable that is not a TextView must be given a Boolean, or binding
					// throws.
					if (v instanceof Checkable) {
						if (data instanceof Boolean) {
							((Checkable) v).setChecked((Boolean) data);
						} else if (v instanceof TextView) {
							setTextValue((TextView) v, text);
						} else {
							throw new IllegalStateException(
									v.getClass().getName()
											+ " should be bound to a Boolean, not a "
											+ (data == null ? "<unknown type>" : data
													.getClass()));
						}
					} else if (v instanceof TextView) {
						setTextValue((TextView) v, text);
					} else if (v instanceof ImageView) {
						if (data instanceof Integer) {
							setImageResourceValue((ImageView) v, (Integer) data);
						} else {
							setImageValueFromString((ImageView) v, text);
						}
					} else {
						throw new IllegalStateException(v.getClass().getName() + " is not a "
								+ " view that can be bounds by this SimpleAdapter");
					}
				}
			}
		}
	}
}
