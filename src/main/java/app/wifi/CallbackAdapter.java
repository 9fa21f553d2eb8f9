package app.wifi;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Mode 0 stores a serial response in a WifiConnector. (Mode 1 was Retrofit's own call callback,
 * merged in by the build; Retrofit keeps it.)
 */
public final class CallbackAdapter implements Callback {
    public final Object target;
    public final Object listener;
    public final int mode;

    public CallbackAdapter(Ref.ObjectRef ser, WifiConnector connector) {
        mode = 0;
        listener = ser;
        target = connector;
    }

    /**
     * In mode 0 a failure prints the stack trace and moves the connector back to DISCONNECTED.
     */
    public void onFailure(Call call, IOException iOException) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(call, "call");
                iOException.printStackTrace();
                ((WifiConnector) target).state.postValue(ConnectionState.DISCONNECTED);
                break;
            }
        }
    }

    public void onResponse(Call call, Response response) throws IOException {
        switch (mode) {
            case 0: {
                ResponseBody body = response.body();
                String serial = null;
                // A missing body leaves the serial null, but the state still moves to CONNECTED.
                if (body != null)
                    serial = body.string();

                Ref.ObjectRef ser = (Ref.ObjectRef) listener;
                ser.element = serial;
                System.out.println((Object) ("This is the result/serial number: " + serial));
                WifiConnector connector = (WifiConnector) target;
                connector.serialNumber = (String) ser.element;
                connector.state.postValue(ConnectionState.CONNECTED);
                break;
            }
        }
    }
}
