/*
 * Draws an audiogram grid with frequency labels across the top and level labels down the left, and
 * marks hearing-threshold points for one ear at a time. The frequency and level labels come from
 * two comma-separated styled attributes or from built-in defaults, and their counts set cols and
 * rows. onSizeChanged works out the cell sizes and allocates an off-screen bitmap. onDraw paints
 * the grid, labels, marks and an optional joining line into that bitmap, then copies it to the
 * view canvas. Callers choose the ear with setChannel before addPoint, clearPoints or drawing,
 * because all three act only on the selected channel's list.
 */
package com.garratra.hearing.ui.view.testing;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.garratra.hearing.R;

import java.util.Collections;
import java.util.Vector;

/**
 * 听力测试听力图控件
 */
public class AudiogramView extends View {
    public int rows;
    public int cols;
    /**
     * Static, so the cell size is shared by every AudiogramView instance and is overwritten by
     * whichever one was last measured or resized.
     */
    public static float columnWidth;
    public static float rowHeight;
    /**
     * Inset in pixels by which each grid line stops short of the grid's outer edges.
     */
    private static final int lineMargin = 20;// margin of divide line
    /**
     * The paddings are static and are reassigned from the cavans_padding dimension in each
     * constructor, so all instances use the same value.
     */
    public static int paddingLeft = 35;
    private static int paddingRight = 35;
    public static int paddingTop = 35;
    private static int paddingBottom = 35;

    /**
     * Off-screen target for all drawing in onDraw; onMeasure creates it only while it is still
     * null, and onSizeChanged always replaces it with one of the new size.
     */
    private Bitmap bufferBitmap;
    private Canvas bufferCanvas;

    private int viewHeight;
    /**
     * Each entry is {frequency index, level index}; the list is kept sorted by frequency then
     * level, with at most one entry per frequency index.
     */
    private Vector<Integer[]> leftPoints = new Vector<Integer[]>();
    private Vector<Integer[]> rightPoints = new Vector<Integer[]>();
    /**
     * Grid indices of the marker for the level currently being played; -1 in either field means no
     * marker is drawn.
     */
    private int currentDynaY = -1;
    private int currentDynaX = -1;
    private boolean drawFixLine;
    private boolean leftChannel = true;
    private PointComparator pointComparator = new PointComparator();

    private Vector<String> frequencies = new Vector<String>();
    private Vector<String> levels = new Vector<String>();
    private final Paint fillPaint = new Paint();


    public AudiogramView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paddingLeft = (int) getResources().getDimension(R.dimen.cavans_padding);
        paddingRight = paddingLeft;
        paddingTop = paddingLeft;
        paddingBottom = paddingLeft;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TableViewGrid);
        String frequenciesString = a.getString(0);
        String levelString = a.getString(1);
        a.recycle();
        // A string of one character or less falls back to the defaults; otherwise each
        // comma-separated piece becomes one label. onDraw never draws index 0, so the first piece
        // only fills the corner slot.
        if (frequenciesString != null && frequenciesString.length() > 1) {
            String[] arr = frequenciesString.split(",");
            Collections.addAll(frequencies, arr);
        } else {
            frequencies.add("0");
            frequencies.add("125hz");
            frequencies.add("250hz");
            frequencies.add("500hz");
            frequencies.add("1Khz");
            frequencies.add("2Khz");
            frequencies.add("4Khz");
            frequencies.add("8Khz");
        }

        if (levelString != null && levelString.length() > 1) {
            String[] arr = levelString.split(",");
            Collections.addAll(levels, arr);
        } else {
            levels.add("-0");
            levels.add("-5dB");
            levels.add("0dB");
            levels.add("5dB");
            levels.add("10dB");
            levels.add("15dB");
            levels.add("20dB");
            levels.add("25dB");
            levels.add("30dB");
            levels.add("35dB");
            levels.add("40dB");
            levels.add("45dB");
            levels.add("50dB");
            levels.add("55dB");
            levels.add("60dB");
            levels.add("65dB");
            levels.add("70dB");
            levels.add("75dB");
            levels.add("80dB");
            levels.add("85dB");
            levels.add("90dB");
        }
        // rows and cols include the index-0 slot, so the defaults give 21 rows and 8 columns.
        rows = levels.size();
        cols = frequencies.size();
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * 设置当前测试的通道
     */
    public void setChannel(int channel) {
        // Any channel other than 0 selects the right ear.
        this.leftChannel = channel == 0;
    }

    /**
     * 获取当前已经采集的点数量
     */
    public int getPointCount(int channel) {
        // Counts the requested channel, whichever channel setChannel selected.
        return channel == 0 ? leftPoints.size() : rightPoints.size();

    }

    /**
     * 添加点
     */
    public void addPoint(int freqIdx, int levelIdx) {
        // An existing point at the same frequency index is removed first, so re-testing a
        // frequency replaces its level, and sorting keeps the fix line running left to right; e.g.
        // (2,6),(4,5) plus addPoint(2,3) gives (2,3),(4,5). Nothing here triggers a redraw.
        if (leftChannel) {
            for (int i = 0; i < leftPoints.size(); i++) {
                if (freqIdx == leftPoints.get(i)[0]) {
                    leftPoints.remove(i);
                    break;
                }
            }
            leftPoints.add(new Integer[]{freqIdx, levelIdx});
            if (leftPoints.size() > 1) {
                Collections.sort(leftPoints, pointComparator);
            }
        } else {
            for (int i = 0; i < rightPoints.size(); i++) {
                if (freqIdx == rightPoints.get(i)[0]) {
                    rightPoints.remove(i);
                    break;
                }
            }
            rightPoints.add(new Integer[]{freqIdx, levelIdx});
            if (rightPoints.size() > 1) {
                Collections.sort(rightPoints, pointComparator);
            }
        }
    }

    /**
     * 清空点
     */
    public void clearPoints() {
        // Only the selected channel is cleared; the other ear's points stay.
        if (leftChannel) {
            if (leftPoints != null) {
                leftPoints.clear();
            }
        } else {
            if (rightPoints != null) {
                rightPoints.clear();
            }
        }
    }

    public void setDrawFixLine(boolean drawFixLine) {
        this.drawFixLine = drawFixLine;
    }


    public AudiogramView(Context context) {
        this(context, null);
    }

    public AudiogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * 设置当前标记点的位置
     *
     * @param row 耳阈值对应的级别索引值
     * @param col 耳阈值对应的频点索引值
     */
    public void setCurrentDyna(int row, int col) {
        // row indexes levels and col indexes frequencies, the reverse of addPoint's (freqIdx,
        // levelIdx) order.
        currentDynaY = row;
        currentDynaX = col;
    }

    /**
     * Same value as rows, read from the label list.
     */
    public int getRow() {
        return levels.size();
    }

    public int getCol() {
        return frequencies.size();
    }

    public int getCurrentDynaX() {
        return currentDynaX;
    }

    public int getCurrentDynaY() {
        return currentDynaY;
    }

    /**
     * Built from the off-screen buffer, which holds whatever the last onDraw painted; the buffer
     * exists only after measurement or a size change.
     */
    public Bitmap getBufferBitmap() {
        return Bitmap.createBitmap(bufferBitmap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSize;
        int height = heightSize;

        // With an AT_MOST width and a known columnWidth, the view asks for exactly cols cells,
        // without padding.
        if (widthMode == MeasureSpec.AT_MOST && columnWidth > 0) {
            width = (int) (cols * columnWidth);
        }

        // When all rows at the current rowHeight would not fit, the height shrinks to 100 px below
        // the limit and rowHeight is recomputed with integer division; e.g. heightSize 1000 and 21
        // rows give height 900 and rowHeight 42.
        if (heightMode == MeasureSpec.AT_MOST) {
            if ((int) (rows * rowHeight) > heightSize) {
                height = heightSize - 100;
                rowHeight = height / rows;

            }
        }
        setMeasuredDimension(width, height);
        if (bufferBitmap == null) {
            bufferBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(bufferBitmap);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewHeight = h;
        // With 35 px padding and the defaults, a width of 1080 gives columnWidth (1080-70)/8 =
        // 126.25. With a height of 1120 and 21 rows (more than the 8 columns), rowHeight = 1050/21
        // = 50.
        columnWidth = (w - paddingLeft - paddingRight) / (cols * 1.0f);

        if (rows > cols) {
            rowHeight = (h - paddingTop - paddingBottom) / (rows * 1.0f);
        } else {
            // With no more rows than columns the cells are square, taking the column width even if
            // the grid then runs past the view height.
            rowHeight = columnWidth;
        }
        // A new bitmap is needed because the old one has the previous dimensions; ARGB_4444 stores
        // each pixel in 16 bits.
        bufferBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        bufferCanvas = new Canvas(bufferBitmap);
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // All drawing goes to bufferCanvas and is copied to the real canvas at the end, so
        // getBufferBitmap hands out the same image.
        super.onDraw(bufferCanvas);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(R.color.white));
        // The white fill covers only the grid area, repainting it each frame so that marks from
        // earlier frames inside the grid disappear.
        bufferCanvas.drawRect(paddingLeft, paddingTop, paddingLeft + columnWidth * cols, paddingTop + rowHeight * rows, fillPaint);
        Paint paintTable = new Paint();
        paintTable.setColor(Color.BLACK);
        paintTable.setStrokeWidth(2);
        paintTable.setStyle(Style.STROKE);
        paintTable.setStrokeWidth(1);
        // Only inner lines are drawn: rows-1 horizontal and cols-1 vertical, each lineMargin short
        // of both ends, at y = paddingTop + k*rowHeight and x = paddingLeft + k*columnWidth.
        for (int i = 0; i < rows - 1; i++) {
            bufferCanvas.drawLine(paddingLeft + lineMargin, paddingTop + (i + 1) * rowHeight, paddingLeft + cols * columnWidth - lineMargin, paddingTop + (i + 1) * rowHeight, paintTable);
        }
        for (int i = 0; i < cols - 1; i++) {
            bufferCanvas.drawLine(paddingLeft + (i + 1) * columnWidth, paddingTop + lineMargin, paddingLeft + (i + 1) * columnWidth, paddingTop + rows * rowHeight - lineMargin, paintTable);
        }

        // Grids over 50 rows or 30 columns show only the blank grid, without labels or marks.
        if (rows > 50 || cols > 30) {
            canvas.drawBitmap(bufferBitmap, 0, 0, new Paint());
            return;
        }
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paint.setStyle(Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDimension(R.dimen.paint_size));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        Log.d("View", "STARTX===" + paddingLeft);
        // The loops start at 1, so label i sits on grid line i, the same coordinate a point index
        // i uses; level 4 ("10dB" by default) lines up with y = paddingTop + 4*rowHeight.
        for (int i = 1; i < levels.size(); i++) {
            bufferCanvas.drawText("" + levels.get(i), paddingLeft - 15, paddingTop + rowHeight * i + 5, paint);
        }
        for (int i = 1; i < frequencies.size(); i++) {
            // Frequency labels use a fixed baseline of 50 px rather than paddingTop.
            bufferCanvas.drawText(frequencies.get(i) + "", paddingLeft + i * columnWidth, 50, paint);
        }

        Paint markPaintRight = new Paint();
        markPaintRight.setColor(Color.BLUE);
        markPaintRight.setStyle(Style.FILL);
        markPaintRight.setTextAlign(Paint.Align.CENTER);
        markPaintRight.setTextSize(60);
        markPaintRight.setStrokeWidth(3);

        // 用于标识本次测试的点的画笔右耳为红色的O
        Paint markPaintLeft = new Paint();
        markPaintLeft.setColor(Color.RED);
        markPaintLeft.setStyle(Style.FILL);
        markPaintLeft.setTextAlign(Paint.Align.CENTER);
        markPaintLeft.setStrokeWidth(3);

        // 用于标识已经测试过的点的画笔左耳为绿色的X
        Paint testedPaintLeft = new Paint();
        testedPaintLeft.setColor(Color.GREEN);
        testedPaintLeft.setStyle(Style.FILL);
        testedPaintLeft.setTextAlign(Paint.Align.CENTER);
        testedPaintLeft.setTextSize(40);
        testedPaintLeft.setStrokeWidth(3);

        // 用于标识已经测试过的点的画笔右耳为黑色的O
        Paint testedPaintRight = new Paint();
        testedPaintRight.setColor(Color.BLACK);
        testedPaintRight.setStyle(Style.FILL);
        testedPaintRight.setTextAlign(Paint.Align.CENTER);
        testedPaintRight.setStrokeWidth(3);

        // Left-ear points are drawn as blue "x" text of size 60 and right-ear points as red
        // circles of radius 15.
        Paint currentPaint = leftChannel ? markPaintRight : markPaintLeft;
        if (currentDynaX != -1 && currentDynaY != -1) {
            // The current marker is smaller than the collected points: a green "x" of size 40 for
            // the left ear, a black circle of radius 10 for the right.
            Paint lastTestPaint = leftChannel ? testedPaintLeft : testedPaintRight;
            float x = currentDynaX * columnWidth + paddingLeft;
            float y = currentDynaY * rowHeight + paddingTop;
            if (leftChannel) {
                // The offset moves the text baseline below the point so the letter sits over it
                // rather than above it.
                bufferCanvas.drawText("x", x, y + 10, lastTestPaint);
            } else {
                bufferCanvas.drawCircle(x, y, 10, lastTestPaint);
            }
        }

        Vector<Integer[]> points;
        if (leftChannel) {
            points = leftPoints;
        } else {
            points = rightPoints;
        }

        for (Integer[] pointArr : points) {
            // With the sizes from the onSizeChanged example, point (3,4) maps to x = 3*126.25+35 =
            // 413.75 and y = 4*50+35 = 235.
            float x = pointArr[0] * columnWidth + paddingLeft;
            float y = pointArr[1] * rowHeight + paddingTop;
            if (leftChannel) {
                bufferCanvas.drawText("x", x, y + 15, currentPaint);
            } else {
                bufferCanvas.drawCircle(x, y, 15, currentPaint);
            }
        }

        // The points are already sorted by frequency index, so the segments form one left-to-right
        // polyline; with fewer than two points nothing is drawn.
        if (drawFixLine) {
            for (int i = 0; i < points.size() - 1; i++) {
                float fromX = points.get(i)[0] * columnWidth;
                fromX = fromX + paddingLeft;
                float fromY = points.get(i)[1] * rowHeight;
                fromY = fromY + paddingTop;
                float toX = points.get(i + 1)[0] * columnWidth;
                toX = toX + paddingLeft;
                float toY = points.get(i + 1)[1] * rowHeight;
                toY = toY + paddingTop;
                bufferCanvas.drawLine(fromX, fromY, toX, toY, currentPaint);
            }
        }
        // Copying the finished buffer in one call shows the whole frame on the view.
        canvas.drawBitmap(bufferBitmap, 0, 0, new Paint());
    }


}
