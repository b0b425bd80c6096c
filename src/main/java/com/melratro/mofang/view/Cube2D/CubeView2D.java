/*
 * Draws an AbsCubeModel2D as a flat cross-shaped net in an Android View: up sits above front,
 * left, front, right and back run in one row, and down sits below front. onMeasure derives a
 * square cell size from the available space, then onDraw copies the model's order into cubeOrder
 * before drawCube places the six plates and drawPlate paints their stickers.
 */
package com.melratro.mofang.view.Cube2D;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CubeView2D extends View
{
    private AbsCubeModel2D cubeModel = null;
    private int backgroundColor = Color.WHITE;

    private int cubeOrder = 0;
    private float cellSize = 50;


    public CubeView2D(Context context)
    {
        super(context);
    }

    public CubeView2D(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Replacing the model requests a redraw; with null, onDraw draws nothing.
     */
    public void setCubeModel2D(AbsCubeModel2D model2D)
    {
        cubeModel = model2D;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int c)
    {
        backgroundColor = c;
        super.setBackgroundColor(c);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int targetWidth = getMeasuredWidth();
        int targetHeight = getMeasuredHeight();

        // Integer division: a 1300 x 800 measure gives min(100, 80) = 80 px cells and a width of
        // 1120, while the height stays as measured.
        float cw = Math.min(targetWidth / 13, targetHeight / 10);

        cellSize = cw;
        setMeasuredDimension((int) (cellSize * 14), targetHeight);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (cubeModel != null)
        {
            // drawCube and drawPlate size their loops and offsets from this field, not from the
            // model passed in, so it is set before drawing.
            cubeOrder = cubeModel.getOrder();
            drawCube(canvas, cubeModel, cellSize);
        }
    }

    public void drawCube(Canvas canvas, AbsCubeModel2D model, float cellSize)
    {
        // The gap between plates is a quarter cell taken from the field; net column k starts at
        // epx + k * (plate width + gap).
        float epx = this.cellSize / 4;
        float epy = this.cellSize / 4;
        float offestX = this.cellSize / 4;
        float offsetY = this.cellSize / 4;

        drawPlate(canvas, epx + cubeOrder*cellSize + offestX, epy, cellSize, model.up);
        drawPlate(canvas, epx, epy + cubeOrder*cellSize + offsetY, cellSize, model.left);
        drawPlate(canvas, epx + cubeOrder*cellSize + offestX, epy + cubeOrder *cellSize + offsetY, cellSize, model.front);
        drawPlate(canvas, epx + (cubeOrder*cellSize + offestX)*2, epy + cubeOrder*cellSize + offsetY, cellSize, model.right);
        drawPlate(canvas, epx + (cubeOrder*cellSize + offestX)*3, epy + cubeOrder*cellSize + offsetY, cellSize, model.back);
        drawPlate(canvas, epx + cubeOrder*cellSize + offestX, epy + (cubeOrder*cellSize + offsetY)*2, cellSize, model.down);

    }

    public void drawPlate(Canvas cv, float missPointX, float missPointY, float cellSize, AbsCubeModel2D.PlateModel plate)
    {

        // Moves the anchor from the plate's top edge to its bottom edge, because rows are drawn
        // upward and row 0 is the bottom row on screen.
        missPointY += cellSize * cubeOrder;
        Paint pen = new Paint();
        pen.setAntiAlias(true);
        pen.setStrokeWidth(2);

        for (int r = 0; r < cubeOrder; r++)
        {
            for (int c = 0; c < cubeOrder; c++)
            {
                // 绘制小方块
                pen.setColor(plate.stickers[r][c].toArgb());
                pen.setStyle(Paint.Style.FILL);
                // Cell (r, c) spans c to c + 1 cells right of the anchor and r to r + 1 cells
                // above the bottom edge; the shared Paint has its colour and style reset before
                // the fill and again before the outline.
                cv.drawRect(missPointX + c * cellSize, missPointY - (r + 1) * cellSize, missPointX + (c + 1) * cellSize, missPointY - r * cellSize, pen);
                // 小方块黑框
                pen.setColor(Color.BLACK);
                pen.setStyle(Paint.Style.STROKE);
                cv.drawRect(missPointX + c * cellSize, missPointY - (r + 1) * cellSize, missPointX + (c + 1) * cellSize, missPointY - r * cellSize, pen);
            }
        }
    }

}
