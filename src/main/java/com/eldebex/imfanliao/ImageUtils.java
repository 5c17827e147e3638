/*
 * Static image helpers that decode a bitmap from a content Uri, shrink bitmaps through JPEG
 * quality loops, sampling and rotation, and build paths under the JuJuImageCache folder.
 * scaleAndCompress is the main path and ends by handing its bitmap to compressToLimit. The cache
 * helpers share imageCacheDir, which is fixed once when the class loads.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {
	/**
	 * Returns null when the Uri cannot be opened, in which case the IOException is printed, or
	 * when the data does not decode; the stream is closed in finally even if decoding throws.
	 */
	public static Bitmap decodeUri(Context context, Uri uri) {
		InputStream in;
		Bitmap mBitmap = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			try {
				mBitmap = BitmapFactory.decodeStream(in);
			} finally {
				if (in != null) {
					in.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mBitmap;
	}
	
	/**
	 * 压缩到一定数值时最后一次对图片进行处理 实在压缩不下去
	 * @param bitmap
	 * @return
	 */
	private static Bitmap compressToLimit(Bitmap bitmap){
		// Starts at quality 100, then tries 90, 80, and so on until the JPEG is within the limit or quality 0 has been tried.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// 转换完成
		byte[] temp = null;
		int q = 90;//第二次压缩质量
		while(true){
			temp = baos.toByteArray();
			// Size is counted in whole KB, so the loop goes on from 103,424 bytes. For example,
			// 300 KB at quality 100 and 180 KB at 90 keep going, and 95 KB at 80 stops.
			if(temp.length / 1024 > 100 && q >= 0){
				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, q, baos);
				q-=10;
				continue;
			}else{
				break;
			}
		}
		// Decodes whichever encoding was written last; if quality 0 is still over the limit, that
		// encoding is the one used.
		Bitmap mBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
		baos.reset();
		return mBitmap;
	}
	
	/**
	 * 先按质量压缩，再按尺寸计算采样率缩放，横图旋转90度后再次压缩
	 * @param bitmap
	 * @return
	 */
	public static Bitmap scaleAndCompress(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 50;// 第一次图片压缩的比例
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// 转换完成
		byte[] temp = null;
		while(true){
			temp = baos.toByteArray();
			// The same whole-KB test with a 1024 KB limit: 1,049,600 bytes or more keeps going,
			// stepping quality down from 50 by 10 to 0.
			if(temp.length / 1024 > 1024 && options > 0){
				baos.reset();
				options -= 10;
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				continue;
			}else{
				break;
			}
		}
		
		temp = baos.toByteArray();
		
		// 按尺寸计算采样率
		ByteArrayInputStream isBm = new ByteArrayInputStream(temp);
		final BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;// 只读取尺寸
		// With inJustDecodeBounds set, no pixels are decoded and null is returned; only outWidth
		// and outHeight are filled.
		Bitmap mBitmap = BitmapFactory.decodeStream(isBm, null, opts);
		opts.inJustDecodeBounds = false;
		float scale = 1;
		int outWidth = opts.outWidth;
		int outHeight = opts.outHeight;

		// Landscape images are fitted to 480 wide and portrait ones to 800 tall, with the ratio
		// truncated. For example, 1920x1080 gives 4, 1000x600 gives 2 and 700x1200 gives 1, and
		// squares stay at 1.
		if (outWidth > outHeight) {
			if (outWidth > 480) {
				scale = (float) opts.outWidth / (float) 480.0;
				scale = (int) scale;
			}
		} else if (outWidth < outHeight) {
			if (outHeight > 800) {
				scale = (float) opts.outHeight / (float) 800.0;
				scale = (int) scale;
			}
		}

		if (scale <= 0) {
			scale = 1;
		}

		opts.inSampleSize = (int) scale;

		opts.inInputShareable = true;
		ByteArrayInputStream isBm2 = new ByteArrayInputStream(temp);
		mBitmap = BitmapFactory.decodeStream(isBm2, null, opts);

		// The test uses the sizes measured before sampling, so landscape input such as 480x270
		// after sampling comes out as 270x480.
		if (outWidth > outHeight) { // 旋转90度
			Matrix matrix = new Matrix();
			matrix.postRotate(90); // 旋转90度
			Bitmap bm = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
					mBitmap.getHeight(), matrix, true);
			mBitmap = bm;
		}
		baos.reset();
		return compressToLimit(mBitmap);
	}

	/**
	 * 为图片创建文件
	 * @param context
	 * @return File
	 */
	public static File createImageFile(Context context) {
		File file;
		// Without mounted external storage, the app's private files directory is used instead; the
		// image file itself is not created here.
		String path = Environment.getExternalStorageDirectory().getPath();
		String dest = path + "/JuJuImageCache/";
		
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			file = new File(dest);
			// 如果文件夹不存在则创建
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(
					dest + 
					System.currentTimeMillis() + ".JPEG");
		}else{
			file = new File(context.getFilesDir(), System.currentTimeMillis()
					+ ".JPEG");
		}
		return file;
	}

	// =============== SD卡处理相关====================
	public static String imageCacheDir = Environment
			.getExternalStorageDirectory() + "/JuJuImageCache/";
	
	//判断缓存文件是否存在
	public static boolean isCacheFileExists(String fileName){
		// Both branches return exists(), so an existing directory counts as well as a file.
		File file = new File( imageCacheDir + fileName);
		if(file.isFile()){
			return file.exists();
		} else{
			return file.exists();
		}
	}
	
	/**
	 * 创建缓存文件夹
	 * @param dir
	 * @return File 文件夹
	 */
	public static File createCacheDir(String dir) throws IOException {
		File dest =  new File( imageCacheDir + dir);
		// 判断SD卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			System.out.println("createSDDir:" + dest.getAbsolutePath());
			// mkdir creates only the last path level, so the parent of the target must already
			// exist; the returned File is the same whether creation succeeded or not.
			boolean b = dest.mkdir();
			System.out.println("createSDDir:" + b);
		}
		return dest;
	}

	/**
	 * 保存图片到图片缓存目录
	 * @param bitmap
	 * @param fileName
	 */
	public static void saveBitmap(Bitmap bitmap, String fileName) {
		Log.e("", "保存图片");
		try {
			if(!isCacheFileExists("")){
				createCacheDir("");
			}
			File f = new File(imageCacheDir, fileName + ".JPEG");
			// An existing file with the same name is deleted and written again as a quality 90
			// JPEG named fileName plus ".JPEG".
			if (f.exists()) {
				f.delete();
			}
			FileOutputStream out = new FileOutputStream(f);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			Log.e("", "已经保存");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
