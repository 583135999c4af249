/*
 * Lets the user pick styles from three fixed groups shown in three grids, keeping at most two
 * picks per group, and returns the picks to the caller. The caller's earlier picks arrive in the
 * "personStyle" extra. initGrids sorts each one into the group whose array contains it and applies
 * it through toggleSelection before the adapters are built. Each grid's adapter and click listener
 * hold the same two-slot array the activity fills, so a tap changes that array in place and then
 * redraws the grid. saveSelection flattens the three arrays into a result under the same extra key
 * and finishes.
 */
package com.solrozo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class PersonStyleActivity extends BaseActivity {

    private ImageView leftButton;
    private TextView titleView, rightTitle;
    /**
     * Labels for each group, loaded from resources in initGrids; they are both the grid contents
     * and the values stored as picks.
     */
    private String[] styleTitleArrayA, styleTitleArrayB, styleTitleArrayC;

    StyleAdapter adapterA, adapterB, adapterC;
    private GridViewForScrollView gridA, gridB, gridC;

    private int indexA, indexB, indexC;

    Queue<String> queueA = new LinkedList<String>();
    Queue<String> queueB = new LinkedList<String>();
    Queue<String> queueC = new LinkedList<String>();

    /**
     * Two slots per group, filled by toggleSelection; the newest pick sits in index 1 and null
     * marks an empty slot. Each array is shared by reference with its adapter and click listener,
     * so it must only be changed in place, never replaced.
     */
    String[] selectedA = new String[2];
    String[] selectedB = new String[2];
    String[] selectedC = new String[2];


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_style);
        initTitleBar();

        // Runs after setContentView because it looks up the grids by id.
        initGrids();
    }

    private void initGrids() {
        gridA = (GridViewForScrollView) findViewById(R.id.gvfsv_person_style_a);
        gridB = (GridViewForScrollView) findViewById(R.id.gvfsv_person_style_b);
        gridC = (GridViewForScrollView) findViewById(R.id.gvfsv_person_style_c);

        styleTitleArrayA = getResources().getStringArray(R.array.person_arr_style_a);
        styleTitleArrayB = getResources().getStringArray(R.array.person_arr_style_b);
        styleTitleArrayC = getResources().getStringArray(R.array.person_arr_style_c);

        // Picks passed in by the caller; null or an empty array leaves every group with no pick.
        String[] selectedItems = getIntent().getStringArrayExtra("personStyle");

        if (selectedItems != null && selectedItems.length > 0) {
            for (int i = 0; i < selectedItems.length; i++) {
                // Indices are reset each round. B is searched only when A misses, and C only when
                // B misses, so an unsearched index keeps 0. The if-chain below checks in the same
                // A-then-B-then-C order, so it still picks the first group that matched; an item
                // found in no group is dropped.
                indexA = indexB = indexC = 0;

                indexA = indexOfItem(styleTitleArrayA, selectedItems[i]);
                if (indexA == -1) {
                    indexB = indexOfItem(styleTitleArrayB, selectedItems[i]);
                    if (indexB == -1) {
                        indexC = indexOfItem(styleTitleArrayC, selectedItems[i]);
                    }
                }

                // Each item goes through toggleSelection, so the two-pick limit holds here too: a
                // third item for one group pushes out the oldest, and the same item given twice
                // cancels itself.
                if (indexA != -1) {
                    toggleSelection(selectedA, selectedItems[i]);
                } else if (indexB != -1) {
                    toggleSelection(selectedB, selectedItems[i]);
                } else if (indexC != -1) {
                    toggleSelection(selectedC, selectedItems[i]);
                }
            }
        }

        // Each adapter gets its group's labels, its shared pick array, the group's own highlight
        // text and background colours, and its item layout.
        adapterA = new StyleAdapter(styleTitleArrayA, selectedA, getResources().getColor(R.color.person_style_a),
                getResources().getColor(R.color.person_style_bg_a), R.layout.item_person_style_a);
        adapterB = new StyleAdapter(styleTitleArrayB, selectedB, getResources().getColor(R.color.person_style_b),
                getResources().getColor(R.color.person_style_bg_b), R.layout.item_person_style_b);
        adapterC = new StyleAdapter(styleTitleArrayC, selectedC, getResources().getColor(R.color.person_style_c),
                getResources().getColor(R.color.person_style_bg_c), R.layout.item_person_style_c);

        gridA.setAdapter(adapterA);
        gridB.setAdapter(adapterB);
        gridC.setAdapter(adapterC);

        // Listeners must be created after the adapters, because their constructors read adapterA,
        // adapterB and adapterC from the activity; built earlier, they would hold null.
        gridA.setOnItemClickListener(new StyleFirstItemClickListener(this));
        gridB.setOnItemClickListener(new StyleSecondItemClickListener(this));
        gridC.setOnItemClickListener(new StyleThirdItemClickListener(this));

    }

    /**
     * Collects the non-null slots in the fixed order A[0], A[1], B[0], B[1], C[0], C[1], so at
     * most six strings. It returns them as RESULT_OK under "personStyle", the same key initGrids
     * reads, and then closes the screen.
     */
    public void saveSelection() {
        Intent intent = new Intent();
        List<String> selectedItems = new ArrayList<String>();

        if (selectedA[0] != null) selectedItems.add(selectedA[0]);
        if (selectedA[1] != null) selectedItems.add(selectedA[1]);
        if (selectedB[0] != null) selectedItems.add(selectedB[0]);
        if (selectedB[1] != null) selectedItems.add(selectedB[1]);
        if (selectedC[0] != null) selectedItems.add(selectedC[0]);
        if (selectedC[1] != null) selectedItems.add(selectedC[1]);

        intent.putExtra("personStyle", selectedItems.toArray(new String[selectedItems.size()]));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * 选中的有限定
     */
    final void toggleSelection(String[] selectedStyle, String style) {
        // Works as a two-place queue. Tapping a picked style removes it, and a remaining pick
        // slides into slot 0. A new pick fills slot 1 when that slot is free; otherwise the oldest
        // pick is dropped. Example from empty: X gives [null, X], then Y gives [X, Y], then Z
        // gives [Y, Z], and tapping Y gives [Z, null].
        if (selectedStyle[0] != null && selectedStyle[0].equals(style)) {
            selectedStyle[0] = selectedStyle[1];
            selectedStyle[1] = null;
        } else if (selectedStyle[1] != null && selectedStyle[1].equals(style)) {
            selectedStyle[1] = null;
        } else if (selectedStyle[1] == null) {
            selectedStyle[1] = style;
        } else {
            selectedStyle[0] = selectedStyle[1];
            selectedStyle[1] = style;
        }
    }


    /**
     * Linear search by equals that skips null entries, so it also works on pick arrays with empty
     * slots. It returns -1 when the target is absent, and also when the target is null.
     */
    private int indexOfItem(String[] array, String target) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] != null && array[i].equals(target)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("deprecation")
    private void initTitleBar() {
        // 设置自定义view
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.layout_person_style_title);
        // These views live in the custom title layout installed just above, so they can only be
        // found after it.
        leftButton = (ImageView) findViewById(R.id.img_base_left);
        titleView = (TextView) findViewById(R.id.tv_base_title);
        rightTitle = (TextView) findViewById(R.id.tv_base_right);

        leftButton.setImageResource(R.drawable.ic_return);
        leftButton.setOnClickListener(new PersonStyleBackListener(this));

        rightTitle.setOnClickListener(new PersonStyleSaveListener(this));

    }

    /**
     * Grid adapter for one group. It reads the pick array that the activity changes, so
     * notifyDataSetChanged is needed after each toggle to refresh the colours.
     */
    class StyleAdapter extends BaseAdapter {
        private String[] items;
        private String[] selected;
        private int textColor;
        private int backgroundColor;
        private int layoutRes;

        public StyleAdapter(String[] items, String[] selected, int textColor, int backgroundColor, int layoutRes) {
            this.items = items;
            this.selected = selected;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.layoutRes = layoutRes;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckBox textView;
            if (convertView == null) {
                // The root of each item layout is a CheckBox, reused when convertView is given;
                // its checked state is not read, and only its colours show a pick.
                textView = (CheckBox) getLayoutInflater().inflate(layoutRes, null);
            } else {
                textView = (CheckBox) convertView;
            }

            String style = items[position];
            // A label present in the pick array gets the group's colours, and any other label gets
            // the shared app_d text and app_b background. Both branches set both colours because a
            // recycled view may still carry the highlight from another position.
            if (indexOfItem(selected, style) != -1) {
                textView.setTextColor(textColor);
                textView.setBackgroundColor(backgroundColor);
            } else {
                textView.setTextColor(getResources().getColor(R.color.app_d));
                textView.setBackgroundColor(getResources().getColor(R.color.app_b));
            }
            textView.setText(style);
            return textView;
        }
    }

    /** Toggles the tapped style in grid A; the other grids' listeners differ only in their picks and adapter. */
    static class StyleFirstItemClickListener implements AdapterView.OnItemClickListener {
        final PersonStyleActivity activity;
        final String[] selected;
        final StyleAdapter adapter;

        StyleFirstItemClickListener(PersonStyleActivity activity) {
            this(activity, activity.selectedA, activity.adapterA);
        }

        StyleFirstItemClickListener(PersonStyleActivity activity, String[] selected, StyleAdapter adapter) {
            this.activity = activity;
            this.selected = selected;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Toggles the label at the tapped position in this listener's group and redraws the
            // grid; the two-pick limit comes from toggleSelection.
            activity.toggleSelection(selected, (String) adapter.getItem(position));
            adapter.notifyDataSetChanged();
        }
    }

    /** Toggles the tapped style in grid B. */
    static class StyleSecondItemClickListener extends StyleFirstItemClickListener {
        /**
         * Same behaviour as grid A, bound to group B's pick array and adapter.
         */
        StyleSecondItemClickListener(PersonStyleActivity activity) {
            super(activity, activity.selectedB, activity.adapterB);
        }
    }

    /** Toggles the tapped style in grid C. */
    static class StyleThirdItemClickListener extends StyleFirstItemClickListener {
        StyleThirdItemClickListener(PersonStyleActivity activity) {
            super(activity, activity.selectedC, activity.adapterC);
        }
    }
}
