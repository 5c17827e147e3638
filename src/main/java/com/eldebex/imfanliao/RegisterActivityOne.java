/*
 * Collects the first registration screen's avatar, nickname, birthday and sex, and hands each
 * control's clicks to a listener object built with this activity. The avatar arrives through
 * onActivityResult in two chains. Request 1 sends the image at cameraUri to the system crop
 * action, which writes to cropOutputUri and comes back as request 3. Request 118 resolves a picked
 * image to a file path, crops it into a new cameraUri file and comes back as request 2. Both
 * endings save a quality-70 JPEG, record its path in picturePath, add a downsampled copy to
 * PhotoActivity.bitmaps and show it through setAvatar.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.v2.util.ImageRounder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RegisterActivityOne extends Activity {
    private TextView agreementText;// 用户许可协议
    /**
     * These package-private fields start as empty strings rather than null, so readers in the same
     * package get "" until a value is chosen.
     */
    String nickNameText = "";   //昵称
    private ImageView avatarImage;//头像
    private TextView avatarHint;
    EditText nickNameInput;
    String birthdayText = "";   //生日
    Button birthdayButton;
    Button sexButton;
    String sexText = "";    //性别
    /**
     * Absolute path of the most recently saved avatar JPEG; it stays "" until a crop result has
     * been written to disk.
     */
    String picturePath = "";    //图片路径
    private Button backButton;
    private Button nextButton;// 下一步

    /**
     * Destination of the crop started under request 1; case 3 reads the cropped image back from
     * it.
     */
    private Uri cropOutputUri;
    /**
     * Set to the newest instance in onCreate, giving code outside this activity a static handle to
     * it.
     */
    public static RegisterActivityOne instance = null;

    /**
     * Runs the bitmap through ImageRounder.createRoundedBitmap with 176, 176 and 10.0F, shows the
     * result, hides the hint text and clears the placeholder background so only the image is
     * visible.
     */
    private void setAvatar(Bitmap b) {
        b = ImageRounder.createRoundedBitmap(176, 176, b, 10.0F);
        avatarImage.setImageBitmap(b);
        avatarHint.setVisibility(View.GONE);
        avatarImage.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }
    /**
     * Source image for the request 1 crop; case 118 replaces it with a fresh temp file, which
     * receives the crop that case 2 then decodes.
     */
    Uri cameraUri;

    /**
     * Cases 1, 2 and 118 ignore results that are not RESULT_OK, while case 3 only checks that
     * cropOutputUri is set; unknown request codes fall through the switch untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (cameraUri != null) {
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(cameraUri, "image/*");
                        intent.putExtra("crop", "true");
                        // aspectX aspectY 是宽高的比例
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        // outputX outputY 是裁剪图片宽高
                        int width = getWindowManager().getDefaultDisplay().getWidth();
                        // Both crop chains ask for an 800x800 output at a 1:1 aspect, so the
                        // avatar source is square before rounding.
                        intent.putExtra("outputX", 800);
                        intent.putExtra("outputY", 800);
                        intent.putExtra("scale", true);//黑边
                        intent.putExtra("scaleUpIfNeeded", true);//黑边
                        // A fresh file receives the crop; if it cannot be created, cropOutputUri
                        // keeps whatever value it held before.
                        File tempFile = ImageUtils.createImageFile(RegisterActivityOne.this);
                        if (tempFile != null) {
                            cropOutputUri = Uri.fromFile(tempFile);
                        }
                        intent.putExtra("output", cropOutputUri);
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        // With return-data false the crop writes to the output URI instead of
                        // putting the bitmap inside the result Intent.
                        intent.putExtra("return-data", false);
                        startActivityForResult(intent, 3);
                    }
                }

                break;

            case 118:
                if (resultCode == RESULT_OK && data != null) {
                    Uri selectedImageUri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    // Maps the picked content URI to a file path through the MediaStore DATA
                    // column; a null cursor or a null path ends the case without cropping.
                    Cursor cursor = this.getContentResolver().query(selectedImageUri, projection, null, null, null);
                    if (cursor == null) {
                        break;
                    }
                    cursor.moveToFirst();

                    String selectedImagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    cursor.close();
                    if (selectedImagePath == null) {
                        break;
                    }

                    // The crop output goes to a new temp file stored in cameraUri, which case 2
                    // later decodes.
                    cameraUri = Uri.fromFile(ImageUtils.createImageFile(this));
                    Uri imageUri = Uri.fromFile(new File(selectedImagePath));
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("crop", "true");
                    // aspectX aspectY 是宽高的比例
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    // outputX outputY 是裁剪图片宽高
                    intent.putExtra("outputX", 800);
                    intent.putExtra("outputY", 800);
                    intent.putExtra("scale", true);//黑边
                    intent.putExtra("scaleUpIfNeeded", true);//黑边
                    intent.putExtra("output", cameraUri);
                    intent.putExtra("return-data", false);
                    intent.putExtra("noFaceDetection", true); // no face detection
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    startActivityForResult(intent, 2);
                }

                break;
            case 2:
                if (resultCode == RESULT_OK && data != null && cameraUri != null) {
                    Bitmap b = ImageUtils.decodeUri(RegisterActivityOne.this, cameraUri);
                    if (b != null) {
                        File file = ImageUtils.createImageFile(this);
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            // The bitmap passes through ImageUtils.scaleAndCompress and is saved
                            // as JPEG at quality 70 into another new file; I/O errors are only
                            // printed, and the path is recorded afterwards either way.
                            b = ImageUtils.scaleAndCompress(b);
                            b.compress(Bitmap.CompressFormat.JPEG, 70, out);
                            out.flush();
                            out.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        picturePath = file.getAbsolutePath();
                        BitmapFactory.Options o = new BitmapFactory.Options();
                        // inSampleSize 3 shrinks the decoded copy; the platform rounds it down to
                        // a power of two, so an 800x800 file decodes at about 400x400.
                        o.inSampleSize = 3;
                        b = BitmapFactory.decodeFile(picturePath, o);
                        // The shrunk copy goes to PhotoActivity.bitmaps and the avatar view, while
                        // picturePath still points at the full saved file.
                        PhotoActivity.bitmaps.add(b);
                        setAvatar(b);
                    }
                }

                break;

            case 3:
                // Reads the crop back from cropOutputUri first; the stream is closed in finally
                // even when decoding fails.
                if (cropOutputUri != null) {
                    Bitmap bitmap = null;
                    InputStream is = null;
                    ContentResolver resolver = RegisterActivityOne.this.getContentResolver();
                    try {
                        is = resolver.openInputStream(cropOutputUri);
                        bitmap = BitmapFactory.decodeStream(is);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // If nothing could be decoded from the file, falls back to a bitmap carried in
                    // the result's "data" extra.
                    if (bitmap == null && data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null)
                            bitmap = extras.getParcelable("data");
                    }
                    if (bitmap != null) {
                        // From here the steps match case 2: compress to a new file, record
                        // picturePath, add a downsampled copy and show it.
                        File file = ImageUtils.createImageFile(this);
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            bitmap = ImageUtils.scaleAndCompress(bitmap);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                            out.flush();
                            out.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        picturePath = file.getAbsolutePath();
                        BitmapFactory.Options o = new BitmapFactory.Options();
                        o.inSampleSize = 3;
                        bitmap = BitmapFactory.decodeFile(picturePath, o);
                        PhotoActivity.bitmaps.add(bitmap);
                        setAvatar(bitmap);
                    }
                }
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_one);
        // The static handle is assigned before the views exist; bindEvents depends on
        // bindComponents having run first, because it attaches listeners to those views.
        instance = this;
        bindComponents();
        bindEvents();
    }

    private void bindComponents() {
        avatarImage = (ImageView) findViewById(R.id.image_avatar);
        avatarHint = (TextView) findViewById(R.id.text_avatar);
        nickNameInput = (EditText) findViewById(R.id.edit_nick_name);
        birthdayButton = (Button) findViewById(R.id.button_birthday);
        sexButton = (Button) findViewById(R.id.button_sex);
        backButton = (Button) findViewById(R.id.button_back);
        agreementText = (TextView) findViewById(R.id.text_agreement);
        nextButton = (Button) findViewById(R.id.button_next);
    }

    private void bindEvents() {
        backButton.setOnClickListener(new FinishActivityListener(this));
        avatarImage.setOnClickListener(new PhotoWayClickListener(this));
        birthdayButton.setOnClickListener(new BirthdayPickClickListener(this));
        sexButton.setOnClickListener(new SexPickClickListener(this));
        agreementText.setOnClickListener(new OpenWebViewListener(this));
        nextButton.setOnClickListener(new RegisterNextClickListener(this));
    }
}
