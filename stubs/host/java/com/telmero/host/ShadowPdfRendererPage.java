// Host stand-in for PdfRenderer.Page (see ShadowPdfRenderer): the page's size, and rendering that draws the page's
// text plainly, black lines from its top-left, scaled to the bitmap. Registered for every run in robolectric.properties.
package com.telmero.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {
    private ShadowPdfRenderer.Page page;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
        page = ((ShadowPdfRenderer) Shadow.extract(renderer)).pages.get(index);
    }

    @Implementation
    protected int getWidth() {
        return page.width;
    }

    @Implementation
    protected int getHeight() {
        return page.height;
    }

    /**
     * Unlike Android, which rasterizes the page's graphics and rejects a non-ARGB bitmap or an
     * unknown mode, this stub draws only the extracted text lines and ignores mode.
     */
    @Implementation
    protected void render(Bitmap destination, Rect clip, Matrix transform, int mode) {
        Canvas canvas = new Canvas(destination);
        if (clip != null) {
            canvas.clipRect(clip);
        }
        if (transform != null) {
            canvas.concat(transform);
        } else {
            canvas.scale(destination.getWidth() / (float) page.width, destination.getHeight() / (float) page.height);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(14);
        float y = 24;
        for (String line : page.lines) {
            canvas.drawText(line, 24, y, paint);
            y += 20;
        }
    }

    @Implementation
    protected void close() {
    }
}
