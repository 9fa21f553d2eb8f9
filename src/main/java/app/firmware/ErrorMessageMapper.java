/*
 * Turns a numeric appliance error code into a localized message that ends in two HTML line breaks.
 * Kind 0 looks the code up in the view model's errorMessageIds, and any other kind uses
 * secondaryErrorMessageIds. Both kinds resolve strings through the view model's context. invoke is
 * the Function1 entry point and only unboxes the code before calling messageFor.
 */
package app.firmware;

import android.content.Context;

import com.pelmevia.intellifire.android.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageMapper extends Lambda implements Function1 {
    public final int kind;

    public final ApplianceErrorViewModel viewModel;

    public ErrorMessageMapper(ApplianceErrorViewModel viewModel, int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    public final String messageFor(int errorCode) {
        String string;
        switch (this.kind) {
            case 0: {
                // get returns null for an unmapped code, so the message falls back to the generic
                // unknown-error string with the code formatted in; for example, code 42 yields
                // that text containing 42.
                Integer messageResourceId = (Integer) this.viewModel.errorMessageIds.get(errorCode);
                Context context = this.viewModel.context;
                if (messageResourceId != null) {
                    string = context.getString(messageResourceId.intValue());
                } else {
                    string = context.getString(R.string.error_appliance_unknown, Integer.valueOf(errorCode));
                }
                Intrinsics.checkNotNullExpressionValue(string, "if (messageResourceId !=\u2026 errorCode)\n            }");
                // The two <br/> tags separate this message from any text that follows it when the
                // result is rendered as HTML.
                return string.concat("<br/><br/>");
            }
            default: {
                Integer messageResourceId2 = (Integer) this.viewModel.secondaryErrorMessageIds.get(errorCode);
                Context context2 = this.viewModel.context;
                if (messageResourceId2 != null) {
                    string = context2.getString(messageResourceId2.intValue());
                } else {
                    string = context2.getString(R.string.error_appliance_unknown, Integer.valueOf(errorCode));
                }
                Intrinsics.checkNotNullExpressionValue(string, "if (messageResourceId !=\u2026 errorCode)\n            }");
                return string.concat("<br/><br/>");
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return messageFor(((Number) obj).intValue());
            default:
                return messageFor(((Number) obj).intValue());
        }
    }
}
