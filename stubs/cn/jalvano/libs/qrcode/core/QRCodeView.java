package cn.jalvano.libs.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

import stub.StubSettings;

/**
 * Stand-in for the maker's library cn.jalvano.libs (not available): the QR scanner's view. The
 * camera is a device, so the view shows a black preview with the scan frame, and the picture the
 * camera "sees" is the image file named by the setting stub.scan.image (empty: there is no camera).
 * While the camera is on and spotting is on, one look is made on the main thread, LOOK_MILLIS later
 * (the time a camera takes to focus and find a code): the code read from
 * the picture goes to onScanQRCodeSuccess, no camera or an unreadable picture to
 * onScanQRCodeOpenCameraError, a picture without a code to nobody. A look ends the spotting;
 * startSpot (or startCamera while spotting) makes the next one. The flashlight only keeps a state.
 */
public abstract class QRCodeView extends View {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private static final long LOOK_MILLIS = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint();
    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean rectShown = true;
    private boolean flashOn;

    private final Runnable look = new Runnable() {
        @Override
        public void run() {
            if (!cameraOn || !spotting || delegate == null) {
                return;
            }
            spotting = false;
            String path = StubSettings.get("stub.scan.image");
            if (path.isEmpty()) {
                delegate.onScanQRCodeOpenCameraError();
                return;
            }
            String result;
            try {
                result = decode(path);
            } catch (IOException e) {
                delegate.onScanQRCodeOpenCameraError();
                return;
            }
            if (result != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        }
    };

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /** Reads the code in the picture file; null when it holds none. */
    protected abstract String decode(String path) throws IOException;

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
        scheduleLook();
    }

    public void stopCamera() {
        cameraOn = false;
        handler.removeCallbacks(look);
    }

    public void startSpot() {
        spotting = true;
        scheduleLook();
    }

    public void stopSpot() {
        spotting = false;
        handler.removeCallbacks(look);
    }

    public void startSpotAndShowRect() {
        rectShown = true;
        invalidate();
    }

    public void stopSpotAndHiddenRect() {
        rectShown = false;
        invalidate();
    }

    public void openFlashlight() {
        flashOn = true;
    }

    public void closeFlashlight() {
        flashOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private void scheduleLook() {
        handler.removeCallbacks(look);
        if (cameraOn && spotting) {
            handler.postDelayed(look, LOOK_MILLIS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rectShown) {
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, framePaint);
        }
    }
}
