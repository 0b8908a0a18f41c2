/*
 * Stand-in for TriangleLabelView (jp.shts.android.library), which no registry serves: a corner
 * label that fills the triangle over its top-left half in red and draws its text.
 */
package jp.shts.android.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Always red and top-left, ignoring any colour or corner attributes the library reads.
 */
public class TriangleLabelView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFD32F2F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
