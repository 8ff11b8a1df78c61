// Stand-in for the Android-PickerView library (com.bigkoo.pickerview.model): an item that gives the
// picker its label. Written from how the app uses it.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
