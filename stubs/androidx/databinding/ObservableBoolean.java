// Stands in for androidx.databinding.ObservableBoolean (data binding runtime): a boolean that
// tells its callbacks (field id 0) when it changes.
package androidx.databinding;

/**
 * Unlike the library's class, this is not Parcelable and has no no-argument constructor.
 */
public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
