package app.firmware;

import androidx.lifecycle.Observer;
import app.appliances.User;
import app.functions.Action0;
import app.support.ObjectHolder;
import java.util.List;

/**
 * Stores the observed users or current user in the holder and runs the update callback.
 */
public final class UserObserver implements Observer {
    public final int id;
    public final ObjectHolder target;
    public final Action0 callback;

    public UserObserver(ObjectHolder target, UpdateAction callback, int id) {
        this.id = id;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        // Id 0 expects a List and any other id a User, and a value of the other type throws
        // ClassCastException. The holder is written before the callback runs, so the callback sees
        // the new value.
        switch (this.id) {
            case 0: {
                List list = (List) value;
                this.target.value = list;
                this.callback.call();
                return;
            }
            default: {
                User user = (User) value;
                this.target.value = user;
                this.callback.call();
                return;
            }
        }
    }
}
