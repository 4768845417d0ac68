package com.peltabex.netcare.thirdparty;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a card over around its vertical axis. Half way through, the face is hidden and the back
 * shown; reverse() swaps the two, to turn the card back to its face.
 */
public class FlipAnimation extends Animation {

    private Camera camera;
    private View fromView;
    private View toView;
    private float centerX;
    private float centerY;
    private boolean forward = true;

    public FlipAnimation(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
        setDuration(700);
        // The rotation is not kept after the end; only the visibility swap persists.
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Call before starting. It reverses the direction of rotation and swaps which view is hidden.
     */
    public void reverse() {
        forward = false;
        View switchView = toView;
        toView = fromView;
        fromView = switchView;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The size is known only here; the pivot is the view's centre.
        centerX = width / 2;
        centerY = height / 2;
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        double radians = Math.PI * interpolatedTime;
        // degrees equals 180 times interpolatedTime, e.g. 0.25 gives 45.
        float degrees = (float) (180.0 * radians / Math.PI);

        // Past half way the other side faces the viewer.
        if (interpolatedTime >= 0.5f) {
            // Forward, 0.25 shows -45, 0.5 shows 90 (edge on) and 1.0 shows 0, so the back ends
            // flat.
            degrees -= 180.f;
            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.VISIBLE);
        }
        if (forward) {
            degrees = -degrees;
        }

        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from adding to the previous one.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moves the pivot from the top-left corner to the centre.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
