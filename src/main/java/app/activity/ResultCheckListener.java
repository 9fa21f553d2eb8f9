/*
 * Single-method callback that receives an activity result callback and a flag, and returns a
 * boolean.
 */
package app.activity;

import androidx.activity.result.ActivityResultCallback;

public interface ResultCheckListener {
    boolean onResultChecked(ActivityResultCallback<?> callback, boolean flag);
}
