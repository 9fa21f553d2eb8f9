/*
 * A LiveData observer that copies each emitted value into a shared Ref.ObjectRef and then invokes
 * a callback, so the callback reads the latest value from the ref. Id 0 expects a List; any other
 * id expects a User.
 */
package app.firmware;

import androidx.lifecycle.Observer;
import app.appliances.User;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import java.util.List;

/**
 * Stores the observed users or current user in the holder and runs the update callback.
 */
public final class UserObserver implements Observer {
    public final int id;
    public final Ref.ObjectRef target;
    public final Function0 callback;

    public UserObserver(Ref.ObjectRef target, Function0 callback, int id) {
        this.id = id;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.id) {
            case 0: {
                List list = (List) value;
                // The value is assigned before the callback runs, so the callback sees it; a null
                // value is stored as null and still triggers the callback.
                this.target.element = list;
                this.callback.invoke();
                return;
            }
            default: {
                User user = (User) value;
                this.target.element = user;
                this.callback.invoke();
                return;
            }
        }
    }
}
