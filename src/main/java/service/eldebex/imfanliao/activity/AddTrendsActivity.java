/*
 * Composes a share post of the kind named by the "type" extra: text only, text with up to eight
 * pictures, or text with a link. The camera path (takePhoto) and the gallery path both end in
 * onActivityResult. It saves a scaled copy of the image, records its path in the static
 * imagePaths, keeps a full bitmap in PhotoActivity.bitmaps and a rounded thumbnail in bitmaps, and
 * rebuilds the grid. buildShareQuery turns the typed text, link or pictures string into request
 * parameters. onDestroy recycles every bitmap and empties all three lists.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldebex.imfanliao.ImageUtils;
import com.eldebex.imfanliao.PhotoActivity;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.RoundedBitmaps;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddTrendsActivity extends Activity
{
	
	private Button cancelButton;
	
	private Button sureButton;
	
	EditText contentEdit;
	
	private LinearLayout visionLayout;
	
	TextView visionText;
	
	/**
	 * "0" means text, "1" pictures and "2" link; onCreate calls equals on it, so the extra must be
	 * present.
	 */
	String type;
	
	private GridView imageGrid;
	private TrendsImageAdapter imageAdapter;
	
	/**
	 * Holds the rounded thumbnails the grid shows; each successful pick appends one here, one full
	 * bitmap to PhotoActivity.bitmaps and one path to imagePaths, in matching order.
	 */
	public List bitmaps = new ArrayList();

	/**
	 * Pixel size of the R.dimen.dp resource; the grid row height, column width and thumbnail
	 * corner radius are all multiples of it.
	 */
	private float density;

	/**
	 * Where the camera is asked to write; the camera case of onActivityResult reads the photo back
	 * from here.
	 */
	private Uri photoUri;
	
	
	EditText linkEdit;
	
	public static List imagePaths = new ArrayList();
	
	private SharedPreferences prefs; 
	
	String userId = "";
	
	ProgressDialog progressDialog;
	
	Handler handler = new AddTrendsHandler(this);
	
	String pictures;
	
	// Builds the request parameters for sharing; shareType 0 = text, 1 = pictures, 2 = link
	static String buildShareQuery(AddTrendsActivity activity, String shareType)
	{
		// Every type starts with the user id; an unrecognized shareType returns just this prefix.
		String query = "Action=canUserShare&cmd=add&test=examplecorp&user_id=" + activity.userId;
		if (shareType.equals("0"))
		{
			query = query + "&share_content=" + URLEncoder.encode(activity.contentEdit.getText().toString())
					+ "&infotype=0&copyRightId=2&visible_range=1";
		}
		else if (shareType.equals("1"))
		{
			query = query + "&share_content=" + URLEncoder.encode(activity.contentEdit.getText().toString())
					+ "&infotype=1&copyRightId=2&visible_range=1&share_pics=" + activity.pictures;
		}
		else if (shareType.equals("2"))
		{
			query = query + "&share_content=" + URLEncoder.encode(activity.contentEdit.getText().toString())
					+ "&infotype=2&copyRightId=2&visible_range=1&share_url="
					+ URLEncoder.encode(activity.linkEdit.getText().toString());
		}
		return query;
	}
	
	/**
	 * Rebuilds the adapter and resizes the grid after each picture change, so the height follows
	 * the thumbnail count.
	 */
	final void initGrid()
	{
		this.density = getResources().getDimension(R.dimen.dp);
		
		this.imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		this.imageAdapter = new TrendsImageAdapter(this, this);

		int amount = bitmaps.size();
		
		System.out.println("bmp.size----->"+bitmaps.size());
		
		// Leave room for the "add" cell while fewer than 8 pictures are chosen
		if(amount < 8)
		{
			amount++;
		}

		ViewGroup.LayoutParams params = this.imageGrid.getLayoutParams();
		// The grid uses rows of three. With 3 thumbnails, amount becomes 4, giving two rows; if
		// the dimension is 10 px, that is 2 * 120 = 240 px. At 8 thumbnails no add cell is
		// counted, and the grid stays three rows.
		if(amount <= 3)
		{
			params.height = (int) (12 * this.density);
		}
		else if(amount <= 6)
		{
			params.height = 2 * (int) (12 * this.density);
		}
		else
		{
			params.height = 3 * (int) (12 * this.density);
		}
		this.imageGrid.setLayoutParams(params);

		this.imageGrid.setColumnWidth((int) (9.4F * this.density));
		this.imageGrid.setVerticalSpacing(5);

		this.imageGrid.setAdapter(this.imageAdapter);

		this.imageGrid.setOnItemClickListener(new PhotoPickItemListener(this));
	}
	
	public final void takePhoto()
	{
		try 
		{
			Intent i = new Intent (MediaStore.ACTION_IMAGE_CAPTURE);
			// The file goes under a folder on external storage when it is mounted, otherwise into
			// the app's private files directory, and is named by the millisecond timestamp.
			String state = Environment.getExternalStorageState();
			File file = null;

			File dir = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/ExampleImageCache/");

			if(Environment.MEDIA_MOUNTED.equals(state))
			{
				if(!dir.exists())
				{
					dir.mkdirs();
				}

				file = new File(dir + "/" + System.currentTimeMillis() + ".JPEG");
			}
			else
			{
				file = new File(getFilesDir(), System.currentTimeMillis() + ".JPEG");
			}

			this.photoUri = Uri.fromFile(file);

			i.putExtra(MediaStore.EXTRA_OUTPUT, this.photoUri);

			startActivityForResult(i, 1);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		Bitmap bmap = null;
		switch(requestCode)
		{
		case 1: //拍照
			// Once eight paths exist, the result is dropped without adding anything.
			if(imagePaths.size() < 8)
			{
				if((resultCode == RESULT_OK)  && (this.photoUri != null))
				{
					// The camera's own file is read back, then a scaled, compressed copy is
					// written to this new file, and that copy's path is the one stored.
					File file = ImageUtils.createImageFile(this);

					ContentResolver cr = getContentResolver();

					try
					{
						InputStream in = cr.openInputStream(this.photoUri);
						try
						{
							bmap = BitmapFactory
							.decodeStream(in);
						}
						finally
						{
							in.close();
						}
					}
					catch(IOException e)
					{
						Log.e("Exception", e.getMessage(), e);
					}

					// If decoding failed, break leaves all three lists and the grid unchanged.
					if(bmap == null)
					{
						break;
					}

					try 
					{
						FileOutputStream fos = null;
						fos = new FileOutputStream(file);

						bmap = ImageUtils.scaleAndCompress(bmap);

						bmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
						fos.close();

						AddTrendsActivity.imagePaths.add(file.getAbsolutePath());
					}
					catch(IOException e)
					{
						e.printStackTrace();
						break;
					}

					// The saved file is decoded again at full size (inSampleSize 1), so the
					// preview list holds the compressed image rather than the camera original.
					String path = (String) AddTrendsActivity.imagePaths.get(AddTrendsActivity.imagePaths.size() - 1);
					BitmapFactory.Options opts=new BitmapFactory.Options();
					opts.inSampleSize = 1;
					Bitmap temp = BitmapFactory.decodeFile(path, opts);

					PhotoActivity.bitmaps.add(temp);
					
					// The grid gets a 200 x 200 rounded copy with a corner radius of 1.5 times
					// density; with a 10 px dimension that is 15 px.
					temp = RoundedBitmaps.createRoundedBitmap(200, 200, temp, (int)(this.density * 1.5F));

					this.bitmaps.add(temp);

					this.initGrid();
				}
			}
			break;

		case 2: //读取SD卡图片
			if(AddTrendsActivity.imagePaths.size() < 8)
			{
				if(resultCode == RESULT_OK && data != null)
				{
					Uri uri = data.getData();

					if(uri != null)
					{
						String filename = "";
						// Names the cached copy by the current time, formatted to the second.
						SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss");

						if(!ImageUtils.isCacheFileExists(filename))
						{
							try
							{
								ImageUtils.createCacheDir(filename);
							}
							catch(IOException e)
							{
								e.printStackTrace();
							}
						}

						Date date = new Date();
						filename = format.format(date);

						ContentResolver cr = this.getContentResolver();

						try
						{
							InputStream in = cr.openInputStream(uri);
							try
							{
								bmap = BitmapFactory.decodeStream(in);
							}
							finally
							{
								in.close();
							}
						}
						catch(IOException e)
						{
							Log.e("Exception", e.getMessage(), e);
						}

						if(bmap == null)
						{
							break;
						}

						// The path added next is built from imageCacheDir, the same timestamp and
						// the .JPEG suffix.
						ImageUtils.saveBitmap(ImageUtils.scaleAndCompress(bmap), filename);

						AddTrendsActivity.imagePaths.add(ImageUtils.imageCacheDir + filename + ".JPEG");

						String path = (String) AddTrendsActivity.imagePaths.get(AddTrendsActivity.imagePaths.size() - 1);
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// Unlike the camera case, the saved gallery image is decoded at a quarter
						// of its width and height, so a 1600 x 1200 file yields a 400 x 300
						// bitmap.
						opts.inSampleSize = 4;
						Bitmap temp = BitmapFactory.decodeFile(path, opts);

						PhotoActivity.bitmaps.add(temp);
						
						temp = RoundedBitmaps.createRoundedBitmap(200, 200, temp, (int)(this.density * 1.6F));

						this.bitmaps.add(temp);

						this.initGrid();
					}
				}
			}
			break;
			
		// Result of the visibility chooser: its "result" text is shown, and the visibility icon
		// and label switch to their selected look.
		case 4://选择可见还是隐藏
			
			if (data!=null)
			{
				this.visionText.setText((data.getExtras().get("result")).toString());
				if ((data.getExtras().get("result")).toString().equals("公开"))
				{
					
				}
				((ImageView) this.findViewById(R.id.image_vision)).setImageResource(R.drawable.vision_y);
				((TextView) this.findViewById(R.id.label_vision)).setTextColor(Color.parseColor("#575957"));
			}
				
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_add_trends);
		
		this.type=this.getIntent().getStringExtra("type");

		// Clears preview bitmaps left in the shared static list before this screen adds its own.
		PhotoActivity.bitmaps.clear();
		
		this.cancelButton=(Button)this.findViewById(R.id.add_button_cancel);
		this.sureButton=(Button)this.findViewById(R.id.add_button_sure);
		
		this.contentEdit=(EditText)this.findViewById(R.id.add_edit_content);
		
		this.linkEdit=(EditText)this.findViewById(R.id.add_edit_link);
		
		this.visionText=(TextView)this.findViewById(R.id.text_vision);
		
		this.visionLayout=(LinearLayout)this.findViewById(R.id.l_vision);
		
		this.imageGrid=(GridView)this.findViewById(R.id.add_grid);
		
		// Type "1" shows the grid and visibility row, "2" shows only the link field, and "0" hides
		// all three.
		if (this.type.equals("0"))
		{
			this.linkEdit.setVisibility(View.GONE);
			this.visionLayout.setVisibility(View.GONE);
			this.imageGrid.setVisibility(View.GONE);
		}
		else if (this.type.equals("1"))
		{
			this.linkEdit.setVisibility(View.GONE);
			this.visionLayout.setVisibility(View.VISIBLE);
			this.imageGrid.setVisibility(View.VISIBLE);
		}
		else if (this.type.equals("2"))
		{
			this.linkEdit.setVisibility(View.VISIBLE);
			this.visionLayout.setVisibility(View.GONE);
			this.imageGrid.setVisibility(View.GONE);
		}
		
		// The grid is built only for pictures, so density and imageAdapter stay unset for the
		// other types.
		if(this.type.equals("1"))
		{
			this.initGrid();
		}
		
		this.cancelButton.setOnClickListener(new AddTrendsBackListener(this));
		this.sureButton.setOnClickListener(new AddTrendsSubmitListener(this));
		this.visionLayout.setOnClickListener(new VisionClickListener(this));
		
		this.prefs=this.getSharedPreferences("user", Context.MODE_PRIVATE);

		this.userId=this.prefs.getString("userid", null);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onDestroy() 
	{
		// Bitmaps are recycled before the lists are cleared, so their pixel memory is released at
		// once rather than waiting for collection.
		for(int i = 0; i < this.bitmaps.size(); i++)
		{
			Bitmap b = (Bitmap)this.bitmaps.get(i);

			b.recycle();
		}

		for(int i = 0; i < PhotoActivity.bitmaps.size(); i++)
		{
			Bitmap b = PhotoActivity.bitmaps.get(i);

			b.recycle();
		}

		PhotoActivity.bitmaps.clear();
		
		this.bitmaps.clear();
		// The static paths are cleared here, so a later post starts with no pictures.
		AddTrendsActivity.imagePaths.clear();

		super.onDestroy();
	}
}
