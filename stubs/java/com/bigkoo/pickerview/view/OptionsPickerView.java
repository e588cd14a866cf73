// Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): a dialog with up
// to three linked wheels (a column's items follow the choice on its left) and a confirm button that
// hands the chosen indexes to the listener; a column with no items is hidden and answers -1.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker[] wheels;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void show() {
        // Shows the wheels in a plain Dialog of NumberPickers, while the library by default slides
        // its own wheel panel up from the bottom of the activity.
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        wheels = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            final int column = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> refresh(column + 1));
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        refresh(0);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOptionsSelect(selected(0), selected(1), selected(2), v);
        });
        root.addView(row);
        root.addView(confirm);
        dialog.setContentView(root);
        dialog.show();
    }

    /** Fills the wheels from the given column on, each from the choices on its left. */
    private void refresh(int from) {
        for (int column = from; column < 3; column++) {
            List<?> items = itemsOf(column);
            NumberPicker wheel = wheels[column];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            if (items == null || items.isEmpty()) {
                wheel.setMaxValue(0);
                wheel.setVisibility(View.GONE);
                continue;
            }
            String[] names = new String[items.size()];
            for (int i = 0; i < names.length; i++) {
                // Labels each item with toString() alone, while the library first uses
                // getPickerViewText() for items that implement its IPickerViewData.
                names[i] = String.valueOf(items.get(i));
            }
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
            wheel.setValue(0);
            wheel.setVisibility(View.VISIBLE);
        }
    }

    private List<?> itemsOf(int column) {
        if (column == 0) {
            return options1Items;
        }
        int first = selected(0);
        if (first < 0) {
            return null;
        }
        if (column == 1) {
            return options2Items == null || first >= options2Items.size() ? null : options2Items.get(first);
        }
        int second = selected(1);
        if (second < 0 || options3Items == null || first >= options3Items.size()) {
            return null;
        }
        List<List<T>> thirds = options3Items.get(first);
        return thirds == null || second >= thirds.size() ? null : thirds.get(second);
    }

    private int selected(int column) {
        return wheels[column].getVisibility() == View.VISIBLE ? wheels[column].getValue() : -1;
    }
}
