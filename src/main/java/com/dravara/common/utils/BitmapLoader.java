/*
 * put derives a downsample factor and a radius from size, scales the source, copies its pixels
 * into an int array, blurs that array with repeated box passes and wraps the result in a new
 * bitmap on the view. The box filter keeps running sums and writes transposed, so one routine
 * handles rows and then columns.
 */
package com.dravara.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Blurs a bitmap into an ImageView: {@code BitmapLoader.with(context).size(300).put(bitmap, view)}.
 * The blur runs on the calling thread; it works on a downsampled copy, so it stays cheap.
 */
public class BitmapLoader {

    /** Largest radius applied to the pixels; a larger size downsamples first instead. */
    private static final int MAX_RADIUS = 25;
    /** Three box blurs in a row approximate a Gaussian blur. */
    private static final int PASSES = 3;

    private final Context context;
    /**
     * Defaults to MAX_RADIUS, which blurs at full radius without downsampling.
     */
    private float size = MAX_RADIUS;

    private BitmapLoader(Context context) {
        this.context = context;
    }

    public static BitmapLoader with(Context context) {
        return new BitmapLoader(context);
    }

    /**
     * Blur strength in pixels of the source. Up to {@value #MAX_RADIUS} it is the blur radius;
     * above, the bitmap is first scaled down by size / {@value #MAX_RADIUS} and blurred with
     * radius {@value #MAX_RADIUS}, so 300 scales down 12 times.
     */
    public BitmapLoader size(float size) {
        this.size = size;
        return this;
    }

    /** Sets a blurred copy of source on view; source is left unchanged. */
    public void put(Bitmap source, ImageView view) {
        // Example: size 300 gives sample 12 and radius 25, so a 1200 x 600 source is blurred at
        // 100 x 50; size 10 gives sample 1 and radius 10.
        float sample = Math.max(1f, size / MAX_RADIUS);
        // A size of 0 or below gives radius 0, and the image is only copied, not blurred.
        int radius = Math.max(0, Math.round(Math.min(size, MAX_RADIUS)));
        // At least 1 pixel each way, so a tiny source or a huge size never yields an empty bitmap.
        int width = Math.max(1, Math.round(source.getWidth() / sample));
        int height = Math.max(1, Math.round(source.getHeight() / sample));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        if (small.getConfig() != Bitmap.Config.ARGB_8888) {
            // Also covers HARDWARE bitmaps from Glide, whose pixels cannot be read.
            small = small.copy(Bitmap.Config.ARGB_8888, false);
        }
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            int[] temp = new int[pixels.length];
            // Each pass blurs horizontally into temp, then vertically back into pixels, so after
            // every pass the result is in pixels in its normal orientation.
            for (int i = 0; i < PASSES; i++) {
                blurRows(pixels, temp, width, height, radius);
                blurRows(temp, pixels, height, width, radius);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        view.setImageDrawable(new BitmapDrawable(context.getResources(), blurred));
    }

    /**
     * Box-blurs each row of src (w x h) and writes it transposed into dst (h x w), so two calls
     * blur both directions and restore the orientation. Edge pixels are repeated.
     */
    private static void blurRows(int[] src, int[] dst, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, red = 0, green = 0, blue = 0;
            // Fills the window for x = 0: indices -r..r, clamped to the first and last pixel of
            // the row.
            for (int i = -r; i <= r; i++) {
                int c = src[row + Math.min(Math.max(i, 0), w - 1)];
                a += c >>> 24;
                red += (c >> 16) & 0xFF;
                green += (c >> 8) & 0xFF;
                blue += c & 0xFF;
            }
            for (int x = 0; x < w; x++) {
                // Writes the averaged pixel at column y of row x of the transposed output; alpha
                // was summed with >>> so it stays unsigned.
                dst[x * h + y] = (a / div) << 24 | (red / div) << 16 | (green / div) << 8 | blue / div;
                // Slides the window one step: adds the pixel entering on the right and subtracts
                // the one leaving on the left, both clamped to the row.
                int in = src[row + Math.min(x + r + 1, w - 1)];
                int out = src[row + Math.max(x - r, 0)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                green += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                blue += (in & 0xFF) - (out & 0xFF);
            }
        }
    }
}
