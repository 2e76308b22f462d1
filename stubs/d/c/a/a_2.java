// Stands in for the wheel widget library's WheelAdapter (renamed d.c.a.a_2 in the app's copy of
// Android-PickerView, which no served library provides): the items a wheel shows.
package d.c.a;

public interface a_2 {
    Object getItem(int index);

    int getItemsCount();
}
