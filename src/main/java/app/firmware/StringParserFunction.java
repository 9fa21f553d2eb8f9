package app.firmware;

import app.support.FunctionBase;
import f4.ResourceFormatter;
import ia.FormattedText;

/**
 * Every kind wraps the same stored string. The kind only selects a switch branch, and all branches
 * give the same result.
 */
public final class StringParserFunction extends FunctionBase implements p6.Action {
    public final int kind;

    public final String value;

    public StringParserFunction(String str, int kind) {
        super(0);
        this.kind = kind;
        this.value = str;
    }

    public final FormattedText create() {
        switch (this.kind) {
            case 0:
            default:
                return ResourceFormatter.wrap(this.value);
            case 1:
                return ResourceFormatter.wrap(this.value);
        }
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return create();
            case 1:
                return create();
            default:
                return create();
        }
    }
}
