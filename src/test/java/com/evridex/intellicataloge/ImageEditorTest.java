/*
 * Tests the image editor reached from FeedBackActivity, plus the capture screen and three custom
 * widgets, under Robolectric. openEditorFromFeedback plays the camera round trip by hand and
 * builds the editor from the intent feedback then starts. Shapes are drawn with drag, which sends
 * a down event, two moves and an up, and then idles the main looper so posted work is done before
 * editor.items is checked. The nested Gallery provider answers MediaStore inserts and queries by
 * giving each new picture a numbered file under DCIM in external storage.
 */
package com.evridex.intellicataloge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import catalogserver.CatalogServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import unnamed.ImageCropActivity;
import unnamed.MenuNavigationListener;

/** The image editor opened from feedback, and the capture screen and layout widgets (jobs 41 and 42). */
@RunWith(RobolectricTestRunner.class)
public class ImageEditorTest {
    private CatalogServer server;
    /**
     * feedback and editorIntent are kept so a test can hand the editor's result back to the
     * feedback screen with the intent that started it.
     */
    private FeedBackActivity feedback;
    private Intent editorIntent;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.finish(server);
    }

    /** Feedback takes a camera picture (300 x 400) and opens the editor on it, as the user does. */
    private ImageEditingActivity openEditorFromFeedback() throws Exception {
        feedback = Robolectric.buildActivity(FeedBackActivity.class, AppTestSupport.signIn(server, "alice")).setup().get();
        // Opens the attachment choice; item 0 of its dialog is the camera.
        feedback.perfromAttechment(null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // No camera runs, so the test writes a 300 x 400 JPEG to the path feedback chose before
        // reporting RESULT_OK.
        Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90,
                new FileOutputStream(feedback.imagePath));
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
        // Feedback answers the camera result by starting the editor for a result.
        editorIntent = shadowOf(feedback).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ImageEditingActivity.class, editorIntent).setup().get();
    }

    @Test
    public void twoShapesInTwoColoursOneDeletedAreSavedAndShownOnTheFeedback() throws Exception {
        ImageEditingActivity editor = openEditorFromFeedback();
        editor.findViewById(R.id.editor_circle).performClick();
        // The first shape is drawn in the default colour, red.
        drag(editor.drawView, 20, 20, 90, 90);
        editor.findViewById(R.id.editor_color_tool).performClick();
        editor.findViewById(R.id.editor_color_blue).performClick();
        editor.findViewById(R.id.editor_rectangle).performClick();
        drag(editor.drawView, 100, 150, 200, 250);
        assertEquals(2, editor.items.size());
        assertEquals(Color.RED, editor.items.get(0).color);

        // A tap at (55, 25), inside the circle's box from (20, 20) to (90, 90), selects the circle
        // and shows the selection button, which deletes it.
        drag(editor.drawView, 55, 25, 55, 25);
        assertEquals(View.VISIBLE, editor.selectionButton.getVisibility());
        editor.selectionButton.performClick();
        assertEquals(1, editor.items.size());
        assertEquals("rectangle", editor.items.get(0).type);
        assertEquals(Color.parseColor("#1977FF"), editor.items.get(0).color);

        editor.findViewById(R.id.editor_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        File saved = new File(result.getStringExtra("picture_path"));
        assertTrue(saved.getName().matches("Image-\\d+\\.jpg") && saved.length() > 0);
        // Drawing the view onto a 320 x 400 canvas records its text; the first text drawn is the
        // user's name with the dealer code.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888));
        editor.drawView.draw(canvas);
        assertEquals("Alice Martin ( DLR1001 )", shadowOf(canvas).getDrawnTextEvent(0).text);

        // The editor's result is handed back to feedback, whose preview is then loaded from its
        // own imagePath.
        shadowOf(feedback).receiveResult(editorIntent, Activity.RESULT_OK, result);
        Bitmap shown = ((BitmapDrawable) feedback.imagePreview.getDrawable()).getBitmap();
        assertTrue(shadowOf(shown).getCreatedFromPath().equals(feedback.imagePath));
        assertTrue(feedback.imagePath.endsWith(".jpg") && new File(feedback.imagePath).length() > 0);
    }

    @Test
    public void shapesAreHitTestedCommittedPastFortyPixelsAndMovedOrResized() throws Exception {
        ImageEditingActivity editor = openEditorFromFeedback();
        editor.findViewById(R.id.editor_rectangle).performClick();
        // 30 x 30 and 40 x 40 drags leave no shape, while 100 x 10 is kept, so a shape is
        // committed only when its width or height exceeds 40 pixels.
        drag(editor.drawView, 100, 100, 130, 130);
        drag(editor.drawView, 100, 100, 140, 140);
        assertEquals(0, editor.items.size());
        drag(editor.drawView, 100, 100, 200, 110);
        drag(editor.drawView, 100, 150, 200, 250);
        assertEquals(2, editor.items.size());

        // A tap at (300, 20) misses both shapes and hides the selection button.
        drag(editor.drawView, 300, 20, 300, 20);
        assertEquals(View.GONE, editor.selectionButton.getVisibility());
        // (150, 200) lies inside the second rectangle, (100, 150) to (200, 250), so it selects
        // index 1.
        drag(editor.drawView, 150, 200, 150, 200);
        assertEquals(View.VISIBLE, editor.selectionButton.getVisibility());
        assertEquals(1, editor.selectedIndex);
        // Colour and size picked while a shape is selected apply to that shape; extra large gives
        // a 30-pixel stroke.
        editor.findViewById(R.id.editor_color_tool).performClick();
        editor.findViewById(R.id.editor_color_green).performClick();
        editor.findViewById(R.id.editor_color_tool).performClick();
        editor.findViewById(R.id.editor_size_xlarge).performClick();
        assertEquals(Color.parseColor("#00E800"), editor.items.get(1).color);
        assertEquals(30f, editor.items.get(1).strokeWidth, 0f);

        // Dragging from the end corner resizes: the start stays at (100, 150) and the end follows
        // the finger to (260, 300).
        drag(editor.drawView, 200, 250, 260, 300);
        assertEquals(new PointF(100, 150), editor.items.get(1).start);
        assertEquals(new PointF(260, 300), editor.items.get(1).end);
        drag(editor.drawView, 150, 200, 150, 200);
        // Dragging from inside moves both corners by the same (20, 30): (100, 150) becomes (120,
        // 180) and (260, 300) becomes (280, 330).
        drag(editor.drawView, 150, 200, 170, 230);
        assertEquals(new PointF(120, 180), editor.items.get(1).start);
        assertEquals(new PointF(280, 330), editor.items.get(1).end);

        // Returning from the gallery stacks two drawing layers; deleting a shape resets them to one.
        editor.findViewById(R.id.editor_pick_picture).performClick();
        // Item 1 is the gallery, and the pick is then cancelled.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        drag(editor.drawView, 150, 200, 150, 200);
        editor.selectionButton.performClick();
        assertEquals(1, editor.items.size());
        int layers = 0;
        // Counts only the DrawView layers among canvasLayout's children.
        for (int i = 0; i < editor.canvasLayout.getChildCount(); i++) {
            if (editor.canvasLayout.getChildAt(i) instanceof DrawView) layers++;
        }
        assertEquals(1, layers);
    }

    @Test
    public void textFreehandUndoRotateCropShareAndClear() throws Exception {
        // Registers Gallery under the MediaStore authority so the editor's inserts and queries
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ImageEditingActivity editor = openEditorFromFeedback();
        // Turning the device keeps the picture as it is, with no new copy.
        ActivityController<ImageEditingActivity> turned = Robolectric.buildActivity(ImageEditingActivity.class, editorIntent).setup();
        String picture = turned.get().imagePath;
        turned.recreate();
        assertEquals(picture, turned.get().imagePath);
        // The camera gets a content address to write to, as Android 7 and later require.
        StrictMode.enableDeathOnFileUriExposure();
        editor.findViewById(R.id.editor_pick_picture).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        StrictMode.disableDeathOnFileUriExposure();
        // The camera's output address must resolve to the editor's imagePath.
        Uri output = shadowOf(editor).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(editor.imagePath, output.getPath());
        editor.findViewById(R.id.editor_text).performClick();
        // The text tool's drag adds an EditText as the last child of canvasLayout.
        drag(editor.drawView, 30, 30, 150, 90);
        EditText typing = (EditText) editor.canvasLayout.getChildAt(editor.canvasLayout.getChildCount() - 1);
        typing.setText("Leak here");
        // Tapping elsewhere turns the typed text into an item and removes the EditText.
        drag(editor.drawView, 250, 300, 250, 300);
        assertEquals("Leak here", editor.items.get(0).text);
        assertFalse(editor.canvasLayout.getChildAt(editor.canvasLayout.getChildCount() - 1) instanceof EditText);

        editor.findViewById(R.id.editor_freehand).performClick();
        // Freehand strokes go to the topmost child of canvasLayout rather than to drawView.
        drag(editor.canvasLayout.getChildAt(editor.canvasLayout.getChildCount() - 1), 200, 300, 260, 340);
        assertEquals("freehand_draw", editor.items.get(1).type);
        editor.findViewById(R.id.editor_undo_last).performClick();
        assertEquals(1, editor.items.size());

        // Rotating clears the shapes and turns the 300 x 400 portrait picture into a landscape
        // one.
        editor.findViewById(R.id.editor_rotate).performClick();
        assertEquals(0, editor.items.size());
        assertTrue(ImageEditingActivity.scaledImage.getWidth() > ImageEditingActivity.scaledImage.getHeight());

        editor.findViewById(R.id.editor_crop).performClick();
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The crop screen runs on the intent the editor started, and its result is fed back by
        // hand.
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
        ArrayList<View> buttons = new ArrayList<>();
        cropper.getWindow().getDecorView().findViewsWithText(buttons, "Crop", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        shadowOf(editor).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(ImageEditingActivity.scaledImage.getWidth(), ImageEditingActivity.scaledImage.getHeight());
        // The cropped picture is saved through Gallery, which names files by count, so this is the
        // second file it has handed out.
        assertTrue(editor.imagePath.endsWith("DCIM/2.jpg"));

        editor.findViewById(R.id.editor_share).performClick();
        // Sharing starts a chooser whose wrapped ACTION_SEND intent carries the editor's gallery
        // address as the stream.
        Intent share = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(editor.imageUri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(editor.imageUri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));

        editor.findViewById(R.id.editor_circle).performClick();
        drag(editor.drawView, 30, 30, 150, 150);
        assertEquals("circle", editor.items.get(0).type);
        editor.findViewById(R.id.editor_clear_all).performClick();
        assertEquals(0, editor.items.size());
    }

    @Test
    public void captureScreenOpensFromTheMenuAndTheLayoutWidgetsFollowTouches() throws Exception {
        Intent extras = AppTestSupport.signIn(server, "alice");
        SettingActivity from = Robolectric.buildActivity(SettingActivity.class, extras).setup().get();
        // Menu position 6 opens the capture screen, which must not finish as it opens.
        new MenuNavigationListener(from).onItemSelected(from.actionPopup, 0, 6);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(CaptureImageActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(CaptureImageActivity.class, open).setup().get().isFinishing());

        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalSeekBar seekBar = new VerticalSeekBar(context, Robolectric.buildAttributeSet().build());
        seekBar.layout(0, 0, 40, 400);
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 100, 0));
        // On the 40 x 400 bar, a touch at y = 100 gives 75, that is (400 - 100) / 400 of a range
        // of 100, so progress grows upward.
        assertEquals(75, seekBar.getProgress());
        CheckableRelativeLayout row = new CheckableRelativeLayout(context, Robolectric.buildAttributeSet().build());
        CheckBox box = new CheckBox(context);
        row.addView(box);
        // onFinishInflate is called by hand because the row is built in code; setChecked then
        // passes the state on to the CheckBox child.
        row.onFinishInflate();
        row.setChecked(true);
        assertTrue(box.isChecked());
        MyImageView picture = new MyImageView(context, Robolectric.buildAttributeSet().build());
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12, 34, 0));
        assertEquals("12.0, 34.0", picture.touchPoints.get(0).toString());
        // The picture is painted first and the touch dots over it.
        List<String> painted = new ArrayList<>();
        picture.setImageBitmap(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        picture.layout(0, 0, 50, 50);
        // This canvas records the order of the draw calls instead of painting.
        picture.onDraw(new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                painted.add("picture");
            }

            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                painted.add("dot");
            }
        });
        assertEquals(Arrays.asList("picture", "dot"), painted);
    }

    /** The device's picture gallery (MediaStore): each picture a file in external storage. */
    public static class Gallery extends ContentProvider {
        /**
         * The file at position i belongs to id i + 1.
         */
        final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Names come from the count, so the first insert gets DCIM/1.jpg.
            File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + (files.size() + 1) + ".jpg");
            file.getParentFile().mkdirs();
            files.add(file);
            Uri picture = ContentUris.withAppendedId(uri, files.size());
            // Registering stream suppliers makes openOutputStream and openInputStream on the
            // returned address reach the file.
            ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
            resolver.registerOutputStreamSupplier(picture, () -> open(() -> new FileOutputStream(file)));
            resolver.registerInputStreamSupplier(picture, () -> open(() -> new FileInputStream(file)));
            return picture;
        }

        interface Opener<T> {
            T open() throws IOException;
        }

        /**
         * Wraps an IOException as an UncheckedIOException, because the supplier lambdas cannot
         * throw checked exceptions.
         */
        static <T> T open(Opener<T> opener) {
            try {
                return opener.open();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            // Returns one row with the file path in DATA; an id that was never inserted throws
            // IndexOutOfBoundsException.
            cursor.addRow(new Object[] {files.get((int) ContentUris.parseId(uri) - 1).getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one updated row without changing anything.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    /**
     * Sends a down event at the start point, moves to the midpoint and the end, and an up at the
     * end 30 ms in; equal points make a tap. Idling the main looper afterwards runs whatever the
     * view posted.
     */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x2, y2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
