/*
 * Stand-in for androidx.databinding.ObservableBoolean (data-binding runtime, not served by the
 * registry).
 */
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    /** Notifies the listeners only when the value really changes. */
    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
