package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * TextView whose first line is drawn with its tallest glyph at the top of the text area, without
 * the room the font keeps above it.
 */
public class TopAlignedTextView extends AppCompatTextView {

    private final Rect mTextBounds = new Rect();

    public TopAlignedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        CharSequence text = getText();
        if (layout == null || text.length() == 0) {
            super.onDraw(canvas);
            return;
        }
        // The glyphs of the first line rise mTextBounds.top above its baseline, so the gap between
        // the line's top and the glyphs' top is baseline + top. For example, a baseline at 40 px
        // and glyphs 30 px tall move the text up by 10 px.
        getPaint().getTextBounds(text.toString(), layout.getLineStart(0), layout.getLineEnd(0), mTextBounds);
        int gap = Math.max(0, layout.getLineBaseline(0) + mTextBounds.top);
        canvas.save();
        canvas.translate(0, -gap);
        super.onDraw(canvas);
        canvas.restore();
    }
}
