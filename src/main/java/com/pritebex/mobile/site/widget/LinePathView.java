/*
 * A drawing view that keeps finished strokes in an off-screen bitmap and the stroke in progress in
 * a Path. Touch down starts the path, each move extends it with a smoothed curve, and touch up
 * paints it into the bitmap and resets it. onDraw shows the bitmap with the live path on top. The
 * bitmap exists only after onSizeChanged, so save needs the view laid out. Before writing, save
 * can trim the bitmap by scanning for pixels that differ from the background colour.
 */
package com.pritebex.mobile.site.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名板：手指划过的路径画成黑线。getTouched 表示是否签过名，
 * save 把签名存成 PNG（应用外部存储的 img 目录下），clear 清空重签。
 */
public class LinePathView extends View {

    /**
     * 是否已经签名
     */
    private boolean isTouched = false;

    private Paint mGesturePaint = new Paint();
    private Path mPath = new Path();
    /**
     * Both are created in onSizeChanged and stay null until the view first gets a positive size.
     */
    private Canvas cacheCanvas;
    private Bitmap cacheBitmap;
    /**
     * The last touch point, which serves as the control point of the next curve segment.
     */
    private float mX;
    private float mY;

    private int mPaintWidth = 10;
    private int mPenColor = Color.BLACK;
    /**
     * clearBlank compares pixels against this value to find the blank margins.
     */
    private int mBackColor = Color.TRANSPARENT;

    public LinePathView(Context context) {
        super(context);
        init();
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mGesturePaint.setAntiAlias(true);
        mGesturePaint.setStyle(Paint.Style.STROKE);
        mGesturePaint.setStrokeWidth(mPaintWidth);
        mGesturePaint.setStrokeCap(Paint.Cap.ROUND);
        mGesturePaint.setStrokeJoin(Paint.Join.ROUND);
        mGesturePaint.setColor(mPenColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the old bitmap when a dimension is zero, since Bitmap.createBitmap rejects a zero
        // size.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = cacheBitmap;
        cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        cacheCanvas.drawColor(mBackColor);
        // Copies the previous drawing into the new bitmap at the origin, so a resize keeps the
        // signature. Parts beyond the new size are cut off.
        if (old != null) {
            cacheCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a move marks the pad as signed, so a tap alone (down then up) leaves
                // isTouched false.
                isTouched = true;
                touchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                if (cacheCanvas != null) {
                    // The finished stroke goes into the bitmap before the path is reset, so it
                    // stays visible afterwards. Before sizing there is no canvas and the stroke is
                    // dropped.
                    cacheCanvas.drawPath(mPath, mGesturePaint);
                }
                mPath.reset();
                break;
        }
        // Every event redraws. Returning true keeps this view receiving the rest of the gesture.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap != null) {
            // Draws the committed bitmap first, then the unfinished path on top of it.
            canvas.drawBitmap(cacheBitmap, 0, 0, mGesturePaint);
        }
        canvas.drawPath(mPath, mGesturePaint);
    }

    private void touchDown(MotionEvent event) {
        mPath.reset();
        mX = event.getX();
        mY = event.getY();
        mPath.moveTo(mX, mY);
    }

    private void touchMove(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        // 用二次贝塞尔曲线连起来，线条更平滑
        mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
        mX = x;
        mY = y;
    }

    /**
     * 清空签名
     */
    public void clear() {
        // Does nothing before the view has a size. Otherwise it resets the signed flag, the pen
        // colour, the pixels and the current path.
        if (cacheCanvas != null) {
            isTouched = false;
            mGesturePaint.setColor(mPenColor);
            cacheBitmap.eraseColor(mBackColor);
            cacheCanvas.drawColor(mBackColor);
            mPath.reset();
            invalidate();
        }
    }

    /**
     * 保存签名到应用外部存储 img 目录下的 name 文件（PNG）
     *
     * @param clearBlank 是否裁掉四周的空白
     * @param blank      裁剪时四周保留的边距（像素）
     */
    public void save(String name, boolean clearBlank, int blank) throws IOException {
        // Works on the live cache bitmap. Without clearBlank it is written exactly as drawn,
        // margins included.
        Bitmap bitmap = cacheBitmap;
        if (bitmap == null) {
            throw new IOException("签名板还没有大小");
        }
        if (clearBlank) {
            bitmap = clearBlank(bitmap, blank);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG keeps the transparent background, and the quality value 100 has no effect on PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] buffer = bos.toByteArray();
        // getExternalFilesDir returns null when shared storage is unavailable. An existing file
        // with the same name is overwritten.
        File dir = getContext().getExternalFilesDir("img");
        if (dir == null) {
            throw new IOException("没有可用的外部存储");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(buffer);
        } finally {
            // finally closes the stream even when the write throws, and the exception still
            // reaches the caller.
            out.close();
        }
    }

    /**
     * 删除文件（签名上传后删掉临时文件）
     */
    public void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            // A missing file is skipped, and the result of delete is not checked.
            file.delete();
        }
    }

    /**
     * 裁掉四周与背景色相同的部分，四周留 blank 像素
     */
    private Bitmap clearBlank(Bitmap bp, int blank) {
        int height = bp.getHeight();
        int width = bp.getWidth();
        int top = 0, left = 0, right = width - 1, bottom = height - 1;
        int[] pixs = new int[width];
        boolean isStop = false;
        // Scans whole rows from the top and stops at the first row holding any pixel unlike
        // mBackColor. The bottom scan mirrors it from the last row.
        for (int y = 0; y < height && !isStop; y++) {
            bp.getPixels(pixs, 0, width, 0, y, width, 1);
            for (int pix : pixs) {
                if (pix != mBackColor) {
                    top = y;
                    isStop = true;
                    break;
                }
            }
        }
        isStop = false;
        for (int y = height - 1; y >= 0 && !isStop; y--) {
            bp.getPixels(pixs, 0, width, 0, y, width, 1);
            for (int pix : pixs) {
                if (pix != mBackColor) {
                    bottom = y;
                    isStop = true;
                    break;
                }
            }
        }
        // Column scans need a buffer as tall as the bitmap. getPixels with stride 1 fills it with
        // one column.
        pixs = new int[height];
        isStop = false;
        for (int x = 0; x < width && !isStop; x++) {
            bp.getPixels(pixs, 0, 1, x, 0, 1, height);
            for (int pix : pixs) {
                if (pix != mBackColor) {
                    left = x;
                    isStop = true;
                    break;
                }
            }
        }
        isStop = false;
        for (int x = width - 1; x >= 0 && !isStop; x--) {
            bp.getPixels(pixs, 0, 1, x, 0, 1, height);
            for (int pix : pixs) {
                if (pix != mBackColor) {
                    right = x;
                    isStop = true;
                    break;
                }
            }
        }
        // If every pixel matches the background, the full-bitmap defaults remain and nothing is
        // cut. Otherwise the box is widened by blank and clamped to the bitmap. For example,
        // content in columns 40 to 200 of a 300-wide bitmap with blank 10 gives left 30 and right
        // 210.
        left = Math.max(left - blank, 0);
        top = Math.max(top - blank, 0);
        right = Math.min(right + blank, width - 1);
        bottom = Math.min(bottom + blank, height - 1);
        // Adds 1 because right and bottom are inclusive, so the example above is 181 pixels wide.
        return Bitmap.createBitmap(bp, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * 是否已经签名
     */
    public boolean getTouched() {
        // Set by the first ACTION_MOVE and reset only by clear.
        return isTouched;
    }
}
