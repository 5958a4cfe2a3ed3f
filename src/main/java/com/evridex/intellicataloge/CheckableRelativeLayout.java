/*
 * Makes a RelativeLayout act as one Checkable item by mirroring its checked state onto every
 * Checkable view inside it. The descendants are collected once, in onFinishInflate, so views added
 * afterwards are not updated.
 */
package com.evridex.intellicataloge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    private boolean checked;
    private List<Checkable> checkables;

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        this.checked = false;
        // Filled only by onFinishInflate; before inflation finishes, setChecked and toggle change
        // only the flag.
        this.checkables = new ArrayList<>(5);
    }

    // Recursively gathers every Checkable descendant so check state can be mirrored.
    private void collectCheckables(View v) {
        if (v instanceof Checkable) {
            this.checkables.add((Checkable) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int childlen = vg.getChildCount();
            for (int i = 0; i < childlen; i++) {
                collectCheckables(vg.getChildAt(i));
            }
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int cc = getChildCount();
        // Walks the children rather than this layout itself, so only descendants are registered.
        for (int i = 0; i < cc; i++) {
            collectCheckables(getChildAt(i));
        }
    }

    @Override
    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
        for (Checkable c : this.checkables) {
            c.setChecked(isChecked);
        }
    }

    @Override
    public void toggle() {
        this.checked = !this.checked;
        for (Checkable c : this.checkables) {
            c.toggle();
        }
    }
}
