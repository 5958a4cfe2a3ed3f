/*
 * Lets the user choose a profile picture and shows it in the screen's image view.
 * performCaptuerImage hands the choice of source to DialogHelper.showImageSourceDialog. The
 * picture comes back through onActivityResult. Request code 1 reads a temp.jpg from the root of
 * external storage, then scales, rotates, shows and re-saves it. Request code 2 resolves a content
 * URI to a file path and only shows the picture. imageData keeps the last decoded picture.
 */
package com.evridex.intellicataloge;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.AnalyticsTracker;
import unnamed.DialogHelper;
import unnamed.HitBuilder;
import unnamed.TrackerType;

public class UserProfile extends BaseActivity {

    Bitmap imageData;
    ImageView img;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (resultCode == RESULT_OK) {

                if (requestCode == 1) {

                    // Falls back to the storage root when no captured temp.jpg is found
                    File f = new File(Environment.getExternalStorageDirectory()
                            .toString());
                    File[] files = f.listFiles();
                    // listFiles gives null when the directory can't be read, so the empty array
                    // keeps the loop from failing; the first file named temp.jpg wins.
                    for (File temp : files != null ? files : new File[0]) {
                        if (temp.getName().equals("temp.jpg")) {
                            f = temp;
                            break;
                        }
                    }

                    try {

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes at a quarter of each side, a sixteenth of the pixels: a 4000 by
                        // 3000 capture becomes 1000 by 750.
                        options.inSampleSize = 4;

                        imageData = BitmapFactory.decodeFile(f
                                .getAbsolutePath(), options);

                        // Only pictures wider than tall are turned 90 degrees, so the 1000 by 750
                        // example becomes 750 by 1000, and square ones stay as they are. A null
                        // from decodeFile makes getWidth throw; the outer catch logs it, so
                        // nothing is shown or saved.
                        if (imageData.getWidth() > imageData.getHeight()) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(90);
                            // createBitmap is static, so calling it through imageData builds a new
                            // rotated bitmap from the old one; true filters the pixels while
                            // rotating.
                            imageData = imageData.createBitmap(imageData,
                                    0, 0, imageData.getWidth(), imageData.getHeight(), matrix,
                                    true);
                        }

                        img.setImageBitmap(imageData);

                        // The picture is kept as a JPEG at quality 85 in a fixed folder under
                        // external storage. Each file is named by the current time in
                        // milliseconds, so each save gets a new file.
                        String path = Environment.getExternalStorageDirectory()
                                + File.separator + "Phoenix" + File.separator + "default";

                        // The temp file is removed once decoded; mkdirs creates the whole folder
                        // chain and does nothing if it already exists.
                        f.delete();
                        new File(path).mkdirs();
                        OutputStream outFile = null;
                        File file = new File(path, String.valueOf(System.currentTimeMillis()) + ".jpg");
                        try {
                            outFile = new FileOutputStream(file);
                            imageData.compress(Bitmap.CompressFormat.JPEG, 85, outFile);
                            outFile.flush();
                            outFile.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (outFile != null) {
                                try {
                                    outFile.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (requestCode == 2) {
                    // The gallery URI is resolved to a file path through the MediaStore DATA
                    // column of the first row.
                    Uri selectedImage = data.getData();

                    String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(selectedImage, filePath,
                            null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePath[0]);


                    String picturePath = c.getString(columnIndex);
                    c.close();

                    Log.w("path of image from gallery......******************.........",
                            picturePath + "");

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Gallery pictures are decoded at half size each way and shown as they are,
                    // without rotation or saving.
                    options.inSampleSize = 2;

                    imageData = (BitmapFactory.decodeFile(picturePath, options));
                    img.setImageBitmap(imageData);

                }
            }
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile);
		img=(ImageView) findViewById(R.id.imgView);
	}

	public void performCaptuerImage(View view) {
	DialogHelper.showImageSourceDialog(UserProfile.this, UserProfile.this);
	}

    @Override
    protected void onStart() {
        super.onStart();
        //Tracker Code
        AnalyticsTracker t = IntelliApp.getInstance().getTracker(TrackerType.APP_TRACKER);
        // A screen view is reported on every start, including a return to this screen.
        t.setScreenName("UserProfile Screen");
        t.send(new HitBuilder().build());
        //Tracker Code
    }
}
