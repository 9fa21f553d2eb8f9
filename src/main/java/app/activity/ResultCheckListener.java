package app.activity;

import androidx.activity.result.d_2;

/**
 * Has a single abstract method, so it can be implemented with a lambda.
 */
public interface ResultCheckListener {
    boolean onResultChecked(d_2 callback, boolean flag);
}
