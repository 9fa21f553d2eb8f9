/*
 * Finishes the privacy policy activity on click and reports the choice through its result code:
 * kind 0 sets -1 (RESULT_OK) and any other kind sets 0 (RESULT_CANCELED).
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.pelmevia.intellifire.android.PrivacyPolicyActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {

    public final int kind;
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyClickListener(PrivacyPolicyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // setResult comes before finish so that the code is delivered to the calling
                // activity.
                activity.setResult(-1);
                activity.finish();
                break;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.setResult(0);
                activity.finish();
        }
    }
}
