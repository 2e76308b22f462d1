// Stands in for androidx.databinding.ObservableField (data binding runtime): a value that tells
// its callbacks (field id 0) when a different object is set.
package androidx.databinding;

import androidx.annotation.Nullable;

/**
 * Unlike the library's class, this is not Serializable and takes no dependency Observables.
 */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    @Nullable
    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
