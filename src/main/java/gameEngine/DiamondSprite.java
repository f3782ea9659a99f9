/*
 * Models one diamond-shaped cell of a staggered grid: updatePosition turns the column and row into
 * world pixel coordinates, and draw fills and outlines a 32-by-16 diamond at that spot, shifted by
 * the caller's view offset.
 */
package gameEngine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class DiamondSprite {
    short colorIndex = -1;
    boolean selected = false;
    boolean visible = false;
    int column = 0;
    int row = 0;
    int pixelX = 0;
    int pixelY = 0;
    private static final int TILE_WIDTH = 32;
    private static final int TILE_HALF = 16;

    /**
     * Leaves the pixel position at 0,0 until updatePosition is called.
     */
    public DiamondSprite() {
    }

    public DiamondSprite(int column, int row) {
        this.column = column;
        this.row = row;
        this.updatePosition();
    }

    public void updatePosition() {
        // Odd column indices are shifted by half a tile (staggered layout)
        this.pixelX = this.row * 32 + (this.column % 2 == 0?0:16);
        this.pixelY = this.column * 8;
    }

    public void draw(Canvas g, int offsetX, int offsetY) {
        // The offset is subtracted because pixelX and pixelY are world coordinates; px,py is the
        // diamond's top-left bounding corner on screen.
        int px = this.pixelX - offsetX;
        int py = this.pixelY - offsetY;
        Path path = new Path();
        path.moveTo((float)px, (float)(py + 8));                            // Start at left center
        path.lineTo((float)(px + 16), (float)py);                            // Top center
        path.lineTo((float)(px + 32), (float)(py + 8));                     // Right center
        path.lineTo((float)(px + 16), (float)(py + 16));                     // Bottom center
        path.close();  // Close the path (back to left center)

        Paint paint = new Paint();
        // The fill color depends only on whether colorIndex still holds its default of -1; the
        // same path is then stroked to give the outline.
        paint.setColor(this.colorIndex == -1?-16737793:-16724992);
        paint.setStyle(Paint.Style.FILL);
        g.drawPath(path, paint);
        paint.setColor(-16777216);
        paint.setStyle(Paint.Style.STROKE);
        g.drawPath(path, paint);
        paint.setTextSize((float)(16 / 2));
    }
}
