/*
 * Draws the image cropped to a circle. The drawable is first rendered into an offscreen ARGB
 * bitmap the size of the view, through the image matrix, and that bitmap is used as a shader to
 * fill a circle centred in the view.
 */
package com.pridavio.drawingdub.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形头像
 */
public class XCRoundImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XCRoundImageView(Context context) {
        super(context);
    }

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Falls back to normal drawing when there is no image or the view has no size yet;
        // createBitmap rejects a zero width or height.
        if (drawable == null || width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        // A new bitmap and shader are built on every draw, so the circle always shows the current
        // drawable and matrix.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        // Applying the image matrix keeps the placement that the scale type computed, so the
        // circle shows the same crop a plain ImageView would.
        bitmapCanvas.concat(getImageMatrix());
        drawable.draw(bitmapCanvas);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is half the shorter side. For a 200x120 view, the circle has radius 60 and is
        // centred at (100, 60).
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
    }
}
