// Stand-in for Android-PickerView's wheel item (com.contrarywind:wheelview, served by no registry).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
