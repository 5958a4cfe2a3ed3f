/*
 * Reads a barcode from camera preview frames, driven by the activity and surface lifecycles.
 * onCreate checks for a camera and builds one MultiFormatReader whose format hint comes from
 * formatsFor. onResume opens the camera and starts the preview only if the surface already exists;
 * otherwise surfaceCreated starts it. While previewing, every frame goes to onPreviewFrame, and
 * doAutoFocus re-triggers focus on a timer. releaseCamera, called from onPause and after a
 * successful read, stops both and frees the camera, so each resume opens it again.
 */
package com.evridex.utility.scanner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Full-screen camera preview that reads a barcode. Started for a result, optionally with
 * "SCAN_MODES" (int[] of symbology codes, e.g. 64 for QR code; none = every supported code). The
 * first code read is returned with RESULT_OK in "SCAN_RESULT". Without a usable camera it returns
 * RESULT_CANCELED with the reason in
 * "ERROR_INFO". Preview frames are decoded with ZXing.
 */
public class ZBarScannerActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	public static final String SCAN_MODES = "SCAN_MODES";
	public static final String SCAN_RESULT = "SCAN_RESULT";
	public static final String ERROR_INFO = "ERROR_INFO";

	// Symbology codes the callers pass in SCAN_MODES.
	static final int EAN8 = 8;
	static final int UPCE = 9;
	static final int ISBN10 = 10;
	static final int UPCA = 12;
	static final int EAN13 = 13;
	static final int ISBN13 = 14;
	static final int I25 = 25;
	static final int DATABAR = 34;
	static final int DATABAR_EXP = 35;
	static final int CODABAR = 38;
	static final int CODE39 = 39;
	static final int PDF417 = 57;
	static final int QRCODE = 64;
	static final int CODE93 = 93;
	static final int CODE128 = 128;

	/**
	 * The autofocus runnable reposts itself with this delay, so focus is re-triggered about every
	 * 1.5 s while the preview runs.
	 */
	private static final long AUTO_FOCUS_INTERVAL_MS = 1500;

	private SurfaceView preview;
	private Camera camera;
	private MultiFormatReader reader;
	private final Handler autoFocusHandler = new Handler();
	/**
	 * Guards startPreview against a second start and keeps the autofocus loop alive; every place
	 * that stops the preview sets it back to false.
	 */
	private boolean previewing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On failure finish() is pending and reader is never created; onResume relies on that null
		// to skip opening the camera.
		if (!isCameraAvailable()) {
			cancelRequest("Camera unavailable");
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		reader = new MultiFormatReader();
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// getIntArrayExtra returns null when the caller passed no SCAN_MODES, which formatsFor
		// treats as every format.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formatsFor(getIntent().getIntArrayExtra(SCAN_MODES)));
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		reader.setHints(hints);

		preview = new SurfaceView(this);
		preview.getHolder().addCallback(this);
		setContentView(preview);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// reader is null only when onCreate cancelled the request, so no camera is opened for an
		// activity that is finishing.
		if (reader == null) {
			return;
		}
		try {
			// Camera.open throws a RuntimeException when the camera is in use and returns null
			// when there is no back-facing camera; both cases end the request.
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			cancelRequest("Camera unavailable");
			return;
		}
		// After a pause the surface survives and surfaceCreated is not called again, so the
		// preview must start here; on the first start the surface is not valid yet and
		// surfaceCreated starts it.
		if (preview.getHolder().getSurface() != null && preview.getHolder().getSurface().isValid()) {
			startPreview(preview.getHolder());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}

	private boolean isCameraAvailable() {
		PackageManager pm = getPackageManager();
		return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	private void cancelRequest(String error) {
		Intent data = new Intent();
		data.putExtra(ERROR_INFO, error);
		setResult(Activity.RESULT_CANCELED, data);
		finish();
	}

	/** ZXing formats for the requested symbology codes; every supported one when none are given. */
	static List<BarcodeFormat> formatsFor(int[] modes) {
		List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
		// The default list holds every format formatFor can return; ISBN needs no entry of its own
		// because it maps to EAN_13.
		if (modes == null || modes.length == 0) {
			for (BarcodeFormat f : new BarcodeFormat[] { BarcodeFormat.EAN_8, BarcodeFormat.UPC_E,
					BarcodeFormat.UPC_A, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.RSS_14,
					BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39,
					BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128 }) {
				formats.add(f);
			}
			return formats;
		}
		// Unknown codes are dropped and repeated formats kept once, e.g. {64, 10, 13, 99} gives
		// [QR_CODE, EAN_13].
		for (int mode : modes) {
			BarcodeFormat f = formatFor(mode);
			if (f != null && !formats.contains(f)) {
				formats.add(f);
			}
		}
		return formats;
	}

	static BarcodeFormat formatFor(int mode) {
		switch (mode) {
			case EAN8: return BarcodeFormat.EAN_8;
			case UPCE: return BarcodeFormat.UPC_E;
			case UPCA: return BarcodeFormat.UPC_A;
			// ISBN codes are EAN-13 bar codes.
			case ISBN10:
			case ISBN13:
			case EAN13: return BarcodeFormat.EAN_13;
			case I25: return BarcodeFormat.ITF;
			case DATABAR: return BarcodeFormat.RSS_14;
			case DATABAR_EXP: return BarcodeFormat.RSS_EXPANDED;
			case CODABAR: return BarcodeFormat.CODABAR;
			case CODE39: return BarcodeFormat.CODE_39;
			case PDF417: return BarcodeFormat.PDF_417;
			case QRCODE: return BarcodeFormat.QR_CODE;
			case CODE93: return BarcodeFormat.CODE_93;
			case CODE128: return BarcodeFormat.CODE_128;
			default: return null;
		}
	}

	private void startPreview(SurfaceHolder holder) {
		// Returns early while a preview runs, so a caller that wants a restart clears previewing
		// first, as surfaceChanged does.
		if (camera == null || previewing) {
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			cancelRequest("Camera unavailable");
			return;
		}
		// Rotates only the displayed preview for portrait use; the frame bytes given to
		// onPreviewFrame stay in sensor orientation.
		camera.setDisplayOrientation(90);
		camera.setPreviewCallback(this);
		camera.startPreview();
		previewing = true;
		autoFocusHandler.postDelayed(doAutoFocus, AUTO_FOCUS_INTERVAL_MS);
	}

	private void releaseCamera() {
		// The pending autofocus is removed first, so the loop stops even when the camera is
		// already null.
		autoFocusHandler.removeCallbacks(doAutoFocus);
		if (camera != null) {
			previewing = false;
			// The preview callback is cleared before stopping and releasing, so no frame reaches
			// onPreviewFrame for a released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private final Runnable doAutoFocus = new Runnable() {
		@Override
		public void run() {
			// The loop ends by itself once previewing is false or the camera is gone, because it
			// reposts only inside this check.
			if (camera != null && previewing) {
				try {
					camera.autoFocus(null);
				} catch (RuntimeException e) {
					// the camera has no auto focus; frames are still decoded
				}
				autoFocusHandler.postDelayed(this, AUTO_FOCUS_INTERVAL_MS);
			}
		}
	};

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		startPreview(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (holder.getSurface() == null || camera == null) {
			return;
		}
		// Stopping first is needed because startPreview skips while previewing is true; the
		// restart uses the surface at its new size.
		if (previewing) {
			camera.stopPreview();
			previewing = false;
		}
		startPreview(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null && previewing) {
			camera.stopPreview();
			previewing = false;
		}
	}

	/** Decodes one NV21 preview frame; the first code read ends the activity with it. */
	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// PlanarYUVLuminanceSource reads only the first width*height bytes, the luminance plane of
		// NV21, here the whole frame from (0,0), not mirrored.
		Camera.Size size = cam.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		Result result;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return;
		} finally {
			// Clears the state decodeWithState keeps between calls, whether or not this frame
			// decoded.
			reader.reset();
		}
		if (!TextUtils.isEmpty(result.getText())) {
			// The camera is released before finishing so no later frame can produce a second
			// result.
			releaseCamera();
			Intent dataIntent = new Intent();
			dataIntent.putExtra(SCAN_RESULT, result.getText());
			setResult(Activity.RESULT_OK, dataIntent);
			finish();
		}
	}
}
