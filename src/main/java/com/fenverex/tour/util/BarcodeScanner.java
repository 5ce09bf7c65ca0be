/*
 * Runs a CameraX preview and a barcode analysis pipeline for a lifecycle owner and reports decoded
 * barcode raw values to a listener as a list of strings. startScanner unbinds the camera, binds
 * the preview to the given PreviewView, then binds an image analysis use case whose frames go to a
 * fresh BarcodeScannerProcessor. The processor's LiveData results are observed and mapped to
 * strings. A local broadcast receiver registered at the same time feeds extra results into the
 * same listener. stopScanner stops the processor and unregisters the receiver.
 */
package com.fenverex.tour.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.camera.core.Camera;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.CameraSelector;

public final class BarcodeScanner {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private CameraSelector cameraSelector;
    private final LifecycleOwner lifecycleOwner;
    private final Function1<? super List<String>, Unit> barcodeResultListener;
    /**
     * Set by bindPreviewUseCase; keeps its earlier value if binding fails.
     */
    private Camera camera;

    /**
     * Processor of the current analysis binding; the old one is stopped and replaced on each
     * bindAnalysisUseCase.
     */
    private BarcodeScannerProcessor imageProcessor;

    /**
     * Lets a local broadcast BARCODE_SCANNED with a "barcode" string extra act as a scan result
     * while scanning, delivered as a one-element list. Intents without the extra are ignored.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            String barcode = intent.getStringExtra("barcode");
            if (barcode != null) {
                BarcodeScannerKt.logger.debug("MockBarcodeScanner: barcode received: " + barcode);
                BarcodeScanner.this.barcodeResultListener.invoke(CollectionsKt.listOf(barcode));
            }
        }
    };

    public BarcodeScanner(Context context, CameraSelector cameraSelector, LifecycleOwner lifecycleOwner, Function1<? super List<String>, Unit> barcodeResultListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cameraSelector, "cameraSelector");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(barcodeResultListener, "barcodeResultListener");
        this.context = context;
        this.cameraSelector = cameraSelector;
        this.lifecycleOwner = lifecycleOwner;
        this.barcodeResultListener = barcodeResultListener;
    }

    /**
     * Binding failures are logged, not thrown, so startScanner goes on to bind analysis even
     * without a preview.
     */
    private final void bindPreviewUseCase(ProcessCameraProvider cameraProvider, PreviewView previewView) {
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        Intrinsics.checkNotNullExpressionValue(preview, "apply(...)");
        try {
            this.camera = cameraProvider.bindToLifecycle(this.lifecycleOwner, this.cameraSelector, new UseCase[]{preview});
        } catch (Exception exc) {
            BarcodeScannerKt.logger.warn("Exception binding cameraProvider to LifeCycle: " + exc.getMessage());
        }
    }

    @SuppressLint({"UnsafeOptInUsageError"})
    private final void bindAnalysisUseCase(ProcessCameraProvider cameraProvider) {
        // Stopping the old processor detaches its observers and closes its detector, so results
        // from an earlier start are not delivered twice.
        BarcodeScannerProcessor barcodeScannerProcessor = this.imageProcessor;
        if (barcodeScannerProcessor != null) {
            barcodeScannerProcessor.stop(this.lifecycleOwner);
        }
        final BarcodeScannerProcessor processor = new BarcodeScannerProcessor();
        ImageAnalysis imageAnalysisBuild = new ImageAnalysis.Builder().build();
        Intrinsics.checkNotNullExpressionValue(imageAnalysisBuild, "build(...)");
        // Frames are analysed on the main thread via the main executor.
        imageAnalysisBuild.setAnalyzer(ContextCompat.getMainExecutor(this.context), new ImageAnalysis.Analyzer() {
            @Override
            public final void analyze(ImageProxy imageProxy) {
                bindAnalysisUseCase$lambda$5$lambda$2(processor, imageProxy);
            }
        });
        // Observation is tied to lifecycleOwner, so delivery follows its lifecycle.
        processor.getBarcodeScannerResult().observe(this.lifecycleOwner, new Observer<List<Barcode>>() {
            @Override
            public final void onChanged(List<Barcode> barcodes) {
                // Barcodes without a raw value are dropped, so the listener can get an empty list
                // when none of the detected barcodes has one.
                if (barcodes != null) {
                    Function1<? super List<String>, Unit> function1 = BarcodeScanner.this.barcodeResultListener;
                    Intrinsics.checkNotNull(barcodes);
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (Barcode barcode : barcodes) {
                        String value = barcode.getRawValue();
                        if (value != null) {
                            arrayList.add(value);
                        }
                    }
                    function1.invoke(arrayList);
                }
            }
        });
        try {
            // A second bindToLifecycle call adds analysis alongside the preview bound just before.
            cameraProvider.bindToLifecycle(this.lifecycleOwner, this.cameraSelector, new UseCase[]{imageAnalysisBuild});
        } catch (Exception exc) {
            BarcodeScannerKt.logger.warn("Exception binding cameraProvider to LifeCycle: " + exc.getMessage());
        }
        // Stored even when binding failed, so stopScanner can still stop it.
        this.imageProcessor = processor;
    }

    /**
     * Hands each frame to the processor; an MlKitException is logged instead of escaping the
     * analyzer.
     */
    private static final void bindAnalysisUseCase$lambda$5$lambda$2(BarcodeScannerProcessor processor, ImageProxy imageProxy) {
        Intrinsics.checkNotNullParameter(processor, "$imageProcessor");
        Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");
        try {
            // detectInImage declares no checked exceptions; this lets the catch below compile
            if (false) {
                throw (MlKitException) null;
            }
            processor.detectInImage(imageProxy);
        } catch (MlKitException localizedMessage) {
            BarcodeScannerKt.logger.error("Failed to process image. Error: " + localizedMessage.getLocalizedMessage());
        }
    }

    public final void startScanner(PreviewView previewView) {
        try {
            Intrinsics.checkNotNullParameter(previewView, "previewView");
            // get() blocks until the camera provider is available and can throw checked
            // exceptions, which the catch below rethrows unchanged.
            ProcessCameraProvider cameraProvider = ProcessCameraProvider.getInstance(this.context).get();
            // Unbinding first clears the use cases from any earlier start.
            cameraProvider.unbindAll();
            Intrinsics.checkNotNull(cameraProvider);
            bindPreviewUseCase(cameraProvider, previewView);
            bindAnalysisUseCase(cameraProvider);
            // Unregistering before registering keeps a repeated startScanner from registering the
            // receiver twice.
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.broadcastReceiver);
            LocalBroadcastManager.getInstance(this.context).registerReceiver(this.broadcastReceiver, new IntentFilter("BARCODE_SCANNED"));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void stopScanner() {
        // With no processor yet, only the receiver is unregistered.
        BarcodeScannerProcessor barcodeScannerProcessor = this.imageProcessor;
        if (barcodeScannerProcessor != null) {
            barcodeScannerProcessor.stop(this.lifecycleOwner);
        }
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.broadcastReceiver);
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
