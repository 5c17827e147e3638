/*
 * Manages the back camera for the scanner as a process-wide singleton that init creates and get
 * returns. openDriver opens the camera on a surface and configures it, which records the preview
 * size and the rotation between sensor and screen. Between startPreview and stopPreview, one-shot
 * requests send a single frame or a single focus result to a handler through the two callback
 * objects. buildLuminanceSource turns a frame upright and crops it to the framing square, mapping
 * screen pixels into frame pixels. closeDriver stops the preview and releases the camera, which
 * allows openDriver to open it again.
 */
package com.eldebex.imfanliao.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Owns the back camera for the scanner: opens it on the preview surface, turns the preview to the
 * screen, hands single preview frames and focus results to handlers, and cuts the framing rectangle
 * out of a frame for decoding.
 */
public final class CameraManager {
	private static final String TAG = "CameraManager";

	/**
	 * Stays null until init runs, so get returns null before then. Only the context from the first
	 * init call is kept.
	 */
	private static CameraManager cameraManager;

	private final Context context;
	private final PreviewFrameCallback previewCallback = new PreviewFrameCallback();
	private final FocusCallback focusCallback = new FocusCallback();
	/**
	 * Null whenever no camera is open. openDriver assigns it only after the camera has been fully
	 * set up.
	 */
	private Camera camera;
	private boolean previewing;
	private int previewWidth;
	private int previewHeight;
	/**
	 * Degrees the preview is turned for the screen (0, 90, 180 or 270), set by configure and
	 * reused for every frame.
	 */
	private int rotation;
	/**
	 * Computed on first use and then cached, so it keeps the screen size from that first call.
	 */
	private Rect framingRect;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * Does nothing if a camera is already open. If setup throws, the camera is released before the
	 * exception is rethrown, so a failed open never leaves the device held.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera != null) {
			return;
		}
		// Camera.open opens the first back-facing camera and returns null when there is none.
		Camera opened = Camera.open();
		if (opened == null) {
			throw new IOException("no back camera");
		}
		try {
			opened.setPreviewDisplay(holder);
			configure(opened);
		} catch (IOException e) {
			opened.release();
			throw e;
		} catch (RuntimeException e) {
			opened.release();
			throw e;
		}
		camera = opened;
	}

	/**
	 * Stops the preview before releasing, which also clears the callbacks' handlers.
	 */
	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	/**
	 * Clears the callbacks' handlers so that a frame or focus result still pending after the stop
	 * reaches no handler.
	 */
	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewCallback.setHandler(null, 0);
			focusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * The next preview frame goes to the handler as message what, with the frame as obj and its
	 * width and height as arg1 and arg2.
	 */
	public void requestPreviewFrame(Handler handler, int what) {
		// The frame size travels with the request, because the frame bytes alone do not say how
		// wide the frame is.
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, what);
			previewCallback.setSize(previewWidth, previewHeight);
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	/**
	 * Focuses once; the handler then gets message what, a moment later.
	 */
	public void requestAutoFocus(Handler handler, int what) {
		if (camera != null && previewing) {
			focusCallback.setHandler(handler, what);
			try {
				camera.autoFocus(focusCallback);
			} catch (RuntimeException e) {
				Log.w(TAG, "auto focus failed", e);
			}
		}
	}

	/**
	 * The square in the middle of the screen where the code is to be held, in screen pixels.
	 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			// For a 1080x1920 screen: side = 1080*5/8 = 675, left = (1080-675)/2 = 202 and top =
			// (1920-675)/2 = 622, which gives the rectangle (202, 622, 877, 1297).
			int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
			int left = (metrics.widthPixels - side) / 2;
			int top = (metrics.heightPixels - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/**
	 * The framing rectangle's part of a preview frame, turned as the screen shows it.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		// Frames come in the sensor's orientation. At 90 or 270 degrees the frame is turned, and
		// its width and height swap to match the screen.
		if (rotation == 90 || rotation == 270) {
			data = rotateLuminance(data, width, height, rotation);
			int swap = width;
			width = height;
			height = swap;
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		Rect screenRect = getFramingRect();
		// Scales the screen rectangle into frame pixels by multiplying before dividing. Example: a
		// 1280x720 frame turned to 720x1280 on a 1080x1920 screen gives left = 202*720/1080 = 134
		// and top = 622*1280/1920 = 414.
		Rect rect = new Rect(screenRect.left * width / metrics.widthPixels,
				screenRect.top * height / metrics.heightPixels,
				screenRect.right * width / metrics.widthPixels,
				screenRect.bottom * height / metrics.heightPixels);
		// Clips the rectangle to the frame. It returns null when nothing overlaps, and
		// DecodeHandler then reports the frame as failed.
		if (!rect.intersect(0, 0, width, height)) {
			return null;
		}
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
	}

	/**
	 * Long side over short side.
	 */
	private static float ratioOf(int width, int height) {
		// The Math.max(1, ...) term avoids dividing by zero. Example: 1920x1080 and 1080x1920 both
		// give about 1.78.
		return (float) Math.max(width, height) / Math.max(1, Math.min(width, height));
	}

	/**
	 * Uses only the first width*height bytes, the luminance plane. At 90 degrees, pixel (x, y)
	 * moves to row x and column height-1-y of an image that is height pixels wide. Any other
	 * degrees value takes the opposite turn.
	 */
	private static byte[] rotateLuminance(byte[] data, int width, int height, int degrees) {
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (degrees == 90) {
					rotated[x * height + (height - 1 - y)] = data[y * width + x];
				} else {
					rotated[(width - 1 - x) * height + y] = data[y * width + x];
				}
			}
		}
		return rotated;
	}

	/**
	 * Turns the preview as the screen stands and picks the preview size nearest the screen's shape.
	 */
	private void configure(Camera opened) {
		// Assumes 90 degrees when no back camera reports its orientation.
		int sensorOrientation = 90;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
			Camera.getCameraInfo(id, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				sensorOrientation = info.orientation;
				break;
			}
		}
		int displayRotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getRotation();
		int displayDegrees = displayRotation == Surface.ROTATION_90 ? 90
				: displayRotation == Surface.ROTATION_180 ? 180 : displayRotation == Surface.ROTATION_270 ? 270 : 0;
		// Example: a sensor at 90 with the display at ROTATION_0 gives 90, and with the display at
		// ROTATION_90 gives 0. Adding 360 keeps the value non-negative before the modulo.
		rotation = (sensorOrientation - displayDegrees + 360) % 360;
		opened.setDisplayOrientation(rotation);

		Camera.Parameters parameters = opened.getParameters();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float screenRatio = ratioOf(metrics.widthPixels, metrics.heightPixels);
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		Camera.Size best = null;
		if (sizes != null) {
			for (Camera.Size size : sizes) {
				float difference = Math.abs(ratioOf(size.width, size.height) - screenRatio);
				// Keeps the size whose shape is closest to the screen's. On a tie in shape, the
				// larger area wins.
				float bestDifference = best == null ? Float.MAX_VALUE : Math.abs(ratioOf(best.width, best.height) - screenRatio);
				if (difference < bestDifference
						|| (difference == bestDifference && size.width * size.height > best.width * best.height)) {
					best = size;
				}
			}
		}
		if (best != null) {
			parameters.setPreviewSize(best.width, best.height);
		}
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		}
		opened.setParameters(parameters);
		// Reads the preview size back from the camera, because that is the size frames arrive in
		// and the size requestPreviewFrame passes on.
		Camera.Size size = opened.getParameters().getPreviewSize();
		previewWidth = size.width;
		previewHeight = size.height;
		Log.d(TAG, "preview " + previewWidth + "x" + previewHeight + ", turned " + rotation);
	}
}
