/*
 * Builds a QR code bitmap from text. The text is encoded as UTF-8 into a bit matrix, and each
 * module is painted black and each empty cell white as an ARGB_8888 pixel.
 */
package com.eldebex.imfanliao.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Makes QR code pictures: black modules on white, with a narrow quiet zone.
 */
public final class QrCodeEncoder {
	private static final int SIZE = 400;
	private static final int BLACK = 0xFF000000;
	private static final int WHITE = 0xFFFFFFFF;

	private QrCodeEncoder() {
	}

	public static Bitmap encode(String content) throws WriterException {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// Keeps the quiet zone around the code to one module wide.
		hints.put(EncodeHintType.MARGIN, Integer.valueOf(1));
		// Asks for a 400x400 matrix. The returned width and height are read back rather than
		// assumed.
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixels are stored row by row, so (x, y) sits at index y*width + x.
				pixels[y * width + x] = matrix.get(x, y) ? BLACK : WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
