// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, served by no registry): the options are offered
// as a plain list dialog; the chosen row is answered as options1.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void show() {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            T item = items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        new AlertDialog.Builder(context).setItems(names, (d, which) -> listener.onOptionsSelect(which, 0, 0, null)).show();
    }
}
