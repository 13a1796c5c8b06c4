/*
 * Writes bitmaps to storage and reads them back. saveImageToSDCARD and readImageToSDCARD work
 * synchronously on a folder and path given by the caller. saveImageToGallery stamps a watermark on
 * the bitmap through watermarkBitmap and writes it on a new thread, then on the main thread shows
 * a toast and asks the media scanner to index the file.
 */
package com.app.meiyuan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextPaint;
import android.text.TextUtils;

import com.app.meiyuan.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 作用：这是一个工具类，实现了对指定图片资源的保存，读取。
 */

public class ImageCacheUtil {
	/**
	 * 功能：保存图片到SDCARD上。 参数 filename是图片的名字。
	 */
	public static boolean saveImageToSDCARD(Bitmap bitmap, String spath, String filename) {
		// Returns false for a null bitmap, an empty path or name, or when writing throws.
		boolean flag = true;
		if (bitmap == null || TextUtils.isEmpty(filename) || TextUtils.isEmpty(spath)) {
			return false;
		}
		File folder = new File(spath);
		if (!folder.exists()) {
			// mkdir creates only the last folder level, so the parent folders must already exist.
			folder.mkdir();
		}

		// The name always gets ".jpg" appended and any existing file of that name is replaced.
		File image1 = new File(folder, filename + ".jpg");
		if (image1.exists()) {
			image1.delete();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(image1);
			image1.createNewFile();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}

		return flag;
	}

	/**
	 *  读取SDCARD里面的图片资源。
	 * @param filename 图片的完整路径，不要忘记后缀jpg,png,等。
	 * @return Bitmap
	 */
	public static Bitmap readImageToSDCARD(String filename) {
		// Returns null for a missing file; BitmapFactory.decodeFile also returns null when the
		// file cannot be decoded.
		if (new File(filename).exists()) {
			/* android SDK 自带类实例化。 */
			return BitmapFactory.decodeFile(filename);
		}
		return null;
	}


	@SuppressLint("NewApi")
	public static void saveImageToGallery(Context context, Bitmap bmp) {
		// The map step runs on a new thread and yields the saved path, or null on a null bitmap or
		// an I/O failure; the subscriber reads that result on the main thread.
		Observable.just(bmp)
				.map(new Func1<Bitmap, String>() {
					@Override
					public String call(Bitmap bitmap) {
						// 首先保存图片
						if (bitmap != null) {
							File appDir = new File(Environment.getExternalStorageDirectory(), "meiyuan");
							if (!appDir.exists()) {
								appDir.mkdir();
							}
							// Naming by current milliseconds keeps successive saves from
							// overwriting each other.
							String fileName = System.currentTimeMillis() + ".jpg";
							File file = new File(appDir, fileName);
							FileOutputStream fos = null;
							try {
								fos = new FileOutputStream(file);
								// The resource must be a bitmap drawable for this cast to hold.
								BitmapDrawable bitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.myb_shuiyin);
								watermarkBitmap(context, bitmap, bitmapDrawable.getBitmap(), null).compress(Bitmap.CompressFormat.JPEG, 100, fos);
								fos.flush();
								fos.close();
							} catch (FileNotFoundException e) {
								e.printStackTrace();
								return null;
							} catch (IOException e) {
								e.printStackTrace();
								return null;
							} finally {
								if (fos != null) {
									try {
										fos.close();
									} catch (IOException e) {
									}
								}
							}
							return file.getAbsolutePath();
						} else {
							return null;
						}
					}
				})
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<String>() {
					@Override
					public void call(String absolutePath) {
						// 其次把文件插入到系统图库
						if (TextUtils.isEmpty(absolutePath)) {
							// An empty or null path stands for every failure case of the map step.
							LToast.showToast("图片未展示完毕，不能下载");
						} else {
							LToast.showToast("已保存至手机相册");
							// The scan broadcast makes the gallery index the new file so it
							// appears there.
							context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + absolutePath)));
						}
					}
				});

	}

	// 创建图片的水印效果
	private static Bitmap watermarkBitmap(Context context, Bitmap src, Bitmap watermark, String title) {
		if (src == null) {
			return null;
		}
		int width = src.getWidth();
		int height = src.getHeight();
		//创建一个bitmap
		Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);// 创建一个新的和SRC长度宽度一样的位图
		//将该图片作为画布
		Canvas canvas = new Canvas(newb);
		//在画布 0，0坐标上开始绘制原始图片
		canvas.drawBitmap(src, 0, 0, null);
		//在画布上绘制水印图片
		Paint paint = new Paint();
		if (watermark != null) {
			int ww = watermark.getWidth();
			int wh = watermark.getHeight();
			// Scales the watermark as if the screen were 4/3 of its real width. For example, a
			// 1080 screen gives 1440; for a 2880-wide image the factor is 2, so a 200x100
			// watermark becomes 400x200.
			int standardScreenWidth = CommonTools.getScreenWidth(context) * 4 / 3;
			int rww = ww * width / standardScreenWidth;
			int rwh = wh * rww / ww;

			// The margins from the bottom-right corner scale by the same factor; 16dp at density 3
			// is 48px, which becomes 96px at factor 2. Integer division truncates each result.
			int offsetX = DensityUtil.dip2px(context, 16) * width / standardScreenWidth;
			int offsetY = DensityUtil.dip2px(context, 10) * width / standardScreenWidth;

			RectF rect = new RectF(width - rww - offsetX, height - rwh - offsetY, width - offsetX, height - offsetY);

			canvas.drawBitmap(watermark, null, rect, paint);
		}
		if (title != null) {
			Typeface typeface = Typeface.create("宋体", Typeface.NORMAL);
			TextPaint textPaint = new TextPaint();
			textPaint.setColor(Color.RED);
			textPaint.setTypeface(typeface);
			textPaint.setTextSize(40);
			// The text is placed at fixed pixel offsets from the bottom-right corner, whatever the
			// image size.
			canvas.drawText(title, width - 400, height - 40, textPaint);
		}
		canvas.save();
		canvas.restore();
		return newb;
	}
}
