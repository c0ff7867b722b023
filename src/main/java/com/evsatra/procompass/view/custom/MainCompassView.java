/*
 * Draws the dial from values the caller pushes in: the heading through setVal, the locked heading
 * with its on/off flag, and accelerometer values through setMetric. Every setter except
 * setLockedAzimuth redraws at once. All sizes derive from r, ninety percent of the smaller
 * half-side, so the dial scales with the view.
 */
package com.evsatra.procompass.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Compass dial turned against the azimuth so north stays north, with a marker for the locked
 * direction and a level bubble moved by the accelerometer.
 */
public class MainCompassView extends View {
    public float azimuth;
    public float lockedAzimuth;
    public boolean direction;
    /**
     * Kept by reference, not copied, so later writes to the caller's array show on the next draw;
     * it needs at least two entries.
     */
    public float[] metric = new float[3];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MainCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVal(float azimuth) {
        this.azimuth = azimuth;
        invalidate();
    }

    public void setMetric(float[] values) {
        metric = values;
        invalidate();
    }

    public void setLockedAzimuth(float azimuth) {
        // Does not invalidate, so the new mark appears only with the next redraw that another
        // setter triggers.
        lockedAzimuth = azimuth;
    }

    public boolean isDirection() {
        return direction;
    }

    public void setDirection(boolean direction) {
        this.direction = direction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        canvas.save();
        // Turning the canvas by minus the heading keeps the ring and the red north dot pointing
        // north as the device turns.
        canvas.rotate(-azimuth, cx, cy);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 30);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy - r * 0.8f, r / 10, paint);
        if (direction) {
            // Added on top of the dial's rotation, so the yellow bar sits at the locked heading
            // measured from north.
            canvas.rotate(lockedAzimuth, cx, cy);
            paint.setColor(Color.YELLOW);
            canvas.drawRect(cx - r / 40, cy - r, cx + r / 40, cy - r * 0.6f, paint);
        }
        // Restored before the bubble is drawn, so the bubble follows the device axes and not the
        // dial.
        canvas.restore();
        paint.setColor(Color.GREEN);
        // One g of tilt moves the bubble r/3 from the centre; for example metric[0] = 9.81 with
        // metric[1] = 0 puts it at cx - r/3, cy.
        canvas.drawCircle(cx - metric[0] / 9.81f * r / 3, cy + metric[1] / 9.81f * r / 3, r / 15, paint);
    }
}
