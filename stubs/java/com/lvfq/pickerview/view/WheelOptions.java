// Stand-in for the lvfq PickerView library (not served): only what the app calls.
// Fills the given view (a ViewGroup) with two NumberPicker wheels; with linkage the second
// wheel shows the list that belongs to the first wheel's choice. A third list is not shown.
package com.lvfq.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class WheelOptions {
    private final NumberPicker first, second;
    private ArrayList<ArrayList<String>> secondItems;

    public WheelOptions(View view) {
        ViewGroup group = (ViewGroup) view;
        first = wheel(group);
        second = wheel(group);
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showSecond(newVal);
            }
        });
    }

    private static NumberPicker wheel(ViewGroup group) {
        NumberPicker p = new NumberPicker(group.getContext());
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        group.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private static void show(NumberPicker p, ArrayList<String> items) {
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(Math.max(0, items.size() - 1));
        p.setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
    }

    private void showSecond(int firstIndex) {
        second.setVisibility(secondItems == null ? View.GONE : View.VISIBLE);
        if (secondItems != null && firstIndex < secondItems.size()) {
            show(second, secondItems.get(firstIndex));
        }
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
                          ArrayList<ArrayList<ArrayList<String>>> options3Items, boolean linkage) {
        secondItems = options2Items;
        show(first, options1Items);
        showSecond(0);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        first.setWrapSelectorWheel(cyclic1);
        second.setWrapSelectorWheel(cyclic2);
    }

    public void setTextSize(float size) {
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        first.setValue(option1);
        showSecond(first.getValue());
        second.setValue(option2);
    }

    public int[] getCurrentItems() {
        return new int[]{first.getValue(), second.getValue(), 0};
    }
}
