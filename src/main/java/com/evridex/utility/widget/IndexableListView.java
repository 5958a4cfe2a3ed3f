/*
 * Draws a letter index over the right edge of a list and turns touches on it into jumps.
 * setAdapter keeps the adapter's SectionIndexer, onSizeChanged places the bar, and draw paints the
 * bar and, during a touch, the large letter over the rows. A touch that starts on the bar is
 * intercepted from the rows; onTouchEvent then sets indexing on down, jumps to the section under
 * the finger on each move, and clears the state on up or cancel.
 */
package com.evridex.utility.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * ListView with a letter index along its right edge. The letters are the sections of the adapter
 * (which must implement SectionIndexer); touching or dragging over a letter jumps the list to the
 * first row of that section and shows the letter large in the middle of the list. The index is
 * shown once setFastScrollEnabled(true) is called, in place of the platform's fast scroller.
 */
public class IndexableListView extends ListView {

	private boolean indexEnabled = false;
	private boolean indexing = false;
	/**
	 * -1 means no section chosen; jumpTo sets a valid index only while a touch on the bar lasts.
	 */
	private int currentSection = -1;
	private SectionIndexer indexer = null;

	/**
	 * Set in onSizeChanged to a strip 20 dp wide, 5 dp in from the right, top and bottom edges.
	 */
	private final RectF indexBar = new RectF();
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint previewTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;

	public IndexableListView(Context context) {
		this(context, null);
	}

	public IndexableListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// All sizes are given in dp and multiplied by this, e.g. at density 2 the bar is 40 px
		// wide.
		density = context.getResources().getDisplayMetrics().density;
		barPaint.setColor(Color.BLACK);
		barPaint.setAlpha(64);
		letterPaint.setColor(Color.WHITE);
		letterPaint.setTextSize(12 * density);
		letterPaint.setTextAlign(Paint.Align.CENTER);
		previewPaint.setColor(Color.BLACK);
		previewPaint.setAlpha(96);
		previewTextPaint.setColor(Color.WHITE);
		previewTextPaint.setTextSize(50 * density);
		previewTextPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public boolean isFastScrollEnabled() {
		return indexEnabled;
	}

	@Override
	public void setFastScrollEnabled(boolean enabled) {
		// super is not called, so the platform fast scroller stays off; invalidate shows or hides
		// the bar on the next draw.
		indexEnabled = enabled;
		invalidate();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Without a SectionIndexer the indexer stays null, which hides the bar and lets every
		// touch reach the list.
		indexer = adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
	}

	private Object[] getSections() {
		return indexer == null ? null : indexer.getSections();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float margin = 5 * density;
		float width = 20 * density;
		indexBar.set(w - margin - width, margin, w - margin, h - margin);
	}

	@Override
	public void draw(Canvas canvas) {
		// Drawn after super.draw so the bar and the preview letter lie above the rows.
		super.draw(canvas);
		Object[] sections = getSections();
		if (!indexEnabled || sections == null || sections.length == 0) {
			return;
		}
		canvas.drawRoundRect(indexBar, 5 * density, 5 * density, barPaint);
		// The sections share the bar height evenly; textOffset puts each baseline so the letter is
		// centred in its slot, e.g. slot 20, ascent -11, descent 3 gives (20 - 14) / 2 + 11 = 14
		// below the slot top.
		float sectionHeight = indexBar.height() / sections.length;
		float textOffset = (sectionHeight - (letterPaint.descent() - letterPaint.ascent())) / 2 - letterPaint.ascent();
		for (int i = 0; i < sections.length; i++) {
			canvas.drawText(sections[i].toString(), indexBar.centerX(),
					indexBar.top + sectionHeight * i + textOffset, letterPaint);
		}
		if (indexing && currentSection >= 0 && currentSection < sections.length) {
			String letter = sections[currentSection].toString();
			float size = 80 * density;
			RectF preview = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2,
					(getWidth() + size) / 2, (getHeight() + size) / 2);
			canvas.drawRoundRect(preview, 5 * density, 5 * density, previewPaint);
			// Shifting the baseline by half of descent plus ascent centres the glyph box
			// vertically on the preview's centre.
			canvas.drawText(letter, preview.centerX(),
					preview.centerY() - (previewTextPaint.descent() + previewTextPaint.ascent()) / 2, previewTextPaint);
		}
	}

	private boolean inIndexBar(float x, float y) {
		return indexEnabled && getSections() != null && indexBar.contains(x, y);
	}

	/** Section under the given y inside the index bar, clamped to the first and last letter. */
	private int sectionAt(float y) {
		Object[] sections = getSections();
		// The cast truncates toward zero and the clamp keeps touches above or below the bar on the
		// first or last letter, e.g. bar top 5, height 490, 26 sections: slot about 18.85, y = 100
		// gives 95 / 18.85 = 5.04, section 5; y = 600 gives 31, clamped to 25.
		int section = (int) ((y - indexBar.top) / (indexBar.height() / sections.length));
		return Math.max(0, Math.min(sections.length - 1, section));
	}

	private void jumpTo(float y) {
		currentSection = sectionAt(y);
		// getPositionForSection gives the adapter position of the section's first row, and
		// setSelection scrolls the list there.
		setSelection(indexer.getPositionForSection(currentSection));
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting keeps the rows from receiving a touch that begins on the bar; the following
		// events go to onTouchEvent.
		if (inIndexBar(ev.getX(), ev.getY())) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (inIndexBar(ev.getX(), ev.getY())) {
					indexing = true;
					jumpTo(ev.getY());
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Only the down event checks the bar, so a drag that has started keeps jumping
				// even after the finger leaves the bar sideways.
				if (indexing) {
					jumpTo(ev.getY());
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Clearing both fields removes the preview letter on the next draw.
				if (indexing) {
					indexing = false;
					currentSection = -1;
					invalidate();
					return true;
				}
				break;
		}
		return super.onTouchEvent(ev);
	}
}
