/*
 * Adapts the fragment's barcodeResultListener into a one-argument Kotlin function that
 * BarcodeScanner can call. Each call casts its argument to a string list, forwards it to the bound
 * fragment, and returns Unit.
 */
package com.fenverex.tour.ui.preference.login;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ConnectQRCodeFragment$onViewCreated$6 extends FunctionReferenceImpl implements Function1 {
    ConnectQRCodeFragment$onViewCreated$6(Object obj) {
        super(1, obj, ConnectQRCodeFragment.class, "barcodeResultListener", "barcodeResultListener(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object list) {
        invoke((List<String>) list);
        return Unit.INSTANCE;
    }

    public final void invoke(List<String> p0) {
        ((ConnectQRCodeFragment) this.receiver).barcodeResultListener(p0);
    }
}
