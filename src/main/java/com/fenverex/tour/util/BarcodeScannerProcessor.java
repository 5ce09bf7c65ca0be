/*
 * Runs ML Kit barcode detection on CameraX frames and publishes non-empty result lists through a
 * LiveData. detectInImage converts each ImageProxy to an InputImage with its rotation and starts
 * an asynchronous detection. It routes success and failure through a ScopedExecutor wrapping the
 * main thread and closes the frame once the task completes, whether it succeeded or failed. stop
 * removes the owner's observers, shuts the executor down and closes the detector; afterwards each
 * incoming frame is closed unprocessed.
 */
package com.fenverex.tour.util;

import android.media.Image;

import androidx.camera.core.ImageProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeScannerProcessor {
    private final BarcodeScanner barcodeScanner;
    private final MutableLiveData<List<Barcode>> barcodeScannerResult;
    private final ScopedExecutor executor;
    /**
     * Set by stop and checked first in detectInImage.
     */
    private boolean isShutdown;

    public BarcodeScannerProcessor() {
        BarcodeScanner client = BarcodeScanning.getClient();
        Intrinsics.checkNotNullExpressionValue(client, "getClient(...)");
        this.barcodeScanner = client;
        Executor MAIN_THREAD = TaskExecutors.MAIN_THREAD;
        Intrinsics.checkNotNullExpressionValue(MAIN_THREAD, "MAIN_THREAD");
        this.executor = new ScopedExecutor(MAIN_THREAD);
        this.barcodeScannerResult = new MutableLiveData<>();
    }

    public final void detectInImage(final ImageProxy imageProxy) {
        Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");
        // The frame must still be closed so the camera can hand over the next one.
        if (this.isShutdown) {
            imageProxy.close();
            return;
        }
        Image image = imageProxy.getImage();
        // Throws if the proxy carries no media image.
        Intrinsics.checkNotNull(image);
        // Passing the frame's rotation lets the detector see the image upright.
        InputImage inputImageFromMediaImage = InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees());
        Intrinsics.checkNotNullExpressionValue(inputImageFromMediaImage, "fromMediaImage(...)");
        Task<List<Barcode>> taskProcess = this.barcodeScanner.process(inputImageFromMediaImage);
        final Function1<List<Barcode>, Unit> function1 = new Function1<List<Barcode>, Unit>() {
            @Override
            public Unit invoke(List<Barcode> list) {
                handleResults(list);
                return Unit.INSTANCE;
            }

            public final void handleResults(List<Barcode> results) {
                Intrinsics.checkNotNullParameter(results, "results");
                if (results.isEmpty()) {
                    BarcodeScannerProcessorKt.logger.trace("No barcode has been detected");
                } else {
                    // postValue delivers on the main thread; if several results arrive before
                    // delivery, observers get only the latest.
                    BarcodeScannerProcessor.this.getBarcodeScannerResult().postValue(results);
                }
            }
        };
        // Success and failure callbacks go through the scoped executor.
        taskProcess.addOnSuccessListener(this.executor, new OnSuccessListener() {
            @Override
            public final void onSuccess(Object obj) {
                detectInImage$lambda$0(function1, obj);
            }
        }).addOnFailureListener(this.executor, new OnFailureListener() {
            @Override
            public final void onFailure(Exception exc) {
                detectInImage$lambda$1(exc);
            }
        }).addOnCompleteListener(new OnCompleteListener() {
            @Override
            public final void onComplete(Task task) {
                // Registered without an executor, so it runs on the main thread.
                detectInImage$lambda$2(imageProxy, task);
            }
        });
    }

    private static final void detectInImage$lambda$0(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    private static final void detectInImage$lambda$1(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        BarcodeScannerProcessorKt.logger.error("Barcode detection failed. \n Failed to process.\nError: " + e.getLocalizedMessage() + "\nCause: " + e.getCause());
    }

    private static final void detectInImage$lambda$2(ImageProxy imageProxy, Task it) {
        Intrinsics.checkNotNullParameter(imageProxy, "$imageProxy");
        Intrinsics.checkNotNullParameter(it, "it");
        // Closing on completion releases the frame only after the detector has finished with its
        // image.
        imageProxy.close();
    }

    public final MutableLiveData<List<Barcode>> getBarcodeScannerResult() {
        return this.barcodeScannerResult;
    }

    /**
     * Observers are removed first, then the flag makes later frames close immediately, and the
     * detector is closed last.
     */
    public final void stop(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.barcodeScannerResult.removeObservers(lifecycleOwner);
        this.executor.shutdown();
        this.isShutdown = true;
        this.barcodeScanner.close();
    }
}
