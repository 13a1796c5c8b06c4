/*
 * Lets the user pick up to nine photos, compress copies of them, choose a category, write a
 * description, then upload each photo and post the work. Picking runs pickImage, then the selector
 * result (request 4), then PictureCorpActivity (REQUEST_CORP), then processPhotosAsync, which
 * compresses on a worker thread and fills the static status before addPictureFile redraws the
 * tiles. Publishing runs onPublishClick's checks, then a worker thread in publishRequest that
 * starts the uploads on the UI thread, polls their state for up to 15 seconds and then posts the
 * work. status, the path list results and the fName flag are shared by all of these steps, and the
 * publish button is disabled on tap and re-enabled on each path that does not publish.
 */
package com.app.meiyuan.ui.publish;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshEvent;
import com.app.meiyuan.account.RemarkTurnEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.CatalogObject;
import com.app.meiyuan.bean.PubTweetObject;
import com.app.meiyuan.bean.UploadPhotoObject;
import com.app.meiyuan.bean.WebPhotoObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.ImageUtil;
import com.app.meiyuan.multi_image_selector.MultiImageSelector;
import com.app.meiyuan.ui.welcome.HomeActivity;
import com.app.meiyuan.util.LLog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.util.UIUtils;
import com.app.meiyuan.widgets.flowlayout.FlowLayout;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

/**
 * 发布作品页面
 */
public class PublishWorkActivity extends BaseActivity {

	/**
	 * Held in a static field, so it outlives any one activity instance and onCreate resets it.
	 * photos is the ordered selection, photoResults holds the upload state of each photo, and tags
	 * are read elsewhere as "x>>y" entries.
	 */
	static class ActivityStatus {
		public ArrayList<PhotoObject> photos = new ArrayList<PhotoObject>();
		public HashMap<PhotoObject, PhotoUploadResult> photoResults = new HashMap<PhotoObject, PhotoUploadResult>();
		public String topCategory = "";
		public String secondCategory = "";
		public ArrayList<String> tags = new ArrayList<String>();

	}

	/**
	 * Overrides neither equals nor hashCode, so photoResults looks entries up by instance
	 * identity. A new PhotoObject for the same path is a different key.
	 */
	static class PhotoObject {
		public String fileName = "";
		public String filePath = "";
	}

	/**
	 * result moves from PHOTO_STATUS_NONE to UPLOADING when the request is sent, then to UPLOADED
	 * or FAILED in the response handler. The three image variants are filled only on success.
	 */
	static class PhotoUploadResult {
		public int result = PHOTO_STATUS_NONE;

		public WebPhotoObject normal = null;
		public WebPhotoObject small = null;
		public WebPhotoObject thumb = null;

		/**
		 * Builds {"n":{url,w,h},"s":{...},"t":{...}} from the three variants. All three must be
		 * non-null, which holds only after PHOTO_STATUS_UPLOADED; otherwise this throws
		 * NullPointerException.
		 */
		public JSONObject toJson() {
			JSONObject obj = new JSONObject();

			JSONObject nobj = new JSONObject();
			nobj.put("url", normal.url);
			nobj.put("w", normal.w);
			nobj.put("h", normal.h);
			obj.put("n", nobj);

			JSONObject sobj = new JSONObject();
			sobj.put("url", small.url);
			sobj.put("w", small.w);
			sobj.put("h", small.h);
			obj.put("s", sobj);

			JSONObject tobj = new JSONObject();
			tobj.put("url", thumb.url);
			tobj.put("w", thumb.w);
			tobj.put("h", thumb.h);
			obj.put("t", tobj);

			return obj;
		}

	}

	private LinearLayout llPubCategory, llPubTag;
	private ImageView ivPubCategory, ivPubTag, btn_delete_pic;
	private TextView tvPubCategory, tvPubTag, tvTitle, tvTitlebarRight;
	private FlowLayout pictureFlw;
	public static ActivityStatus status = new ActivityStatus();
	private ImageView ivTitlebarLeft;
	private EditText et_publish_content;
	private ArrayList<String> mSelectPath;
	/**
	 * Source paths of the selected images, kept in the same order and size as status.photos,
	 * because delete and preview address both lists by the same index.
	 */
	private ArrayList<String> results = new ArrayList<String>();
	private CatalogObject catalogObject;
	private LayoutInflater inflater;
	private int width;
	private int height;
	/**
	 * Set by the compression callback and cleared when a new crop result arrives. While it is
	 * non-null, onPublishClick shows the rejection dialog instead of publishing.
	 */
	private String fName;
	private ProgressDialog progressDialog = null;
	public static final int PHOTO_STATUS_NONE = 0;
	public static final int PHOTO_STATUS_UPLOADING = 1;
	public static final int PHOTO_STATUS_UPLOADED = 2;
	public static final int PHOTO_STATUS_FAILED = 3;

	/**
	 * One handler is created per upload request and keeps the PhotoObject key, so the response
	 * updates that photo's entry in photoResults.
	 */
	private class PhotoUploadResponseHandler extends BaseTextHttpResponseHandler {
		PhotoObject photoObject = null;

		public PhotoUploadResponseHandler(PhotoObject obj) {
			photoObject = obj;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			// A failed request marks every entry in photoResults as FAILED and clears its
			// variants, not only this photo's. A later publish then re-sends all of them.
			tvTitlebarRight.setClickable(true);
			for (PhotoObject photo : status.photoResults.keySet()) {
				status.photoResults.get(photo).result = PHOTO_STATUS_FAILED;
				status.photoResults.get(photo).normal = null;
				status.photoResults.get(photo).small = null;
				status.photoResults.get(photo).thumb = null;
			}
			LLog.d("commit pic failed: " + responseString);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			tvTitlebarRight.setClickable(true);
			boolean suc = false;
			// Takes img.n, img.s and img.t from the parsed UploadPhotoObject. If the photo was
			// deleted while its upload was in flight, its map entry is gone and the response is
			// ignored.
			if (!TextUtils.isEmpty(responseString)) {
				try {
					UploadPhotoObject uObj = JSONObject.parseObject(
							responseString, UploadPhotoObject.class);
					try {
						PhotoUploadResult result = status.photoResults
								.get(photoObject);
						if (result == null) {
							return;
						}

						result.result = PHOTO_STATUS_UPLOADED;
						result.normal = uObj.data.img.n;
						result.small = uObj.data.img.s;
						result.thumb = uObj.data.img.t;
						LLog.d("commit pic succeed: " + photoObject.fileName);
						suc = true;
					} catch (JSONException e) {
						// only a parse failure marks the photo as failed
						suc = true;
					}
				} catch (JSONException e) {
				}
			}

			// suc stays false when the body is empty or the outer parse throws, and then this
			// photo alone is marked failed.
			if (suc == false) {
				PhotoUploadResult result = status.photoResults
						.get(photoObject);
				result.result = PHOTO_STATUS_FAILED;
				result.normal = null;
				result.small = null;
				result.thumb = null;
			}

		}
	};

	/**
	 * Handles the final post of the work. Only a parsed response with errno 0 and non-null data
	 * counts as success.
	 */
	private AsyncHttpResponseHandler publishHttpHandler = new BaseTextHttpResponseHandler() {
		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			tvTitlebarRight.setClickable(true);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			if (!TextUtils.isEmpty(responseString)) {
				PubTweetObject tweetObject = null;

				try {
					tweetObject = JSONObject.parseObject(responseString, PubTweetObject.class);
				} catch (JSONException e) {

				}

				// A parse failure leaves tweetObject null, so all three failure cases share one
				// toast and re-enable the publish button.
				if (tweetObject == null || tweetObject.errno != 0 || tweetObject.data == null) {
					LToast.showToast("作品发布失败");
					tvTitlebarRight.setClickable(true);
					return;
				}

				// When cointask is present and cointcount parses to a value above 0, the success
				// toast is skipped. A non-numeric cointcount makes Integer.parseInt throw
				// NumberFormatException.
				if(tweetObject.data.cointask != null && Integer.parseInt(tweetObject.data.cointask.cointcount) > 0){

				}else{
					LToast.showToast("发布成功");
				}
				// Other screens are told to refresh, and the home screen is set to tab 1. The
				// sticky post keeps RemarkTurnEvent available to subscribers that register after
				// this activity finishes.
				EventBus.getDefault().post(new RefreshEvent());

				finish();
				HomeActivity.setChecked(1);
				EventBus.getDefault().postSticky(new RemarkTurnEvent(1));

			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MobclickAgent.onEvent(this, "into_publishWork");

		// The static status still holds the previous visit's photos, categories and tags, so it is
		// cleared before any view reads it.
		status.photoResults.clear();
		status.photos.clear();
		status.topCategory = "";
		status.secondCategory = "";
		status.tags.clear();
		setContentView(R.layout.activity_publish_work);

		// initFlw must run first: it sets inflater and width, which initView and addPictureFile
		// use.
		initFlw();

		initView();
		
		requestCatalogInfo();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Category and tag text is redrawn from status on every resume, which is how a category
		// picked in ChooseWorkCatalogActivity becomes visible.
		refreshView();
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	// 初始化流布局
	private void initFlw() {
		inflater = LayoutInflater.from(this);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Tile size is derived from the screen width as width/4 by width/3. For example, a 1080 px
		// wide screen gives 270 by 360 px tiles.
		width = windowManager.getDefaultDisplay().getWidth();
		height = windowManager.getDefaultDisplay().getHeight();
		pictureFlw = (FlowLayout) this.findViewById(R.id.pub_picture_add);
		View picture_item = inflater.inflate(R.layout.item_picture_layout, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 4, width / 3);
		picture_item.setLayoutParams(params);
		ImageView item_image = (ImageView) picture_item.findViewById(R.id.item_picture_imv);
		item_image.setImageResource(R.drawable.tianjiazhaopian);
		item_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoAppendPhoto();
			}
		});

		pictureFlw.addView(picture_item);

	}

	// 初始化视图控件
	private void initView() {
		ivTitlebarLeft = (ImageView) findViewById(R.id.iv_titlebar_back);
		ivTitlebarLeft.setImageResource(R.drawable.pigai_guanbi);

		ivTitlebarLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes at once only when the description is blank and no paths are selected.
				// Otherwise a confirm dialog asks first, and its negative button just closes the
				// dialog.
				if (TextUtils.isEmpty(et_publish_content.getText().toString().trim()) && results.size() <= 0) {
					finish();
				} else {
					final View inflate = inflater.inflate(R.layout.ispublich_dialog_layout, null);
					AlertDialog.Builder ispublish_Dialog = new AlertDialog.Builder(PublishWorkActivity.this);
					ispublish_Dialog.setView(inflate);
					ispublish_Dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();

						}
					});
					ispublish_Dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					ispublish_Dialog.show();

				}

			}
		});

		tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
		tvTitle.setText("发布作品");

		tvTitlebarRight = (TextView) findViewById(R.id.tv_titlebar_right);
		tvTitlebarRight.setVisibility(View.VISIBLE);
		tvTitlebarRight.setTextColor(getResources().getColor(R.color.black));
		tvTitlebarRight.setText("发布");
		tvTitlebarRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled before validation to block double taps. Every early return in
				// onPublishClick and every failure callback sets it clickable again.
				tvTitlebarRight.setClickable(false);
				onPublishClick();
			}
		});

		et_publish_content = (EditText) findViewById(R.id.et_publish_content);

		llPubCategory = (LinearLayout) findViewById(R.id.ll_pub_category);
		llPubCategory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPubCategoryClick();

			}
		});

		ivPubCategory = (ImageView) findViewById(R.id.iv_pub_category);
		tvPubCategory = (TextView) findViewById(R.id.tv_pub_category);

		llPubTag = (LinearLayout) findViewById(R.id.ll_pub_tag);
		// Hidden until refreshTag finds at least one tag in status.
		llPubTag.setVisibility(View.GONE);

		ivPubTag = (ImageView) findViewById(R.id.iv_pub_tag);
		tvPubTag = (TextView) findViewById(R.id.tv_pub_tag);
	}

	// 刷新已选图片列表，未满9张时追加添加按钮
	public void addPictureFile(final ActivityStatus status) {
		// Rebuilds every tile from status.photos: one tile per photo with delete and preview
		// handlers, then an add tile while fewer than 9 photos exist. For example, 9 photos give 9
		// tiles and no add tile.
		pictureFlw.removeAllViews();
		View pictureItem;
		ImageView itemImage;
		// Used as Glide's override size, so each thumbnail is decoded as a centre-cropped square
		// of this many pixels.
		int imageWidth = (int) getResources().getDimensionPixelSize(R.dimen.pub_work_image_size);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		for (int index = 0; index < status.photos.size(); index++) {
			pictureItem = inflater.inflate(R.layout.item_picture_layout, null);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 4, width / 3);
			pictureItem.setLayoutParams(params);
			btn_delete_pic = (ImageView) pictureItem.findViewById(R.id.btn_delete_pic);
			if (index < status.photos.size()) {
				// Captures the index for the listeners. This is valid because each delete redraws
				// all tiles, renumbering them from 0.
				final int x = index;
				PhotoObject photoObject = status.photos.get(index);
				btn_delete_pic.setVisibility(View.VISIBLE);
				btn_delete_pic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes the same index from photos and results and drops the map entry,
						// then redraws. This relies on results and photos having the same order
						// and length.
						PhotoObject toDelete = status.photos.remove(x);
						status.photoResults.remove(toDelete);
						results.remove(x);
						addPictureFile(status);
					}
				});

				itemImage = (ImageView) pictureItem.findViewById(R.id.item_picture_imv);
				itemImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// Opens the preview at this index with all source paths. A RESULT_OK from
						// it comes back through REQUEST_CORP and rebuilds the whole selection.
						intent.setClass(PublishWorkActivity.this, PictureCorpActivity.class);
						intent.putExtra("from_where", 1);
						intent.putExtra("caeraList", results);
						intent.putExtra("picIndex", x);
						intent.putExtra("isPreview", 1);
						startActivityForResult(intent, PictureCorpActivity.REQUEST_CORP);

					}

				});

				// A tile is added only when the photo has a path. Its label is 1-based, so index 0
				// shows "图 1".
				if (photoObject.filePath != null) {

					Glide.with(getApplicationContext()).load(photoObject.filePath).asBitmap().centerCrop().override(imageWidth, imageWidth).into(itemImage);

					TextView item_picture_num = (TextView) pictureItem.findViewById(R.id.item_picture_num);
					String pic_num = "图 " + (index + 1);
					item_picture_num.setText(pic_num);
					pictureFlw.addView(pictureItem);
				}
			}
		}
		if (status.photos.size() < 9) {
			pictureItem = inflater.inflate(R.layout.item_picture_layout, null);
			itemImage = (ImageView) pictureItem.findViewById(R.id.item_picture_imv);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 4, width / 3);
			pictureItem.setLayoutParams(params);
			itemImage.setImageResource(R.drawable.tianjiazhaopian);
			itemImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoAppendPhoto();
				}
			});
			pictureFlw.addView(pictureItem);
		}
	}

	private void gotoAppendPhoto() {
		pickImage();
	}

	// 进入选分类页面
	private void onPubCategoryClick() {
		Bundle bundle = new Bundle();
		Intent intent = new Intent(this, ChooseWorkCatalogActivity.class);
		bundle.putString("top_catalog", status.topCategory);
		bundle.putString("second_catalog", status.secondCategory);
		bundle.putBoolean("choose_multi", false);
		// The catalog is passed only if requestCatalogInfo has already stored a valid response.
		// The picker's result returns under request code 112.
		if (catalogObject != null) {
			bundle.putSerializable("catalogObject", catalogObject);
		}
		intent.putExtras(bundle);
		startActivityForResult(intent, 112);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 112 && resultCode == RESULT_OK) {

			String topCatalog = data.getStringExtra("top_catalog");
			String secondCatalog = data.getStringExtra("second_catalog");
			// Stores the new pair only when it differs. onResume then redraws the category text.
			if (status.topCategory.equals(topCatalog) == false || status.secondCategory.equals(secondCatalog) == false) {
				status.topCategory = topCatalog;
				status.secondCategory = secondCatalog;
			}

		}

		// Request 4 is the multi-image selector. The previous selection is discarded, the redraw
		// then shows only the add tile, and PictureCorpActivity is opened at once with the new
		// paths.
		if (requestCode == 4 && resultCode == RESULT_OK) {
			mSelectPath = data.getStringArrayListExtra("select_result");

			status.photoResults.clear();
			status.photos.clear();

			results.clear();
			results.addAll(mSelectPath);
			addPictureFile(status);

			Bundle bundle = new Bundle();
			bundle.putStringArrayList("caeraList", results);
			Intent intent = new Intent(PublishWorkActivity.this, PictureCorpActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, PictureCorpActivity.REQUEST_CORP);
		}

		if (requestCode == PictureCorpActivity.REQUEST_CORP && resultCode == RESULT_OK) {
			mSelectPath = data.getStringArrayListExtra("caeraList");
			status.photoResults.clear();
			status.photos.clear();

			results.clear();
			results.addAll(mSelectPath);
			// Clears any rejection left from an earlier selection before compression callbacks can
			// set it again. pictureIndex -1 means compress every path.
			fName = null;
			processPhotosAsync(results,-1);

		}

	}

	private void processPhotosAsync(final ArrayList<String> photos,final int pictureIndex) {
		// Any earlier dialog is dismissed before a new one replaces the field, so only one spinner
		// is on screen.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// 提示压缩中
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在读取图片");
		progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the UI thread and mutates the static status there. The spinner is
				// dismissed on the UI thread after processPhotos has returned.
				processPhotos(photos,pictureIndex);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
					}
				});
			}
		}).start();
	}

	private void processPhotos(ArrayList<String> photos,final int picturePosition) {
		try {
			// With -1, every path is compressed and appended. With an index, only that existing
			// photo gets the new file and a fresh PHOTO_STATUS_NONE entry, so it is uploaded
			// again.
			if (picturePosition == -1) {
				for (String path : photos) {
					String p = compressPhoto(path);
					appendPhoto(p);
				}
			} else {
				String p = compressPhoto(photos.get(picturePosition));
				PhotoObject pp = status.photos.get(picturePosition);
				pp.fileName = new File(p).getName();
				pp.filePath = p;
				status.photoResults.put(pp, new PhotoUploadResult());
			}

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					addPictureFile(status);
				}
			});
		} catch (Exception e) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LToast.showToast("加载图片时遇到错误，请重试...");
				}
			});
		}
	}

	private void appendPhoto(String photo) {
		// Caps the selection at 9, and any further paths are dropped silently.
		if (status.photos.size() >= 9) {
			return;
		}
		PhotoObject p = new PhotoObject();
		p.fileName = new File(photo).getName();
		p.filePath = photo;
		status.photos.add(p);
		status.photoResults.put(p, new PhotoUploadResult());
	}

	private String compressPhoto(String p) {
		File orgFile = new File(p);
		String fileName = orgFile.getName();
		File newDir = this.getExternalFilesDir("photo");
		newDir.mkdirs();
		// The copy is named after a hash of the source path plus the source file name in the app's
		// "photo" directory, so sources sharing a name in different folders get separate files.
		File newFile = new File(newDir, Integer.toHexString(orgFile.getAbsolutePath().hashCode()) + "_" + fileName);
		// Compression is given the source's rotation in degrees. The method returns the target
		// path whether or not the callback fires.
		ImageUtil.compressImageFile(orgFile, newFile,
				ImageUtil.readRotateDegree(orgFile), new WorkSubmitActivity.resultFile() {
					@Override
					public void onResult(String newFilePath) {
						// The reported path is later matched against each photo's filePath and
						// each entry of results to find the photo to remove.
						fName = newFilePath;
					}
				});
		return newFile.getAbsolutePath();
	}

	private void refreshView() {
		refreshCatalog();
		refreshTag();
	}

	private void refreshCatalog() {
		if (TextUtils.isEmpty(status.topCategory)) {
			tvPubCategory.setText(R.string.choose_catalog);
		} else {
			ivPubCategory.setImageResource(R.drawable.ic_fenlei);
			// Shown as "top > second", for example "A > B".
			tvPubCategory.setText(status.topCategory + " > " + status.secondCategory);
		}
	}

	private void refreshTag() {
		if (status.tags.size() == 0) {
			llPubTag.setVisibility(View.GONE);
			tvPubTag.setText(R.string.choose_tag);
		} else {
			llPubTag.setVisibility(View.VISIBLE);
			ivPubTag.setImageResource(R.drawable.ic_biaoqian);
			List<String> tagNames = new ArrayList<String>();
			for (String tag : status.tags) {
				// Only the part after ">>" is shown, so "x>>y" displays "y". Entries that do not
				// split into exactly two parts are skipped.
				String[] tagTuple = tag.split(">>");
				if (tagTuple.length == 2) {
					tagNames.add(tagTuple[1]);
				}
			}
			tvPubTag.setText(TextUtils.join(" ", tagNames));
		}
	}

	private void onPublishClick() {
		// The checks run in order: at least one photo, a non-blank description, a category, then
		// the length limit. The first check that fails shows its toast and re-enables the button.
		if (status.photos.size() == 0) {
			LToast.showToast("必须添加至少一张照片");
			tvTitlebarRight.setClickable(true);
			return;
		}

		String content = et_publish_content.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			LToast.showToast("请填写作品简介");
			tvTitlebarRight.setClickable(true);
			return;
		}

		// Rejects only when both category parts are empty. A selection with just one part passes
		// this check.
		if (TextUtils.isEmpty(status.topCategory) && TextUtils.isEmpty(status.secondCategory)) {
			LToast.showToast("请选择分类");
			tvTitlebarRight.setClickable(true);
			return;
		}

		// The limit passed is 120 * 2 = 240. How characters are counted is decided by
		// StringCheckUtil.
		if (!StringCheckUtil.validateStrByLength(content, 120 * 2)) {
			LToast.showToast("作品简介不能超过120个字");
			tvTitlebarRight.setClickable(true);
			return;
		}

		// A null fName means no compression callback reported a file since the last selection;
		// otherwise publishing is blocked and the dialog's confirm button removes the rejected photo.
		if (fName == null) {
			sendPublishRequestAsync();
		} else {
			// Publishing does not happen on this path, so the button is made usable again right
			// away.
			tvTitlebarRight.setClickable(true);
			final View inflate = inflater.inflate(R.layout.iscorrect_dialog_layout, null);
			final TextView iscorrectTextView = (TextView) inflate.findViewById(R.id.lv_dialog);
			AlertDialog.Builder ispublish_Dialog = new AlertDialog.Builder(PublishWorkActivity.this);
			ispublish_Dialog.setView(inflate);
			ispublish_Dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(status.photos.size()>0){
						for (int i = 0; i < status.photos.size(); i++) {
							// Removes the first photo whose compressed path or source path equals
							// fName, at the same index in all three collections. Clearing fName
							// afterwards lets the next tap publish.
							if (fName.equals(status.photos.get(i).filePath) || fName.equals(results.get(i))) {
								PhotoObject toDelete = status.photos.remove(i);
								status.photoResults.remove(toDelete);
								results.remove(i);
								break;
							}
						}
						addPictureFile(status);
					}
					fName = null;
				}
			});
			// The dialog text depends on whether any photos are left.
			if (status.photos.size() > 0) {
				iscorrectTextView.setText("作品图片不符合要求，请重新选择");
			} else {
				iscorrectTextView.setText("请添加作品图片");
			}
			ispublish_Dialog.show();
		}
	}

	private void sendPublishRequestAsync() {
		// A local dialog, separate from the field used while reading photos. publishRequest blocks
		// its worker thread for up to 15 seconds before this dialog is dismissed.
		final ProgressDialog progressDialog = new ProgressDialog(
				PublishWorkActivity.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在上传图片...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				publishRequest();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						progressDialog.dismiss();
					}
				});
			}
		}).start();
	}

	/**
	 * Photos without a map entry are skipped, so an empty selection counts as fully uploaded. Any
	 * photo in another state makes the result false.
	 */
	private boolean checkIsAllPhotoUploaded() {
		boolean ret = true;
		for (PhotoObject obj : status.photos) {
			PhotoUploadResult r = status.photoResults.get(obj);
			if (r == null) {
				continue;
			}
			if (r.result != PHOTO_STATUS_UPLOADED) {
				ret = false;
			}
		}
		return ret;
	}

	private void publishRequest() {
		// upload photos

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				uploadPhotos();
			}
		});

		// Polls on the main thread with no pause between checks until every photo is UPLOADED or
		// more than 15,000 ms have passed. On timeout, uploads still running are not cancelled.
		long startTime = System.currentTimeMillis();
		boolean isUploaded;
		while (true) {
			isUploaded = UIUtils.askOnMainThread(() -> checkIsAllPhotoUploaded());
			long curTime = System.currentTimeMillis();
			if (isUploaded || curTime - startTime > 15 * 1000) {
				break;
			}
		}
		if (isUploaded) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The final post must run only after every photo is UPLOADED, because toJson
					// reads all three variants of each photo.
					sendPublishRequest();
				}
			});
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LToast.showToast("提交照片失败，请重试");
					tvTitlebarRight.setClickable(true);
				}
			});
		}

	}

	/**
	 * Only NONE and FAILED photos are sent, so a retry skips photos that are already uploaded or
	 * still uploading.
	 */
	private void uploadPhotos() {
		for (PhotoObject obj : status.photos) {
			PhotoUploadResult res = status.photoResults.get(obj);
			if (res.result == PHOTO_STATUS_NONE
					|| res.result == PHOTO_STATUS_FAILED) {
				sendUploadPhotoRequest(obj);
			}
		}
	}

	private void sendUploadPhotoRequest(PhotoObject photo) {
		// Marked before the request is posted, so a second uploadPhotos pass does not send the
		// same photo again.
		status.photoResults.get(photo).result = PHOTO_STATUS_UPLOADING;

		HttpRequestParam params = new HttpRequestParam();
		params.scheme = URLDefine.SCHEME;
		params.host = URLDefine.HOST;
		params.path = "/upload/tweet_pic";

		params.addPostParameter("uid", AccountManager.getInstance().getUserId());
		params.addPostParameter("token", AccountManager.getInstance()
				.getSession());
		params.addPostParameter("file", new File(photo.filePath));
		HttpUtil.post(params, new PhotoUploadResponseHandler(photo));
	}

	/**
	 * The description is read again at send time. The imgs array follows the order of
	 * status.photos, so the posted images keep their tile order.
	 */
	private void sendPublishRequest() {
		String content = et_publish_content.getText().toString().trim();

		HttpRequestParam params = new HttpRequestParam();
		params.scheme = URLDefine.SCHEME;
		params.host = URLDefine.HOST;
		params.path = "/v1_2/thread/tweet_new";

		params.addPostParameter("uid", AccountManager.getInstance().getUserId());
		params.addPostParameter("token", AccountManager.getInstance()
				.getSession());
		params.addPostParameter("type", "new");

		params.addPostParameter("content", content);

		JSONArray arr = new JSONArray();
		for (PhotoObject obj : status.photos) {
			PhotoUploadResult res = status.photoResults.get(obj);
			arr.add(res.toJson());
		}

		// Images, category and tags are added with addGetParameter, while uid, token, type and
		// content are added as post parameters.
		params.addGetParameter("imgs", arr.toJSONString());

		params.addGetParameter("f_catalog", status.topCategory);
		params.addGetParameter("s_catalog", status.secondCategory);

		List<String> tagIds = new ArrayList<String>();
		for (String tag : status.tags) {
			String[] tup = tag.split(">>");
			if (tup.length == 2) {
				tagIds.add(tup[1]);
			}
		}
		// Tags are sent as the part after ">>" joined by commas. For example, "a>>1" and "b>>2"
		// give "1,2".
		params.addGetParameter("tags", TextUtils.join(",", tagIds));
		HttpUtil.post(params, publishHttpHandler);

	}

	/**
	 * 获得分类数据
	 */
	private AsyncHttpResponseHandler httpzanListHandler = new BaseTextHttpResponseHandler() {
		@Override
		public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
			Toast.makeText(PublishWorkActivity.this, "获取分类数据失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int i, Header[] headers, String s) {
			// The response is cached in the field only when errno is 0 and data is non-null. A
			// non-zero errno goes to ErrorResponseHandler.
			if (!TextUtils.isEmpty(s)) {
				CatalogObject catalogObject = null;
				try {
					catalogObject = JSONObject.parseObject(s, CatalogObject.class);
				} catch (JSONException e) {
				}

				if (catalogObject == null) {
					LToast.showToast("获取分类数据失败");
				} else if (catalogObject.errno != 0) {
					ErrorResponseHandler.handleError(catalogObject.errno, catalogObject.msg);
				} else if (catalogObject.data != null) {
					PublishWorkActivity.this.catalogObject = catalogObject;

				}

			}
		}

	};
	
	/**
	 * Started from onCreate without waiting. If it has not finished when the category row is
	 * tapped, the picker gets no catalog data.
	 */
	public void requestCatalogInfo() {
		HttpRequestParam params = new HttpRequestParam();
		params.scheme = URLDefine.SCHEME;
		params.host = URLDefine.HOST;
		params.path = "/v3_0_3/catalog/get";
		HttpUtil.get(params, httpzanListHandler);

	}

	@Override
	public boolean onKeyDown(int keyCOde, KeyEvent event) {
		// The back key finishes at once, without the confirm dialog shown by the title bar close
		// button.
		if (keyCOde == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCOde, event);
	}

	/**
	 * Requests storage and camera permissions through Acp. Once they are granted, the selector
	 * opens in multi-select mode with a camera entry, a limit of 9 and the current paths
	 * preselected, returning under request code 4.
	 */
	private void pickImage() {
		Acp.execute(new String[]{
				"android.permission.WRITE_EXTERNAL_STORAGE",
				"android.permission.READ_EXTERNAL_STORAGE",
				"android.permission.CAMERA"
		}, new AcpListener() {
			@Override
			public void onGranted() {
				MultiImageSelector selector = MultiImageSelector.create(PublishWorkActivity.this);
				selector.showCamera(true);
				selector.count(9);
				selector.multi();
				selector.origin(results);
				selector.start(PublishWorkActivity.this, 4);
			}

			@Override
			public void onStart(final PermissionRequest request) {
				// If any requested permission was recorded as -1, a dialog pointing to the system
				// settings is shown and request.onExecute is never called. Otherwise an
				// explanation dialog runs the request on confirm.
				List<String> permissions = Acp.getPermissions();
				for (String permission : permissions){
					int haveRequest = BaseApplication.getInstance().getIntData(permission);
					if (haveRequest == -1){
						//这是因为你之前已经勾选了拒绝并不再提示时候给你的提示
						new android.support.v7.app.AlertDialog
								.Builder(PublishWorkActivity.this)
								.setMessage("选择照片功能可以选择本地文件或者拍摄照片需要文件权限或者拍照权限，权限被拒绝该功能暂时无法使用，您可以去设置中打开对应权限")
								.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								})
								.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Acp.startSetting(PublishWorkActivity.this);
										dialog.dismiss();
									}
								})
								.show();
						return;
					}
				}
				//这是之前你从未请求过的时候的提示框
				new android.support.v7.app.AlertDialog
						.Builder(PublishWorkActivity.this)
						.setMessage("选择照片功能可以选择本地文件或者拍摄照片，需要获取本地文件存储权限和拍照权限")
						.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								//记录程序已经请求过相关权限
								for (String permission : Acp.getPermissions()){
									// Records -1 for each permission, so the next attempt shows
									// the settings dialog instead of asking again.
									BaseApplication.getInstance().setData(permission,-1);
								}
								dialog.dismiss();
							}
						})
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								request.onExecute();
								dialog.dismiss();
							}
						})
						.show();
			}

			@Override
			public void onShowRational(PermissionRequest request) {
				//记录程序已经请求过相关权限
				for (String permission : Acp.getPermissions()){
					// Showing a rationale also records -1, so later attempts go straight to the
					// settings dialog.
					BaseApplication.getInstance().setData(permission,-1);
				}
			}

			@Override
			public void onDenied(List<String> permissions) {
				//记录程序已经请求过相关权限
				for (String permission : Acp.getPermissions()){
					// A denial is recorded the same way, so a later tap on the add tile shows the
					// settings dialog.
					BaseApplication.getInstance().setData(permission,-1);
				}
			}
		});
	}
}
