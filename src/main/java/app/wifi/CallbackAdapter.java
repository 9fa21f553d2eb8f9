package app.wifi;

import http.Callback;
import http.ResponseBody;
import http.ResponseStatus;

import connection.HttpCall;

import java.io.IOException;

import rpc.ErrorReporter;
import rpc.Invocation;
import rpc.HttpResponse;

import runtime.Checks;

import app.support.ObjectRef;

/**
 * Serves two callers. Mode 0 stores a serial response in a WifiConnector. Mode 1 forwards an HTTP
 * result to an rpc Invocation and its callback.
 */
public final class CallbackAdapter implements Callback {
    public final Object target;
    public final Object listener;
    public final int mode;

    public CallbackAdapter(ObjectRef ser, WifiConnector connector) {
        mode = 0;
        listener = ser;
        target = connector;
    }

    public CallbackAdapter(Invocation call, rpc.Callback callback) {
        mode = 1;
        target = call;
        listener = callback;
    }

    /**
     * In mode 0 a failure only prints the stack trace; the connector state stays as it was.
     */
    public void onFailure(HttpCall call, IOException iOException) {
        switch (mode) {
            case 0: {
                Checks.checkNotNullParameter(call, "call");
                iOException.printStackTrace();
                break;
            }
            default: {
                notifyFailure(iOException);
            }
        }
    }

    public void onResponse(HttpCall call, ResponseStatus response) {
        switch (mode) {
            case 0: {
                ResponseBody body = response.body;
                String serial = null;
                // A missing body leaves the serial null, but the state still moves to CONNECTED.
                if (body != null)
                    serial = body.string();

                ObjectRef ser = (ObjectRef) listener;
                ser.element = serial;
                System.out.println((Object) ("This is the result/serial number: " + serial));
                WifiConnector connector = (WifiConnector) target;
                connector.serialNumber = (String) ser.element;
                connector.state.postValue(ConnectionState.CONNECTED);
                break;
            }
            default: {
                HttpResponse httpResponse = null;
                try {
                    // A parse error is reported through onFailure, and the listener then gets no
                    // onResponse.
                    httpResponse = ((Invocation) target).parseResponse(response);
                }
                catch (Throwable t) {
                    ErrorReporter.throwIfFatal(t);
                    notifyFailure(t);
                    return;
                }
                // An exception thrown by the listener is printed rather than rethrown, unless
                // throwIfFatal rethrows it.
                try {
                    ((rpc.Callback) listener).onResponse((Invocation) target, httpResponse);
                }
                catch (Throwable t) {
                    ErrorReporter.throwIfFatal(t);
                    t.printStackTrace();
                }
            }
        }
    }

    public final void notifyFailure(Throwable throwable) {
        try {
            ((rpc.Callback) listener).onFailure((Invocation) target, throwable);
        }
        catch (Throwable t) {
            ErrorReporter.throwIfFatal(t);
            t.printStackTrace();
        }
    }
}
