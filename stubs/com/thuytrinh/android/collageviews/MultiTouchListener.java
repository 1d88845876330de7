package com.thuytrinh.android.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Replacement for the collage-views touch listener, which no registry serves. One finger drags
 * the view; two fingers scale and rotate it about its centre and drag it by their midpoint.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * Fingers down when the gesture was last anchored; 0 anchors it again on the next event.
     */
    private int anchorPointers;
    private float anchorX, anchorY, anchorSpacing, anchorAngle;
    private float startX, startY, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_UP) {
            anchorPointers = 0;
            return true;
        }

        // The view's own matrix maps the fingers back to the parent, where they do not move with
        // the view.
        int pointers = Math.min(event.getPointerCount(), 2);
        float[] points = new float[pointers * 2];
        for (int i = 0; i < pointers; i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(points);
        float x = (points[0] + points[points.length - 2]) / 2;
        float y = (points[1] + points[points.length - 1]) / 2;
        float spacing = pointers == 2 ? (float) Math.hypot(points[2] - points[0], points[3] - points[1]) : 0;
        float angle = pointers == 2 ? (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0])) : 0;

        if (pointers != anchorPointers) {
            anchorPointers = pointers;
            anchorX = x;
            anchorY = y;
            anchorSpacing = spacing;
            anchorAngle = angle;
            startX = view.getTranslationX();
            startY = view.getTranslationY();
            startScale = view.getScaleX();
            startRotation = view.getRotation();
            return true;
        }

        view.setTranslationX(startX + x - anchorX);
        view.setTranslationY(startY + y - anchorY);
        if (pointers == 2 && anchorSpacing > 0) {
            // Scale is applied at any ratio, unlike the library's listener, which clamps it
            // between minimumScale and maximumScale.
            view.setScaleX(startScale * spacing / anchorSpacing);
            view.setScaleY(startScale * spacing / anchorSpacing);
            view.setRotation(startRotation + angle - anchorAngle);
        }
        return true;
    }
}
