/*
 * Holds the editor state that DrawView and FreehandView read and change directly: the
 * index-aligned paths and items lists, selectedIndex, currentPath, the shared paints, the tool
 * settings and the static scaledImage that DrawView draws. onCreate loads the picture named by the
 * FILE_PATH extra and scales it to bitmapWidth; camera, gallery, crop and rotate results replace
 * scaledImage, clear the shapes in most cases and rebuild the DrawView. Saving and sharing render
 * canvasLayout into a bitmap with captureLayout and write it out as a JPEG. Button clicks reach
 * PerfromMainEdit and perfromColor, which switch on the clicked view's id.
 */
package com.evridex.intellicataloge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import unnamed.AppPreferences;
import unnamed.DialogHelper;
import unnamed.ImageCropper;
import unnamed.ShapeItem;
import unnamed.SharedFileProvider;

/**
 * Editor screen: shows a picture scaled to bitmapWidth inside canvasLayout and lets the user draw
 * arrows, circles, rectangles, text and freehand strokes on it through
 * DrawView and FreehandView. It then saves, shares,
 * rotates or crops the result.
 */
@SuppressLint("ClickableViewAccessibility")
public class ImageEditingActivity extends Activity implements View.OnTouchListener {

	DrawView drawView;
	BitmapDrawable backgroundDrawable;
	Bitmap originalBitmap, editedBitmap, workingBitmap;
	/**
	 * drawPaint is shared by every view and restyled per item before each draw; bitmapPaint only
	 * draws the picture.
	 */
	Paint drawPaint, bitmapPaint;
	/**
	 * Path the current gesture builds into; DrawView points it at a stored path while dragging and
	 * replaces it with a fresh Path when a gesture ends.
	 */
	Path currentPath;
	String currentTool;
	Uri imageUri;
	/**
	 * lineStyle is the style chosen with the tool; fillStyle, strokeColor and strokeWidth are the
	 * values the preview draws with, copied from lineStyle, currentColor and toolSize on each
	 * drawing move, or from the item while dragging.
	 */
	Paint.Style lineStyle, fillStyle;
	ShapeItem lastItem;
	/**
	 * selectedIndex indexes both paths and items; strokeSize is a font pixel size that DrawView
	 * matches against four font dimensions to size text editors.
	 */
	int selectedIndex, nextTextId, strokeSize, strokeColor, currentColor;
	final String FILE_URI = "file_uri";
	/**
	 * Width in pixels every loaded picture is scaled to, keeping its aspect ratio; onCreate
	 * replaces 512 with the screen width less a margin.
	 */
	int bitmapWidth = 512;
	Button selectionButton, smallSizeButton, mediumSizeButton, largeSizeButton,
			xlSizeButton, toolButton, blackButton, whiteButton, pinkButton,
			blueButton, greenButton, yellowButton, orangeButton, redButton;
	float toolSize, strokeWidth;
	Context appContext;
	LinearLayout colorOptions, shapeOptions, mainMenu, shapeBar, drawOptions;
	HorizontalScrollView colorScroll;
	ImageView editButton, rectangleButton, arrowButton, circleButton,
			textButton, deleteButton, undoButton, saveButton,
			freehandButton, shareButton, toolSelector;
	EditText activeEditor;
	AppPreferences imageInfo;
	FrameLayout canvasLayout;
	/**
	 * paths and items must stay the same length with matching indexes: DrawView draws items[i]
	 * through paths[i] and removes both together.
	 */
	ArrayList<Path> paths = new ArrayList<Path>();
	ArrayList<Path> undonePaths = new ArrayList<Path>();
	ArrayList<ShapeItem> items = new ArrayList<ShapeItem>();
	boolean shapeMenuOpen = true, colorMenuOpen = true,
			toolsOpen = true;
	boolean textPending = false;
	/**
	 * rotationStep counts quarter turns from 0 to 3; textTapCount is 1 after a text box has been
	 * selected once, when the next tap opens its editor.
	 */
	int rotationStep, textTapCount = 0, cropRequestCode = 10;
	/**
	 * Set by the save action so DrawView draws the watermark into the captured image.
	 */
	boolean saving = false;
	String imagePath;
	/**
	 * Static, so every DrawView the activity creates draws the same picture, centered on its
	 * canvas.
	 */
	static Bitmap scaledImage;

	/**
	 * Returns a new bitmap rotated about its origin; createBitmap sizes the result to the rotated
	 * bounds, so a 400 × 300 source turned 90 degrees becomes 300 × 400.
	 */
	public static Bitmap rotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	/**
	 * Reads the file path from the DATA column of the query's first row, or uses the URI's own
	 * path when the query returns no cursor.
	 */
	private String getPathFromUri(Uri _uri) {
		String _path = "";
		Cursor cursor = getContentResolver().query(_uri, null, null, null, null);
		if (cursor == null) {
			_path = _uri.getPath();
		} else {
			cursor.moveToFirst();
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			_path = cursor.getString(idx);
			cursor.close();
		}
		return _path;
	}

	/**
	 * Same lookup for a URI given as a string.
	 */
	private String getPathFromUriString(String _uri) {
		String _path = "";
		Uri u = Uri.parse(_uri);
		Cursor cursor = getContentResolver().query(u, null, null, null, null);
		if (cursor == null) {
			_path = u.getPath();
		} else {
			cursor.moveToFirst();
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			_path = cursor.getString(idx);
			cursor.close();
		}
		return _path;
	}

	@SuppressWarnings("deprecation")
	private int getScreenWidth() {
		DisplayMetrics _mdis = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(_mdis);
		return _mdis.widthPixels;
	}

	/**
	 * Swaps every DrawView in canvasLayout for one new instance, dropping selection, drag and
	 * editor state; the shapes survive because they live in paths and items. It also reloads the
	 * picture file into originalBitmap and backgroundDrawable, or the default picture when
	 * imagePath is null.
	 */
	@SuppressLint("NewApi")
	final void resetDrawView(){

		for(int i=canvasLayout.getChildCount()-1;i>=0;i--){
			if(canvasLayout.getChildAt(i) instanceof DrawView){
				canvasLayout.removeViewAt(i);
			}
		}

		drawView = new DrawView(this, this);

		if(imagePath != null){
			originalBitmap = BitmapFactory.decodeFile(imagePath);
			backgroundDrawable = new BitmapDrawable(getApplicationContext().getResources(), originalBitmap);
		} else {
			backgroundDrawable = new BitmapDrawable(getApplicationContext().getResources(),
					BitmapFactory.decodeResource(getResources(), R.drawable.editor_default_picture));
		}

		canvasLayout.addView(drawView);

	}

	/**
	 * Iterates backwards so removals do not skip children.
	 */
	@SuppressLint("NewApi")
	final void removeFreehandViews(){

		for(int i=canvasLayout.getChildCount()-1;i>=0;i--){
			if(canvasLayout.getChildAt(i) instanceof FreehandView)
				canvasLayout.removeViewAt(i);
		}
	}

	/**
	 * Click handler shared by the editor buttons; each case is one view id. Tool cases set
	 * currentTool, toolSize and lineStyle, which DrawView reads on the next gesture, and remove
	 * any FreehandView so that only the freehand tool keeps one.
	 */
	@SuppressLint("NewApi")
	public void PerfromMainEdit(View _view) {

		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (_view.getId()) {
		case R.id.editor_menu_toggle:
			if (toolsOpen) {
				toolsOpen = false;
				colorOptions.setVisibility(View.GONE);
				colorScroll.setVisibility(View.GONE);
				shapeOptions.setVisibility(View.GONE);
				drawOptions.setVisibility(View.GONE);
				mainMenu.setVisibility(View.VISIBLE);
				// The menu slides in vertically from screen width minus 500 px, with a bounce over
				// 1.5 s.
				TranslateAnimation mAnimation = new TranslateAnimation(
						0.0f,  0.0f,
						getScreenWidth()-500, 0.0f);
				mAnimation.setInterpolator(new BounceInterpolator());
				mAnimation.setDuration(1500);
				mAnimation.setRepeatMode(0);
				mAnimation.setRepeatCount(0);
				mainMenu.startAnimation(mAnimation);

			}else{
				toolsOpen = true;
				toolButton.setVisibility(View.VISIBLE);
				mainMenu.setVisibility(View.GONE);
			}
			break;
		case R.id.editor_undo_last:
			toolSelector.setClickable(true);
			undoButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			// Drops the newest shape and resets the stroke color to red.
			drawView.undo();
			strokeColor = Color.RED;
			break;
		case R.id.editor_hide_actions:
			undoButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			break;
		case R.id.editor_clear_all: {
			toolSelector.setClickable(true);
			editButton.setClickable(true);
			colorMenuOpen = true;
			shapeMenuOpen = true;

			if(activeEditor != null)
			   imm.hideSoftInputFromWindow(activeEditor.getWindowToken(), 0);

			strokeColor = Color.RED;
			undoButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			// The shapes are cleared before finishTextEdit, whose removals are guarded by size
			// checks, so an open editor is just closed.
			paths.clear();
			items.clear();
			drawView.finishTextEdit();

			for(int i=canvasLayout.getChildCount()-1;i>=0;i--){
				if(canvasLayout.getChildAt(i) instanceof DrawView){
					canvasLayout.removeViewAt(i);
				}
			}
			selectionButton.setVisibility(View.GONE);

			if(imagePath != null){
				originalBitmap = BitmapFactory.decodeFile(imagePath);
				backgroundDrawable = new BitmapDrawable(getApplicationContext().getResources(), originalBitmap);
			} else {
				backgroundDrawable = new BitmapDrawable(getApplicationContext().getResources(),
						BitmapFactory.decodeResource(getResources(), R.drawable.editor_default_picture));
			}
			// The picture is rescaled from originalBitmap, which keeps its last value when
			// imagePath is null.
			workingBitmap = originalBitmap;
			int scaledWidth= bitmapWidth;
			int scaledHeight= (int) (originalBitmap.getHeight() * ((float) scaledWidth/originalBitmap.getWidth()));
			scaledImage =  Bitmap.createScaledBitmap(originalBitmap, scaledWidth, scaledHeight, true);

			drawView = new DrawView(this, this);
			canvasLayout.addView(drawView);

			// A freehand tool gets a fresh overlay above the new DrawView.
			if(currentTool.equalsIgnoreCase("freehand_draw")){
				currentTool = "freehand_draw";
				toolSize = 14;
				lineStyle = Paint.Style.STROKE;
				removeFreehandViews();
				FreehandView fv = new FreehandView(this, this);
				canvasLayout.addView(fv);
			}
			break;
		}
		case R.id.editor_undo_button:
			editButton.setClickable(true);
			toolSelector.setClickable(true);
			undoButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			undoButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			toolSelector.setBackgroundResource(R.drawable.editor_tool_selector);
			break;
		case R.id.editor_delete_button:
			toolSelector.setClickable(true);
			colorMenuOpen = true;
			shapeMenuOpen = true;
			toolButton.setVisibility(View.VISIBLE);
			toolSelector.setBackgroundResource(R.drawable.editor_tool_selector);
			toolButton.setBackgroundResource(R.drawable.editor_swatch_red);
			strokeColor = Color.RED;
			undoButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);

			if(activeEditor != null)
			   imm.hideSoftInputFromWindow(activeEditor.getWindowToken(), 0);

			break;
		case R.id.editor_circle:
			undoButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			currentTool = "circle";
			toolSize = 25;
			lineStyle = Paint.Style.STROKE;
			toolSelector.setBackgroundResource(R.drawable.editor_tool_circle);
			shapeOptions.setVisibility(View.GONE);
			drawOptions.setVisibility(View.GONE);
			toolButton.setVisibility(View.VISIBLE);
			colorMenuOpen = true;
			shapeMenuOpen = true;
			removeFreehandViews();
			break;
		case R.id.editor_rectangle:
			undoButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			toolSelector.setBackgroundResource(R.drawable.editor_tool_rectangle);
			shapeOptions.setVisibility(View.GONE);
			drawOptions.setVisibility(View.GONE);
			toolButton.setVisibility(View.VISIBLE);
			colorMenuOpen = true;
			shapeMenuOpen = true;
			currentTool = "rectangle";
			toolSize = 25;
			lineStyle = Paint.Style.STROKE;
			removeFreehandViews();

			break;
		case R.id.editor_arrow:

			undoButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			toolSelector.setBackgroundResource(R.drawable.editor_tool_arrow);
			shapeOptions.setVisibility(View.GONE);
			drawOptions.setVisibility(View.GONE);
			toolButton.setVisibility(View.VISIBLE);
			colorMenuOpen = true;
			shapeMenuOpen = true;
			currentTool = "arrow";
			toolSize = 6;
			lineStyle = Paint.Style.FILL_AND_STROKE;
			removeFreehandViews();
			break;
		case R.id.editor_text:
			deleteButton.setVisibility(View.GONE);
			undoButton.setVisibility(View.GONE);
			colorMenuOpen = true;
			shapeMenuOpen = true;
			toolsOpen = true;
			toolSelector.setBackgroundResource(R.drawable.editor_tool_text);
			shapeOptions.setVisibility(View.GONE);
			drawOptions.setVisibility(View.GONE);
			toolButton.setVisibility(View.VISIBLE);
			shapeBar.setClickable(false);
			currentTool = "text";
			toolSize = 6;
			lineStyle = Paint.Style.STROKE;
			removeFreehandViews();
			break;
		case R.id.editor_shape_tool:
			undoButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			if (shapeMenuOpen) {
				shapeMenuOpen = false;
				colorMenuOpen = false;
				colorOptions.setVisibility(View.GONE);
				colorScroll.setVisibility(View.GONE);
				shapeOptions.setVisibility(View.VISIBLE);
				drawOptions.setVisibility(View.VISIBLE);
				toolButton.setVisibility(View.GONE);

				TranslateAnimation mAnimation = new TranslateAnimation(
						0.0f, 0.0f, getScreenWidth(), 0.0f);
				mAnimation.setInterpolator(new BounceInterpolator());
				mAnimation.setDuration(1500);
				mAnimation.setRepeatMode(0);
				mAnimation.setRepeatCount(0);
				shapeOptions.startAnimation(mAnimation);

				TranslateAnimation mAnimation1 = new TranslateAnimation(100, 0.0f, 0.0f, 0.0f);
				mAnimation1.setInterpolator(new BounceInterpolator());
				mAnimation1.setDuration(1500);
				mAnimation1.setRepeatMode(0);
				mAnimation1.setRepeatCount(0);
				drawOptions.startAnimation(mAnimation1);
			} else {
				shapeMenuOpen = true;
				colorMenuOpen = true;
				toolButton.setVisibility(View.VISIBLE);
				shapeOptions.setVisibility(View.GONE);
				drawOptions.setVisibility(View.GONE);
			}
			break;
		case R.id.editor_save: {

			// saving makes the newly added DrawView draw the watermark; updateEditedBitmap writes
			// the capture to a new file and points imagePath at it, so the result intent carries
			// the saved file's path.
			saving = true;
			drawView = new DrawView(this, this);
			canvasLayout.addView(drawView);
			updateEditedBitmap();
			Intent i = new Intent();
			i.putExtra("picture_path", imagePath);
			setResult(RESULT_OK, i);
			finish();
			break;
		}
		case R.id.editor_share:
			undoButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			// The capture is inserted into MediaStore, and that URI is what shareImage sends.
			imageUri = getImageUri(this, captureLayout(canvasLayout));
			shareImage();
			break;
		case R.id.editor_rotate: {
			undoButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			// An open text edit is committed before the layout is captured.
			if(currentTool.equalsIgnoreCase("text")){
				drawView.finishTextEdit();
			}
			// With shapes present the whole layout is captured, so the shapes are burned into the
			// bitmap that gets rotated; otherwise workingBitmap is rotated as it is.
			if(items.size() > 0){
				imageUri = getImageUri(this, captureLayout(canvasLayout));
				workingBitmap = BitmapFactory.decodeFile(getPathFromUri(imageUri));
				int scaledWidth= bitmapWidth;
				int scaledHeight= (int) (workingBitmap.getHeight() * ((float) scaledWidth/workingBitmap.getWidth()));
				scaledImage =  Bitmap.createScaledBitmap(workingBitmap, scaledWidth, scaledHeight, true);

			}
			// Each step turns the current workingBitmap a further 90 degrees and advances
			// rotationStep from 0 to 3 and back to 0; a 600 × 800 picture becomes 800 × 600, which
			// at bitmapWidth 560 scales to 560 × 420.
			if (rotationStep == 0) {
				workingBitmap = rotateBitmap(workingBitmap, 90);
				rotationStep = 1;
			} else if (rotationStep == 1) {
				workingBitmap = rotateBitmap(workingBitmap, 90);
				rotationStep = 2;
			} else if (rotationStep == 2) {
				workingBitmap = rotateBitmap(workingBitmap, 90);
				rotationStep = 3;
			} else if (rotationStep == 3) {
				workingBitmap = rotateBitmap(workingBitmap, 90);
				rotationStep = 0;
			}

			int scaledWidth= bitmapWidth;
			int scaledHeight= (int) (workingBitmap.getHeight() * ((float) scaledWidth/workingBitmap.getWidth()));
			scaledImage =  Bitmap.createScaledBitmap(workingBitmap, scaledWidth, scaledHeight, true);

			resetDrawView();

			// The shape lists are emptied after rotating; a capture taken above already holds the
			// shapes.
			paths.clear();
			items.clear();

			drawView.selectedPath = null;
			selectionButton.setVisibility(View.GONE);

			break;
		}
		case R.id.editor_pick_picture:
			DialogHelper.showAccessoryOptions(this, this);
			break;
		// Discards the shapes, then saves and returns the picture like the save action, but
		// without setting saving, so no watermark is drawn.
		case R.id.editor_clear_save: {
			paths.clear();
			items.clear();
			selectionButton.setVisibility(View.GONE);

			if(imagePath != null){
				originalBitmap = BitmapFactory.decodeFile(imagePath);
				backgroundDrawable = new BitmapDrawable(appContext.getResources(), originalBitmap);
			} else {
				backgroundDrawable = new BitmapDrawable(appContext.getResources(),
						BitmapFactory.decodeResource(getResources(), R.drawable.editor_default_picture));
			}

			drawView = new DrawView(this, this);
			canvasLayout.addView(drawView);
			updateEditedBitmap();
			Intent intent = new Intent();
			intent.putExtra("picture_path", imagePath);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
		// Switches to the freehand tool, clears the selection and leaves exactly one FreehandView
		// overlay in canvasLayout.
		case R.id.editor_freehand: {
			undoButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			currentTool = "freehand_draw";
			toolSize = 14;
			lineStyle = Paint.Style.STROKE;
			toolSelector.setBackgroundResource(R.drawable.editor_tool_freehand);
			shapeOptions.setVisibility(View.GONE);
			drawOptions.setVisibility(View.GONE);
			toolButton.setVisibility(View.VISIBLE);
			colorMenuOpen = true;
			shapeMenuOpen = true;

			removeFreehandViews();
			drawView.selectedPath = null;
			selectionButton.setVisibility(View.GONE);
			boolean freehand = true;
			for(int i=0;i<canvasLayout.getChildCount();i++){
				if(canvasLayout.getChildAt(i) instanceof FreehandView)
					freehand = false;
			}
			if(freehand){
				FreehandView fv = new FreehandView(this, this);
				canvasLayout.addView(fv);
			}

			break;
		}
		case R.id.editor_crop:
			undoButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			// The crop starts from the captured layout stored in MediaStore.
			imageUri = getImageUri(this, captureLayout(canvasLayout));
			this.startCrop(imageUri);
			break;
		default:
			break;
		}
	}


	/**
	 * Takes the smaller of the rounded height and width ratios, then raises it until the decoded
	 * pixel count is at most twice the requested area. For 2448 × 3264 requested at 612 × 816 both
	 * ratios are 4, and 7,990,272 / 16 = 499,392 is within the 998,784 cap, so the result is 4.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

        if(height > reqHeight || width > reqWidth){
            int heightRatio = Math.round((float) height/(float) reqHeight);
            int widthRatio = Math.round((float) width/(float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
	    final float totalPixels = width * height;
	    final float totalReqPixelsCap = reqWidth * reqHeight * 2;

	    while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
	        inSampleSize++;
	    }

	    return inSampleSize;
	}

	/**
	 * Writes the bitmap as a full-quality JPEG under a random Image-N.jpg name in external
	 * storage, replacing any file of that name, and asks for a media scan. imagePath is set to the
	 * new file even if writing failed, and the returned bitmap is decoded back from that file.
	 */
	Bitmap saveBitmapToFile(Bitmap bitmap) {

        File pictureFile = new File(Environment.getExternalStorageDirectory(),"Image-" + (new Random()).nextInt(10000) + ".jpg");
        if (pictureFile.exists()) {
             pictureFile.delete();
        }
        try {
             FileOutputStream fos = new FileOutputStream(pictureFile);
             bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
             fos.flush();
             fos.close();

             Uri fileUri = Uri.fromFile(pictureFile);
     		// API 19 and later get a scan request for the single file; older versions get the
     		// media mounted broadcast.
     		if(Build.VERSION.SDK_INT >= 19){
     			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
     			mediaScanIntent.setData(fileUri);
     			ImageEditingActivity.this.sendBroadcast(mediaScanIntent);

     		}else{
     			ImageEditingActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,fileUri));
     		}

        } catch (Exception error) {
             error.printStackTrace();
             Toast.makeText(this, "Image not saved due to some error", Toast.LENGTH_LONG).show();
        }
      	imagePath = pictureFile.getAbsolutePath();
		Bitmap bf = BitmapFactory.decodeFile(imagePath);
        return bf;

   }

	/**
	 * Renders canvasLayout and all its visible children, the picture, shapes and any open editors,
	 * into a new ARGB_8888 bitmap of the layout's current size.
	 */
	public Bitmap captureLayout(FrameLayout canvasLayout){
		System.out.println();
		canvasLayout.setDrawingCacheEnabled(true);
	    Bitmap mCache = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(mCache);
	    canvasLayout.layout(canvasLayout.getLeft(), canvasLayout.getTop(), canvasLayout.getRight(), canvasLayout.getBottom());
	    canvasLayout.draw(canvas);
		return mCache;
	}

	/**
	 * Inserts the bitmap into the MediaStore image collection and returns the URI of the new
	 * entry.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		  ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		  inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		  String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		  return Uri.parse(path);
	}

	/**
	 * Decodes the picture behind the URI string at a reduced sample size, scales it to fit 612 ×
	 * 816 keeping its ratio, applies the EXIF rotation and writes a quality-80 JPEG to a new file,
	 * returning its path. Errors are printed, and the path chosen so far, or an empty string, is
	 * returned.
	 */
	public String compressImage(String imageUri) {

		Bitmap scaledBitmap = null;
		String filePath = "";

		try {

			String abpath = getPathFromUriString(imageUri);

			BitmapFactory.Options options = new BitmapFactory.Options();
			Bitmap bmp = null;
			options.inJustDecodeBounds = true;
			// The bounds-only pass fills outWidth and outHeight without allocating pixels.
			bmp = BitmapFactory.decodeFile(abpath, options);

			int actualHeight = options.outHeight;
			int actualWidth = options.outWidth;

			float imgRatio = (float)actualWidth / (float)actualHeight;
			float maxRatio = (float)612 / (float)816;

			// A 4000 × 3000 picture is wider than 612/816, so it becomes 612 × 459; a picture of
			// exactly that ratio becomes 612 × 816; pictures within both limits keep their size.
			if (actualHeight > 816 || actualWidth > 612) {
				if(imgRatio < maxRatio){
					actualWidth = (int) (actualWidth * (816f / actualHeight));
					actualHeight = 816;
				}else if(imgRatio > maxRatio){
					actualHeight = (int) (612f / actualWidth * actualHeight);
					actualWidth = 612;
				}else{
					actualHeight = 816;
					actualWidth = 612;
				}
			}

			options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inTempStorage = new byte[16*1024];

			try {
				bmp = BitmapFactory.decodeFile(abpath, options);
			} catch (OutOfMemoryError exception) {
				exception.printStackTrace();

			}

			try {
				scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError exception) {
				exception.printStackTrace();
			}

			// After the full decode, outWidth and outHeight describe the sampled bitmap, so these
			// ratios scale it to the target size.
			float ratioX = actualWidth / (float) options.outWidth;
			float ratioY = actualHeight / (float) options.outHeight;
			float middleX = actualWidth / 2.0f;
			float middleY = actualHeight / 2.0f;

			Matrix scaleMatrix = new Matrix();
			scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

			Canvas canvas = new Canvas(scaledBitmap);
			canvas.setMatrix(scaleMatrix);
			// The bitmap is placed centered on the target, and the scale about the center
			// stretches it to fill the target.
			canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY
					- bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

			try {
				ExifInterface exif = new ExifInterface(abpath);
				int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
				Log.d("EXIF", "Exif: " + orientation);
				Matrix matrix = new Matrix();
				// EXIF orientation values 6, 3 and 8 call for turns of 90, 180 and 270 degrees;
				// any other value leaves the picture as it is.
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
						scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
						true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			FileOutputStream out = null;


			filePath = getOutputFilePath();
			out = new FileOutputStream(filePath);
			scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();

			} catch (FileNotFoundException fnfe1) {
				fnfe1.printStackTrace();
			} catch (Exception fnfe1) {
				fnfe1.printStackTrace();
			}
			return filePath;
	}

	/**
	 * The result arrives in onActivityResult with request code 2.
	 */
	public void pickImageFromGallery(){

		startActivityForResult(new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
	}

	/**
	 * Crops the image at the imageUri field and writes the result back to the same URI, so callers
	 * set imageUri first.
	 */
	public void startCrop(Uri uri) {
		ImageCropper.from(imageUri, imageUri).configure().start(this);
	}

	/**
	 * True for screens whose size class is large or xlarge.
	 */
	public boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
	            || (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * imagePath is set to a timestamped file before the camera starts, so the request 1 result
	 * reads the picture from that path.
	 */
	public void captureCameraImage(){
		 final String root = Environment.getExternalStorageDirectory().toString() +"/";
	     Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	     File file = new File( root + System.currentTimeMillis() +"feedback.jpg");
	     imagePath = "";
	     imagePath = file.getAbsolutePath();
	     cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, SharedFileProvider.getUri(this, file));
	     cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
	     cameraIntent.putExtra("android.intent.extra.screenOrientation",ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	     startActivityForResult(cameraIntent, 1);
	}

	/**
	 * Creates the output folder if needed and names the file after the current time in
	 * milliseconds.
	 */
	public String getOutputFilePath() {
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath(),"ExampleApp/Images");
	    if (!mediaStorageDir.exists()){
	    	mediaStorageDir.mkdirs();
	    }
	    return mediaStorageDir.getAbsolutePath() + "/" + System.currentTimeMillis() +".jpg";
	}

	/**
	 * Side effects: originalBitmap is reloaded from the saved file and imagePath points to it.
	 */
	public Bitmap updateEditedBitmap(){

		editedBitmap = captureLayout(canvasLayout);
		originalBitmap = saveBitmapToFile(editedBitmap);
		return editedBitmap;

	}

	/**
	 * imagePath is restored after saving so the editor keeps working on its own picture; the share
	 * sends the MediaStore URI set by the caller, not the saved file.
	 */
	public void shareImage() {
		String keptPath = imagePath;
		updateEditedBitmap();
		imagePath = keptPath;
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
		startActivity(Intent.createChooser(shareIntent, "Share Image"));
	}


	/**
	 * Each branch that loads a picture rescales it to bitmapWidth, and the DrawView is rebuilt
	 * after any result, cancelled ones included.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	// Gallery pick: the picked file's path comes from the DATA column, and the existing shapes are
	// kept.
	if (requestCode == 2 && resultCode == Activity.RESULT_OK && null != data) {
		imageUri = data.getData();
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = this.getContentResolver().query(imageUri,
			filePathColumn, null, null, null);
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		imagePath = cursor.getString(columnIndex);
		cursor.close();
		originalBitmap = BitmapFactory.decodeFile(imagePath);
		workingBitmap = BitmapFactory.decodeFile(imagePath);
		int scaledWidth= bitmapWidth;
		int scaledHeight= (int) (workingBitmap.getHeight() * ((float) scaledWidth/workingBitmap.getWidth()));
		scaledImage =  Bitmap.createScaledBitmap(workingBitmap, scaledWidth, scaledHeight, true);
		rotationStep = 0;

	} else if (requestCode == 1 && resultCode == RESULT_OK) {

	    // Camera result: the full-size file is decoded before compressImage replaces imagePath
	    // with the smaller copy. Any exception is reported with a toast, and shapes are cleared either way.
	    try {
	    	Bitmap resizedBitmap = BitmapFactory.decodeFile(imagePath);
    		imagePath = compressImage(imagePath);
	    	imageUri = getImageUri(appContext,resizedBitmap);
			originalBitmap = BitmapFactory.decodeFile(imagePath);
			workingBitmap = resizedBitmap;
			int scaledWidth= bitmapWidth;
			int scaledHeight= (int) (workingBitmap.getHeight() * ((float) scaledWidth/workingBitmap.getWidth()));
			scaledImage =  Bitmap.createScaledBitmap(workingBitmap, scaledWidth, scaledHeight, true);

			rotationStep = 0;
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	Toast.makeText(this, "Image not loaded due to some error", Toast.LENGTH_LONG).show();
	    }
	    paths.clear();
		items.clear();

	}else if (requestCode == cropRequestCode && resultCode == RESULT_OK) {
		// Crop result with request code 10: the returned bitmap becomes scaledImage as delivered,
		// without rescaling to bitmapWidth, and is stored in MediaStore.
		Bundle extras = data.getExtras();
		Bitmap selectedBitmap = extras.getParcelable("data");

		if(isTablet(this)){
		}

		scaledImage = selectedBitmap;
		imageUri = getImageUri(this,scaledImage);
		paths.clear();
		items.clear();
	}else if (requestCode == 6709 && resultCode == RESULT_OK) {

		// Result 6709 reads the file behind the current imageUri, rescales it and clears the
		// shapes.
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = this.getContentResolver().query(imageUri,
			filePathColumn, null, null, null);
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		imagePath = cursor.getString(columnIndex);
		cursor.close();
		workingBitmap = BitmapFactory.decodeFile(imagePath);

		int scaledWidth= bitmapWidth;
		int scaledHeight= (int) (workingBitmap.getHeight() * ((float) scaledWidth/workingBitmap.getWidth()));
		scaledImage =  Bitmap.createScaledBitmap(workingBitmap, scaledWidth, scaledHeight, true);
		paths.clear();
		items.clear();
	}

	   resetDrawView();
	   drawView = new DrawView(this, this);
	   canvasLayout.addView(drawView);

	}

	/**
	 * The order matters to the views: appContext is set before the first DrawView, which takes the
	 * input method service from it, and scaledImage before anything is drawn.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this;
		imageInfo = new AppPreferences(appContext);
		strokeSize = getResources().getDimensionPixelSize(R.dimen.editor_font_large);
		// Pictures are scaled to the screen width less 160 px, or less 100 px on tablets: a 720 px
		// phone screen gives 560.
		bitmapWidth = getWindowManager().getDefaultDisplay().getWidth()-160;
    	drawView = new DrawView(this, this);
		backgroundDrawable =new BitmapDrawable(getApplicationContext().getResources(), BitmapFactory.decodeResource(getResources(),R.drawable.editor_default_picture));
		originalBitmap =  BitmapFactory.decodeResource(getApplicationContext().getResources(),R.drawable.editor_default_picture);

		if(isTablet(this)){
			bitmapWidth = getWindowManager().getDefaultDisplay().getWidth()-100;
		}


		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false;
			imagePath = extras.getString("FILE_PATH");
			workingBitmap = BitmapFactory.decodeFile(imagePath);
			int scaledWidth= bitmapWidth;
			int scaledHeight= (int) (workingBitmap.getHeight() * ((float) scaledWidth/workingBitmap.getWidth()));
			scaledImage =  Bitmap.createScaledBitmap(workingBitmap, scaledWidth, scaledHeight, true);

		} else {
			// finish() does not return, so the setup below still runs.
			finish();
		}

		currentPath = new Path();
		// drawPaint is the paint every view restyles and draws with.
		drawPaint = new Paint();
		drawPaint.setAntiAlias(true);
		drawPaint.setDither(true);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);
		drawPaint.setTextSize(30);

		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setDither(true);
		bitmapPaint.setStrokeJoin(Paint.Join.ROUND);
		bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
		bitmapPaint.setTextSize(30);

		currentColor = Color.RED;
		currentTool = "arrow";
		lineStyle = Paint.Style.FILL_AND_STROKE;
		toolSize = 6;


		setContentView(R.layout.activity_image_editing);

		canvasLayout = (FrameLayout) findViewById(R.id.editor_canvas);
		canvasLayout.addView(drawView);

		// editButton is bound to editor_undo_last, saveButton to editor_rotate and freehandButton
		// to editor_clear_all; DrawView hides these while a text box is open.
		selectionButton = (Button) findViewById(R.id.editor_selection);
		circleButton = (ImageView) findViewById(R.id.editor_circle);
		editButton = (ImageView) findViewById(R.id.editor_undo_last);
		rectangleButton = (ImageView) findViewById(R.id.editor_rectangle);
		arrowButton = (ImageView) findViewById(R.id.editor_arrow);
		textButton = (ImageView) findViewById(R.id.editor_text);
		deleteButton = (ImageView) findViewById(R.id.editor_delete_button);
		undoButton = (ImageView) findViewById(R.id.editor_undo_button);
		saveButton = (ImageView) findViewById(R.id.editor_rotate);
		freehandButton = (ImageView) findViewById(R.id.editor_clear_all);
		shareButton = (ImageView) findViewById(R.id.editor_share);

		smallSizeButton = (Button) findViewById(R.id.editor_size_small);
		mediumSizeButton = (Button) findViewById(R.id.editor_size_medium);
		largeSizeButton = (Button) findViewById(R.id.editor_size_large);
		xlSizeButton = (Button) findViewById(R.id.editor_size_xlarge);

		blackButton = (Button) findViewById(R.id.editor_color_black);
		whiteButton = (Button) findViewById(R.id.editor_color_white);
		pinkButton = (Button) findViewById(R.id.editor_color_pink);
		blueButton = (Button) findViewById(R.id.editor_color_blue);
		greenButton = (Button) findViewById(R.id.editor_color_green);
		yellowButton = (Button) findViewById(R.id.editor_color_yellow);
		orangeButton = (Button) findViewById(R.id.editor_color_orange);
		redButton = (Button) findViewById(R.id.editor_color_red);


		toolButton = (Button) findViewById(R.id.editor_color_tool);
		toolSelector = (ImageView)findViewById(R.id.editor_shape_tool);
		shapeBar = (LinearLayout) findViewById(R.id.editor_shape_bar);
		shapeOptions = (LinearLayout)findViewById(R.id.editor_shape_options);
		drawOptions = (LinearLayout)findViewById(R.id.editor_draw_options);
		colorOptions = (LinearLayout)findViewById(R.id.editor_color_options);
		mainMenu = (LinearLayout)findViewById(R.id.editor_main_menu);
		colorScroll =(HorizontalScrollView)findViewById(R.id.editor_color_scroll);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
	    // The saved path is decoded as it is: a camera picture is compressed once, by the request 1
	    // result, so a recreation neither copies the picture again nor adds a gallery entry.
	    imagePath = savedInstanceState.getString(FILE_URI);

	    // bitmapWidth is already set here, since onCreate runs before this method.
	    Bitmap resizedBitmap = BitmapFactory.decodeFile(imagePath);
		originalBitmap = BitmapFactory.decodeFile(imagePath);
		workingBitmap = resizedBitmap;
		int scaledWidth= bitmapWidth;
		int scaledHeight= (int) (workingBitmap.getHeight() * ((float) scaledWidth/workingBitmap.getWidth()));
		scaledImage =  Bitmap.createScaledBitmap(workingBitmap, scaledWidth, scaledHeight, true);

		rotationStep = 0;
	}

	/**
	 * Only the picture path is kept; the shapes in paths and items are not written to the bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
	  super.onSaveInstanceState(outState);
	  outState.putString(FILE_URI,imagePath);
	}

	/**
	 * Each call adds another DrawView to canvasLayout and returns false, leaving the event
	 * unconsumed.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		drawView = new DrawView(this, this);
		canvasLayout.addView(drawView);

		return false;
	}

	/**
	 * Does nothing when no shape is selected.
	 */
	public void performDeleteOperation(View v) {

		drawView.deleteSelected();
	}

	/**
	 * Color cases set currentColor for new shapes and recolor the selected one; size cases set
	 * toolSize as the stroke width and strokeSize as the font size, and apply both to the selected
	 * item. strokeSize must equal one of the four font dimensions for DrawView to size a new
	 * editor's text.
	 */
	public void perfromColor(View v) {

		switch (v.getId()) {

		case R.id.editor_color_black:
			toolButton.setBackgroundResource(R.drawable.editor_swatch_black);
			colorMenuOpen = true;
			shapeMenuOpen = true;
			toolSelector.setVisibility(View.VISIBLE);
			colorOptions.setVisibility(View.GONE);
			mainMenu.setVisibility(View.VISIBLE);
			colorScroll.setVisibility(View.GONE);

			currentColor = Color.BLACK;
			drawView.applyColor();
			break;
		case R.id.editor_color_white:
			toolButton.setBackgroundResource(R.drawable.editor_swatch_white);
			colorMenuOpen = true;
			shapeMenuOpen = true;
			toolSelector.setVisibility(View.VISIBLE);
			colorOptions.setVisibility(View.GONE);
			mainMenu.setVisibility(View.VISIBLE);
			colorScroll.setVisibility(View.GONE);

			currentColor = Color.WHITE;
			drawView.applyColor();
			break;
		case R.id.editor_color_pink:
			toolButton.setBackgroundResource(R.drawable.editor_swatch_pink);
			colorMenuOpen = true;
			shapeMenuOpen = true;
			toolSelector.setVisibility(View.VISIBLE);
			colorOptions.setVisibility(View.GONE);
			mainMenu.setVisibility(View.VISIBLE);
			colorScroll.setVisibility(View.GONE);

			currentColor = Color.parseColor("#FC0C59");
			drawView.applyColor();
			break;
		case R.id.editor_color_blue:
			toolButton.setBackgroundResource(R.drawable.editor_swatch_blue);
			colorMenuOpen = true;
			shapeMenuOpen = true;
			toolSelector.setVisibility(View.VISIBLE);
			colorOptions.setVisibility(View.GONE);
			mainMenu.setVisibility(View.VISIBLE);
			colorScroll.setVisibility(View.GONE);

			currentColor = Color.parseColor("#1977FF");

			drawView.applyColor();
			break;
		case R.id.editor_color_green:
			toolButton.setBackgroundResource(R.drawable.editor_swatch_green);
			colorMenuOpen = true;
			shapeMenuOpen = true;
			toolSelector.setVisibility(View.VISIBLE);
			colorOptions.setVisibility(View.GONE);
			colorScroll.setVisibility(View.GONE);
			mainMenu.setVisibility(View.VISIBLE);

			currentColor = Color.parseColor("#00E800");
			drawView.applyColor();
			break;
		case R.id.editor_color_yellow:
			toolButton.setBackgroundResource(R.drawable.editor_swatch_yellow);
			colorMenuOpen = true;
			shapeMenuOpen = true;
			toolSelector.setVisibility(View.VISIBLE);
			colorOptions.setVisibility(View.GONE);
			mainMenu.setVisibility(View.VISIBLE);
			colorScroll.setVisibility(View.GONE);

			currentColor = Color.parseColor("#FFF700");
			drawView.applyColor();
			break;
		case R.id.editor_color_orange:
			toolButton.setBackgroundResource(R.drawable.editor_swatch_orange);
			colorMenuOpen = true;
			shapeMenuOpen = true;
			toolSelector.setVisibility(View.VISIBLE);
			colorOptions.setVisibility(View.GONE);
			mainMenu.setVisibility(View.VISIBLE);
			colorScroll.setVisibility(View.GONE);

			currentColor = Color.parseColor("#FF8017");
			drawView.applyColor();
			break;
		case R.id.editor_color_red:
			toolButton.setBackgroundResource(R.drawable.editor_swatch_red);
			colorMenuOpen = true;
			shapeMenuOpen = true;
			toolSelector.setVisibility(View.VISIBLE);
			colorOptions.setVisibility(View.GONE);
			mainMenu.setVisibility(View.VISIBLE);
			colorScroll.setVisibility(View.GONE);

			currentColor = Color.RED;
			drawView.applyColor();
			break;
		case R.id.editor_size_small:
			colorMenuOpen = true;
			shapeMenuOpen = true;
			toolSize = 14;
			strokeSize = getResources().getDimensionPixelSize(R.dimen.editor_font_small);
			toolSelector.setVisibility(View.VISIBLE);
			colorOptions.setVisibility(View.GONE);
			colorScroll.setVisibility(View.GONE);
			drawView.applyStrokeWidth();
			break;
		case R.id.editor_size_medium:
			colorMenuOpen = true;
			shapeMenuOpen = true;
			toolSize = 19;
			strokeSize = getResources().getDimensionPixelSize(R.dimen.editor_font_medium);
			toolSelector.setVisibility(View.VISIBLE);
			colorOptions.setVisibility(View.GONE);
			colorScroll.setVisibility(View.GONE);
			drawView.applyStrokeWidth();
			break;
		case R.id.editor_size_large:
			colorMenuOpen = true;
			shapeMenuOpen = true;
			toolSize = 25;
			strokeSize = getResources().getDimensionPixelSize(R.dimen.editor_font_large);
			toolSelector.setVisibility(View.VISIBLE);
			colorOptions.setVisibility(View.GONE);
			colorScroll.setVisibility(View.GONE);
			drawView.applyStrokeWidth();
			break;
		case R.id.editor_size_xlarge:
			toolSize = 30;
			strokeSize = getResources().getDimensionPixelSize(R.dimen.editor_font_xlarge);
			colorMenuOpen = true;
			shapeMenuOpen = true;
			toolSelector.setVisibility(View.VISIBLE);
			colorOptions.setVisibility(View.GONE);
			colorScroll.setVisibility(View.GONE);
			drawView.applyStrokeWidth();
			break;
		// Toggles the color palette, sliding it in and hiding the tool selector and main menu
		// while it is open.
		case R.id.editor_color_tool:
			if (colorMenuOpen) {
				shapeOptions.setVisibility(View.GONE);
				drawOptions.setVisibility(View.GONE);
				toolSelector.setVisibility(View.GONE);
				mainMenu.setVisibility(View.GONE);
				colorMenuOpen = false;

				colorOptions.setVisibility(View.VISIBLE);
				colorScroll.setVisibility(View.VISIBLE);

				TranslateAnimation mAnimation = new TranslateAnimation(
						0.0f, 0.0f, getScreenWidth()-500, 0.0f);
				mAnimation.setInterpolator(new BounceInterpolator());
				mAnimation.setDuration(1500);
				mAnimation.setRepeatMode(0);
				mAnimation.setRepeatCount(0);
				colorOptions.startAnimation(mAnimation);

				TranslateAnimation mAnimation1 = new TranslateAnimation(-100,0.0f, 0.0f, 0.0f);
				mAnimation1.setInterpolator(new BounceInterpolator());
				mAnimation1.setDuration(1500);
				mAnimation1.setRepeatMode(0);
				mAnimation1.setRepeatCount(0);
				colorScroll.startAnimation(mAnimation1);

			} else {
				colorMenuOpen = true;
				shapeMenuOpen = true;
				toolSelector.setVisibility(View.VISIBLE);
				colorOptions.setVisibility(View.GONE);
				colorScroll.setVisibility(View.GONE);

				mainMenu.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}


	/**
	 * Sets the tool name that DrawView matches in onTouch and the fill style the preview draws
	 * with; each drawing move copies lineStyle into fillStyle again.
	 */
	public void selectArrow(View v) {

		currentTool = "arrow";
		fillStyle = Paint.Style.FILL_AND_STROKE;
	}

	public void selectCircle(View v) {

		currentTool = "circle";
		fillStyle = Paint.Style.STROKE;
	}

	public void selectRectangle(View v) {
		currentTool = "rectangle";
		fillStyle = Paint.Style.STROKE;
	}
}
