/*
 * Clips its drawing to a rounded rectangle the size of the view, rebuilding the clip path on each
 * draw from the current width and height.
 */
package com.solsavio.gamesdk.defineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

import com.solsavio.gamesdk.utils.ImageUtils;

/**
 * 圆角图片：绘制前把画布裁成 10dp 圆角的矩形。
 */
public class RoundCornerImageView extends ImageView {

    private final float mRadius;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundCornerImageView(Context context) {
        super(context);
        // Converted to pixels once, at construction.
        mRadius = ImageUtils.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and rect are reused fields, so the path is reset to drop the previous frame's
        // shape, and onDraw allocates nothing.
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Clipping comes before super.onDraw so the image is drawn inside the rounded shape.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
