/*
 * Runs the feedback screen. It fills the category and item spinners and lets the user attach a
 * picture from the gallery or the camera. Each picked picture goes through ImageEditingActivity
 * and is then shrunk to a JPEG copy whose path replaces imagePath. On start it posts a UserDetails
 * request whose reply reaches onResponse and is passed to FeedbackResponseHandler on the UI
 * handler. imagePath is the state shared by the pickers, onActivityResult, the preview and the
 * saved instance state. The public fields can be reached by the listener and handler classes that
 * are given this activity.
 */
package com.evridex.intellicataloge;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.NodeList;

import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.DialogHelper;
import unnamed.FeedbackClearListener;
import unnamed.FeedbackResponseHandler;
import unnamed.FeedbackSendListener;
import unnamed.FeedbackSubCategorySelectListener;
import unnamed.FeedbackTypeSelectListener;
import unnamed.HitBuilder;
import unnamed.OnApiResponseListener;
import unnamed.StringSpinnerAdapter;
import unnamed.TrackerType;
import unnamed.TransparentDialog;

public class FeedBackActivity extends BaseActivity implements View.OnTouchListener, OnApiResponseListener {

    /**
     * Created with the activity, so runnables posted to it run on the thread that built the
     * activity; onResponse uses it to move reply handling there.
     */
    Handler handler = new Handler();
    ImageView imagePreview, imageRemoveIcon;
    String userId;
    Button submitButton, attachButton;
    /**
     * Path of the current attachment; empty means none. captureImage sets it before launching,
     * compression replaces it with the JPEG copy, and onSaveInstanceState keeps it across
     * recreation.
     */
    public String imagePath = "";
    public Spinner categorySpinner, itemSpinner;
    public String subjectText, emailText, nameText, phoneText;
    public EditText titleText, messageText, detailsField;
    public boolean isBusy = false;
    boolean isSending = false;
    String lastError = "";
    public String categoryValue, itemValue;
    List<String> categoryList = new ArrayList<String>();
    public List<String> itemList = new ArrayList<String>();
    public CheckBox agreeCheckBox;
    public Integer selectedType = 3;
    NodeList D = null;
    ArrayList<HashMap<String, String>> requestHistory = new ArrayList<HashMap<String, String>>();
    int maxImageSize = 30;
    ArrayAdapter<String> categoryAdapter, itemAdapter;

    /**
     * When the resolver gives no cursor (for instance for a plain path with no content authority),
     * the URI's own path is used; otherwise the image DATA column of the first row is read.
     */
    private String getPathFromUri(String uriString) {
        Uri uri = Uri.parse(uriString);
        String path;

        Cursor cursor = getContentResolver().query(uri, null, null, null, null);

        if (cursor == null) {
            path = uri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            path = cursor.getString(index);
            cursor.close();
        }
        return path;
    }

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises the factor until
     * the decoded pixel count is at most twice the requested area. Example: a 2000x1000 source for
     * 612x306 gives round(3.27)=3 on both sides; 2,000,000/9 is about 222,222, under the cap of
     * 374,544, so 3 is returned.
     */
    public int calculateInSampleSize(BitmapFactory.Options opts, int reqW, int reqH) {
        int height = opts.outHeight;
        int width = opts.outWidth;
        int inSampleSize = 1;

        if (height > reqH || width > reqW) {
            final int hh = Math.round((float) height / (float) reqH);
            final int ww = Math.round((float) width / (float) reqW);
            inSampleSize = hh < ww ? hh : ww;
        }

        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqW * reqH * 2;

        // Covers extreme aspect ratios, where the smaller ratio alone still leaves far more pixels
        // than the target needs.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * A JSONException is only printed, so the caller always gets an object back.
     */
    public JSONObject buildRequestJson(int rType) {
        JSONObject json = new JSONObject();
        try {
            json.put("RequestType", rType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void onResponse(ApiResponse response, int requestCode) {
        // The loading dialog is closed first; requestCode tells FeedbackResponseHandler which call
        // is answered (onCreate sends UserDetails with 10).
        DialogHelper.dismissLoading();
        handler.post(new FeedbackResponseHandler(this, response, requestCode));
    }

    /**
     * Previews the full-size file at imagePath, then points imagePath at the compressed copy, so
     * later steps and the saved state use the smaller JPEG; if compression fails imagePath becomes
     * empty while the preview stays.
     */
    public void showAttachment(String filePath) {
        Uri currentUri = Uri.parse(filePath);

        if (currentUri.getAuthority() == null) {
            System.out.println();
        }
        Bitmap bitMap = BitmapFactory.decodeFile(imagePath);
        imagePath = compressImage(imagePath);
        imagePreview.setImageBitmap(bitMap);
        imagePreview.setVisibility(View.VISIBLE);
        imageRemoveIcon.setVisibility(View.VISIBLE);
    }

    // Scales the image down to at most 612x816, applies the EXIF rotation and saves it as a JPEG.
    public String compressImage(String imgPath) {
        // Stays empty if anything fails before an output path is chosen, and that empty value is
        // what gets returned.
        String modifiedImagePath = "";
        Bitmap scaledBitmap = null;
        try {
            imgPath = getPathFromUri(imgPath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This bounds-only pass fills in the size in options and returns no bitmap.
            options.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(imgPath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;

            float imgRatio = (float) actualWidth / (float) actualHeight;
            float maxRatio = 612.0f / 816.0f;

            float maxHeight = 816.0f;
            float maxWidth = 612.0f;

            // Fits the image inside 612x816 and keeps its aspect ratio: narrower images are pinned
            // to the height, wider ones to the width. Example: 2000x1000 has ratio 2.0 > 0.75, and
            // the scale 612/2000 = 0.306 gives 612x306. Images within both limits keep their size.
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < maxRatio) {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > maxRatio) {
                    imgRatio = maxWidth / actualWidth;
                    actualHeight = (int) (imgRatio * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;

                }
            }

            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            try {
                bmp = BitmapFactory.decodeFile(imgPath, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();

            }
            try {
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }

            // After the full decode, outWidth and outHeight hold the sampled size, so these ratios
            // stretch the decoded bitmap exactly onto the target; scaling about the centre and
            // drawing it centred keeps it aligned.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

            // EXIF orientations 6, 3 and 8 mean 90, 180 and 270 degrees; any other value leaves
            // the matrix at identity and the pixels unrotated. The rotation is baked into the
            // pixels so the saved file shows upright.
            try {
                ExifInterface exif = new ExifInterface(imgPath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Log.d("EXIF", "Exif: " + orientation);

                Matrix matrix = new Matrix();
                if (orientation == 6) {
                    matrix.postRotate(90);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                    Log.d("EXIF", "Exif: " + orientation);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                        matrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The result is saved as a JPEG at quality 80 under a new timestamped name.
            modifiedImagePath = createImageFilePath();

            FileOutputStream out;
            try {
                out = new FileOutputStream(modifiedImagePath);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modifiedImagePath;
    }

    /**
     * categoryList is cleared before setupCategorySpinner re-adds its three entries, so resets do
     * not stack duplicates; itemList is left empty, without the placeholder that onCreate adds.
     */
    public void resetForm() {
        titleText.setText("");
        messageText.setText("");
        detailsField.setText("");
        agreeCheckBox.setChecked(false);
        categoryList.clear();
        imagePath = "";
        imagePreview.setVisibility(View.GONE);
        imageRemoveIcon.setVisibility(View.GONE);
        imagePreview.setImageBitmap(null);
        itemList.clear();
        setupCategorySpinner();
        setupItemSpinner();
    }

    /**
     * Appends entries rather than replacing them, so callers clear categoryList first.
     */
    public void setupCategorySpinner() {
        categoryList.add("Select Category");
        categoryList.add("Information");
        categoryList.add("Request");
        String prompt = "<font color='#ffffff'>" + this.getResources().getString(R.string.category) + "</font>";
        categorySpinner.setPrompt(Html.fromHtml(prompt));
        categoryAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_item, categoryList);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);
    }

    /**
     * Binds itemList as it stands, so the spinner shows whatever the caller put in the list.
     */
    public void setupItemSpinner() {
        String prompt = "<font color='#ffffff'>" + this.getResources().getString(R.string.item) + "</font>";
        itemSpinner.setPrompt(Html.fromHtml(prompt));
        itemAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_item, itemList);
        itemAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        itemSpinner.setAdapter(itemAdapter);
    }

    /**
     * The result comes back to onActivityResult as request code 2.
     */
    public void pickImageFromGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, 2);
    }

    /**
     * imagePath is set to the target file before launching because the camera writes there;
     * onActivityResult with code 1 then decodes that file.
     */
    public void captureImage() {
        String imgFilePath = Environment.getExternalStorageDirectory().toString() + "/" + System.currentTimeMillis() + "feedback" + ".jpg";

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photo = new File(imgFilePath);
        imagePath = "";
        imagePath = photo.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("android.intent.extra.screenOrientation", 1);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds a name from the current millisecond time inside a fixed folder under external storage
     * and creates the folder on first use.
     */
    public String createImageFilePath() {
        File imgsDir = new File(Environment.getExternalStorageDirectory().getPath(), "MUSAAPP/Images");
        if (!imgsDir.exists()) imgsDir.mkdirs();
        String imgFilePath = imgsDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        return imgFilePath;
    }

    /**
     * Body for the UserDetails request; the id from the launch intent is passed through
     * DialogHelper.encryptForRequest.
     */
    public JSONObject buildUserIdJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ID", DialogHelper.encryptForRequest(userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            imagePreview.setImageURI(selectedImage);
            imagePreview.setVisibility(View.VISIBLE);
            imageRemoveIcon.setVisibility(View.VISIBLE);
            // A gallery result is a content URI, so the file path is read from the DATA column of
            // its first row.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null,
                    null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            imagePath = cursor.getString(columnIndex);
            cursor.close();
            Intent intent = new Intent(this, ImageEditingActivity.class);
            intent.putExtra("FILE_PATH", imagePath);
            startActivityForResult(intent, 3);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {

            try {

                // imagePath comes from captureImage, or from saved state if the activity was
                // recreated while the camera was open.
                Bitmap bitMapImage = BitmapFactory.decodeFile(imagePath);
                imagePreview.setImageBitmap(bitMapImage);
                imagePreview.setVisibility(View.VISIBLE);
                imageRemoveIcon.setVisibility(View.VISIBLE);
                if (imagePath != null) {
                    Intent intent = new Intent(this, ImageEditingActivity.class);
                    intent.putExtra("FILE_PATH", imagePath);
                    startActivityForResult(intent, 3);
                } else {
                    Toast.makeText(this, "Device Camera is not supporting, please try again", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // The editor's file arrives under picture_path; inScaled false keeps the preview at
            // the file's pixel size.
            imagePath = data.getStringExtra("picture_path");
            imagePath = compressImage(imagePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            Bitmap bitMapImage = BitmapFactory.decodeFile(imagePath, options);
            imagePreview.setImageBitmap(bitMapImage);
        }
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.feedback);
        DialogHelper.checkLicenseExpiry(this, this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = (String) extras.get("UserID");
            imagePath = (String) extras.get("ImagePath");
        }
        attachButton = (Button) findViewById(R.id.attachImage);
        submitButton = (Button) findViewById(R.id.submitFeedback);
        imageRemoveIcon = (ImageView) findViewById(R.id.removeImage);
        titleText = (EditText) findViewById(R.id.titleText);
        messageText = (EditText) findViewById(R.id.messageText);
        detailsField = (EditText) findViewById(R.id.detailsText);
        agreeCheckBox = (CheckBox) findViewById(R.id.readTandC);
        categorySpinner = (Spinner) findViewById(R.id.feedBackCategory);
        itemSpinner = (Spinner) findViewById(R.id.feedBackItem);
        imagePreview = (ImageView) findViewById(R.id.imagePreview);
        titleText.setOnTouchListener(this);
        messageText.setOnTouchListener(this);
        detailsField.setOnTouchListener(this);
        submitButton = (Button) findViewById(R.id.submitFeedback);
        if (imagePath != null && !imagePath.equals("")) {
            showAttachment(imagePath);
        }
        setupCategorySpinner();
        itemList.add(getResources().getString(R.string.select_item));
        setupItemSpinner();
        // The request and all spinner and button listeners are set up only when a network is
        // available; offline, only the no-internet dialog is shown.
        if (DialogHelper.isNetworkAvailable(FeedBackActivity.this)) {
            DialogHelper.showLoading(this, "");
            ApiClient.post(AppConstants.serviceUrl + "UserDetails", buildUserIdJson(), this, 10);
            categorySpinner.setOnItemSelectedListener(new FeedbackTypeSelectListener(this));
            itemSpinner.setOnItemSelectedListener(new FeedbackSubCategorySelectListener(this));
            submitButton.setOnClickListener(new FeedbackClearListener(this));
            attachButton.setOnClickListener(new FeedbackSendListener(this));
        } else {
            DialogHelper.showNoInternetDialog(this);

        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path saved under file_uri and reruns showAttachment on it.
        imagePath = savedInstanceState.getString("file_uri");
        if (imagePath != null && !imagePath.equals("")) {
            showAttachment(imagePath);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("file_uri", imagePath);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker t = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
        t.setScreenName("FeedBackActivity Screen");
        t.send(new HitBuilder().build());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.xBtnLayout:
                searchInput.setFocusableInTouchMode(true);
                break;
            case R.id.detailsText:
                detailsField.setFocusableInTouchMode(true);
                break;
            case R.id.titleText:
                titleText.setFocusableInTouchMode(true);
                break;
            case R.id.messageText:
                messageText.setFocusableInTouchMode(true);
                break;
        }
        return false;

    }

    /**
     * Resets imagePath to empty, the value that onCreate and onRestoreInstanceState treat as no
     * attachment.
     */
    public void performDeleteImage(View view) {
        imagePreview.setVisibility(View.GONE);
        imageRemoveIcon.setVisibility(View.GONE);
        imagePreview.setImageBitmap(null);
        imagePath = "";
        Toast.makeText(this, "Attachment Removed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Any failure loading the image is ignored, so the dialog still opens, possibly blank.
     */
    public void performFullImage(View v) {
        final Dialog detailDialog = new TransparentDialog(this, R.style.DialogSlideAnimTwo);
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailDialog.setContentView(R.layout.full_screen_image);
        ImageView fullImage = (ImageView) detailDialog.findViewById(R.id.image);
        try {
            fullImage.setImageURI(Uri.parse(imagePath));
        } catch (Exception e) {

        }
        detailDialog.show();
    }

    /**
     * Passes this activity as both arguments of DialogHelper.showPurchaseOptions.
     */
    public void perfromAttechment(View v) {
        DialogHelper.showPurchaseOptions(this, this);
    }
}
