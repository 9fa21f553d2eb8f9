/*
 * Zero-argument function that wraps its string in Koin definition parameters, for use as the
 * parameters supplier when a definition is resolved.
 */
package app.firmware;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;

public final class StringParserFunction extends Lambda implements Function0 {
    public final int kind;

    public final String value;

    public StringParserFunction(String value, int kind) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    public final DefinitionParameters create() {
        // Every kind, including unknown values, returns parametersOf(value), so kind does not
        // change the result.
        switch (this.kind) {
            case 0:
            default:
                return DefinitionParametersKt.parametersOf(this.value);
            case 1:
                return DefinitionParametersKt.parametersOf(this.value);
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
