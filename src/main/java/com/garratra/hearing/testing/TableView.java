/*
 * Draws a grid whose columns carry frequency labels and whose rows carry level labels, taken from
 * the TableViewGrid attributes or from built-in defaults, and marks cell-corner points on it for
 * one of two channels. Callers choose the channel with setChannel, add points with addPoint, and
 * may place a current marker with setDynaPosition; these appear on the next onDraw. onSizeChanged
 * derives cell sizes from the view size and margins, and onDraw renders everything into an
 * off-screen bitmap that it then draws onto the view's canvas. Margins and cell sizes are static,
 * so every TableView shares them.
 */
package com.garratra.hearing.testing;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.garratra.hearing.R;
import com.garratra.hearing.ui.view.testing.PointComparator;

import java.util.Collections;
import java.util.Vector;

public class TableView extends View {

	/**
	 * Pixels by which each grid line stops short of the grid's edge at both ends.
	 */
	private static final int gridInset = 20;

	/**
	 * Static and overwritten by each constructor from the cavans_padding dimension, so the last
	 * construction sets them for every instance; 35 holds only before that.
	 */
	public static int marginLeft = 35;
	private static int marginRight = 35;
	public static int marginTop = 35;
	private static int marginBottom = 35;

	/**
	 * Per-channel lists of {column, row} cell indexes, kept in PointComparator order by addPoint;
	 * the joining lines follow that order.
	 */
	private Vector<Integer[]> leftPoints = new Vector<Integer[]>();
	private Vector<Integer[]> rightPoints = new Vector<Integer[]>();//Coordinates of the point
	
	private boolean drawFixLine; 
	/**
	 * Row and column of the current marker; -1 in either one means no marker is drawn.
	 */
	private int dynaY = -1;
	private int dynaX = -1;
	private boolean leftChannel = true;
	
	private PointComparator pointComparator = new PointComparator();

	/**
	 * Static like the margins, so sizing one instance changes the grid of every other; onMeasure
	 * also reads and may change them.
	 */
	public static float cellWidth;
	public static float cellHeight;
	/**
	 * Off-screen target of onDraw, replaced at each size change.
	 */
	private Bitmap bufferBitmap;
	private Canvas bufferCanvas;
	private int viewHeight; // View height

	public int rowCount;//Rows
	public int colCount;//Columns

	/**
	 * Their sizes fix colCount and rowCount; index 0 of each is never drawn as a label.
	 */
	private Vector<String> frequencies = new Vector<String>();
	private Vector<String> levels = new Vector<String>();

	/**
	 * 0 selects the left channel and any other value the right; this decides which list addPoint,
	 * clearPoints and onDraw use.
	 */
	public void setChannel(int channelType) {
		leftChannel = (channelType == 0);
	}
	
	/**
	 * Here the channel comes from the argument, not from setChannel: 0 for left, anything else
	 * right.
	 */
	public int pointCount(int type) {
		return (type == 0) ? leftPoints.size() : rightPoints.size();
	}

	/**
	 * At most one point is kept per column: a point with the same x is removed before the new one
	 * is appended, so adding (3, 5) then (3, 8) leaves only (3, 8); the list is then re-sorted
	 * with PointComparator.
	 */
	public void addPoint(int x, int y) {
		if (leftChannel) {
			for (int i = 0; i < leftPoints.size(); i++) {
				if (x == leftPoints.get(i)[0]) {
					leftPoints.remove(i);
					break;
				}
			}
			leftPoints.add(new Integer[] { x, y });
			if (leftPoints.size() > 1) {
				Collections.sort(leftPoints, pointComparator);
			}
		}else{
			for (int i = 0; i < rightPoints.size(); i++) {
				if (x == rightPoints.get(i)[0]) {
					rightPoints.remove(i);
					break;
				}
			}
			rightPoints.add(new Integer[] { x, y });
			if (rightPoints.size() > 1) {
				Collections.sort(rightPoints, pointComparator);
			}
		}
	}
	
	/**
	 * Empties only the current channel's list; the other channel's points stay.
	 */
	public void clearPoints(){
		if (leftChannel) {
			if (leftPoints != null) {
				leftPoints.clear();
			}
		}else{
			if (rightPoints != null) {
				rightPoints.clear();
			}
		}
	}
	
	public void setDrawFixLine(boolean drawFixLine){
		this.drawFixLine = drawFixLine;
	}

	private final Paint fillPaint = new Paint();

	public TableView(Context context) {
		this(context, null, 0);
	}

	public TableView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// All four shared static margins get the same dimension value.
		marginLeft = (int) getResources().getDimension(R.dimen.cavans_padding);
		marginRight = marginLeft;
		marginTop = marginLeft;
		marginBottom = marginLeft;
		// Styleable index 0 holds comma-separated frequency labels and index 1 the level labels.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TableViewGrid);
		String frequencyCell = a.getString(0);
		String levelCell = a.getString(1);
		a.recycle();

		// A null or one-character attribute falls back to the defaults; otherwise the text is
		// split on commas, so "0,1k,2k" gives three columns.
		if (frequencyCell != null && frequencyCell.length() > 1) {
			Collections.addAll(frequencies, frequencyCell.split(","));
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
		if (levelCell != null && levelCell.length() > 1) {
			Collections.addAll(levels, levelCell.split(","));
		} else {
			levels.add("-0"); 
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

		// Counts include the index-0 entry, so the defaults give 17 rows by 8 columns.
		rowCount = levels.size();
		colCount = frequencies.size();

		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void setDynaPosition(int x, int y) {
		// The first argument is stored as the marker's row and the second as its column.
		dynaY = x;
		dynaX = y;
	}

	public int getRow() {
		return levels.size();
	}

	public int getCol() {
		return frequencies.size();
	}

	public int getCurrentDynaX() {
		return dynaX;
	}

	public int getCurrentDynaY() {
		return dynaY;
	}

	public Bitmap getBufferBitmap() {
		// Built from the buffer, so it holds whatever the last onDraw rendered.
		return Bitmap.createBitmap(bufferBitmap);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		switch (widthMode) {
		case MeasureSpec.AT_MOST:
			// cellWidth stays 0 until some instance's onSizeChanged runs, so an early AT_MOST pass
			// keeps the available width.
			if (cellWidth > 0) {
				// Shrinks to the grid plus margins when that is narrower: 8 columns of 126.25 with
				// margins of 35 give ceil(1010) + 70 = 1080.
				widthSize = Math.min(widthSize, (int) Math.ceil(colCount * cellWidth) + marginLeft + marginRight);
			}
			break;
		default:
			break;
		}
		switch (heightMode) {
		case MeasureSpec.AT_MOST:
			// If the grid would overflow the available height, 100 pixels are taken off and the
			// static cellHeight is recomputed with integer division: 1000 available over 17 rows
			// gives 900 / 17 = 52.
			if((int) (rowCount * cellHeight)>heightSize){
				heightSize -= 100;
				cellHeight = heightSize / rowCount;
			}
			break;
		default:
			break;
		}

		setMeasuredDimension(widthSize, heightSize);

		// The size check avoids asking for a zero-sized bitmap; onSizeChanged later replaces this
		// buffer with one of the final size.
		if (bufferBitmap == null && widthSize > 0 && heightSize > 0) {
			bufferBitmap = Bitmap.createBitmap(widthSize, heightSize, Bitmap.Config.ARGB_4444);
			bufferCanvas = new Canvas(bufferBitmap);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewHeight = h;
		// The width left after margins is split evenly across columns: 1080 wide with margins of
		// 35 over 8 columns gives 126.25.
		cellWidth = ((float) (w - marginLeft - marginRight) / (colCount * 1.0f));
		// Rows are sized from the height only when they outnumber columns, as with the defaults:
		// (1600 − 70) / 17 = 90; otherwise cells are square.
		if (rowCount > colCount) {
			cellHeight = ((float) (h - marginTop - marginBottom) / (rowCount * 1.0f));
		} else {
			cellHeight = cellWidth;
		}
		// The fresh buffer matches the new size and starts empty.
		bufferBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
		bufferCanvas = new Canvas(bufferBitmap);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(bufferCanvas);

		/** fill color to table **/
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(getResources().getColor(R.color.white));
		// The white fill covers only the cell area, not the margins.
		bufferCanvas.drawRect(marginLeft, marginTop, marginLeft + (cellWidth * colCount), marginTop
				+ (cellHeight * rowCount), fillPaint);

		/** draw all blank line. **/
		Paint linePaint = new Paint();
		linePaint.setColor(Color.BLACK);
		linePaint.setStrokeWidth(2);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(1);

		// Only interior lines are drawn, rowCount − 1 across and colCount − 1 down, each trimmed
		// by gridInset, so the grid has no outer border.
		for (int i = 0; i < rowCount - 1; i++) {
			bufferCanvas.drawLine(marginLeft + gridInset, marginTop + ((i + 1) * cellHeight), marginLeft
					+ (colCount * cellWidth) - gridInset, marginTop + ((i + 1) * cellHeight), linePaint);
		}

		for (int j = 0; j < colCount - 1; j++) {
			bufferCanvas.drawLine(marginLeft + ((j + 1) * cellWidth), marginTop + gridInset, marginLeft
					+ ((j + 1) * cellWidth), marginTop + (rowCount * cellHeight) - gridInset, linePaint);
		}

		// Grids over 50 rows or 30 columns get lines only, with no labels, marker or points.
		if (rowCount > 50 || colCount > 30) {
			/** do nothing... **/
		} else {
			/** draw level & frequency labels **/
			Paint text_paint = new Paint();
			text_paint.setColor(Color.BLACK);
			text_paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
			text_paint.setStyle(Paint.Style.FILL);
			text_paint.setTextAlign(Paint.Align.CENTER);
			text_paint.setTextSize(getResources().getDimension(R.dimen.paint_size));
			Paint.FontMetrics fontMetrics = text_paint.getFontMetrics();
			float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
			Log.d("View", "STARTX===" + marginLeft);
			// Label i sits on interior line i: levels are centred 15 pixels left of the grid,
			// frequencies on a fixed baseline at y = 50.
			for (int i = 1; i < levels.size(); i++) {
				bufferCanvas.drawText("" + levels.get(i), marginLeft - 15, (cellHeight * i) + marginTop
						 + 5, text_paint);
			}

			for (int i = 1; i < frequencies.size(); i++) {
				bufferCanvas.drawText("" + frequencies.get(i), marginLeft + (i * cellWidth), 50 , text_paint);
			}

			/** Coordinate point **/
			
			Paint leftChannelRightPaint = new Paint();
			leftChannelRightPaint.setColor(Color.BLUE);
			leftChannelRightPaint.setStyle(Paint.Style.FILL);
			leftChannelRightPaint.setTextAlign(Paint.Align.CENTER);
			leftChannelRightPaint.setTextSize(60f);
			leftChannelRightPaint.setStrokeWidth(3);
			
			Paint rightChannelRightPaint = new Paint();
			rightChannelRightPaint.setColor(Color.RED);
			rightChannelRightPaint.setStyle(Paint.Style.FILL);
			rightChannelRightPaint.setTextAlign(Paint.Align.CENTER);
			rightChannelRightPaint.setStrokeWidth(3);
			
			Paint leftChannelCurrentPaint = new Paint();
			leftChannelCurrentPaint.setColor(Color.GREEN);
			leftChannelCurrentPaint.setStyle(Paint.Style.FILL);
			leftChannelCurrentPaint.setTextAlign(Paint.Align.CENTER);
			leftChannelCurrentPaint.setTextSize(40f);
			leftChannelCurrentPaint.setStrokeWidth(3);
			
			Paint rightChannelCurrentPaint = new Paint();
			rightChannelCurrentPaint.setColor(Color.BLACK);
			rightChannelCurrentPaint.setStyle(Paint.Style.FILL);
			rightChannelCurrentPaint.setTextAlign(Paint.Align.CENTER);
			rightChannelCurrentPaint.setStrokeWidth(3);
			
			// Fixed points use blue for the left channel and red for the right; the current marker
			// uses green or black.
			Paint fixedCurrentPaint = leftChannel ? leftChannelRightPaint : rightChannelRightPaint;
			// The marker sits on the intersection at column dynaX and row dynaY, offset by the
			// margins; the left channel draws an "x" with its baseline 10 pixels below, the right
			// a circle of radius 10.
			if (dynaX != -1 && dynaY != -1) {
				Paint currentPaint = leftChannel ? leftChannelCurrentPaint : rightChannelCurrentPaint;
				float currentX = (dynaX * cellWidth) + marginLeft;
				float currentY = (dynaY * cellHeight) + marginTop;
				if(leftChannel){
					bufferCanvas.drawText("x", currentX, (currentY + 10), currentPaint);
				}else{
					bufferCanvas.drawCircle(currentX, currentY, 10, currentPaint);
				}
			}

			Vector<Integer[]> fixedPoints = leftChannel ? leftPoints : rightPoints;
			// Fixed points are drawn larger: an "x" at text size 60 with its baseline 15 pixels
			// below, or a circle of radius 15.
			for (Integer[] point : fixedPoints) {
				float fixedX = point[0] * cellWidth + marginLeft;
				float fixedY = point[1] * cellHeight + marginTop;
				if(leftChannel){
					bufferCanvas.drawText("x", fixedX, (fixedY + 15), fixedCurrentPaint);
				}else{
					bufferCanvas.drawCircle(fixedX, fixedY, 15, fixedCurrentPaint);
				}
			}

			// Consecutive points are joined in list order, which addPoint keeps in PointComparator
			// order.
			if(drawFixLine){
				/** Coordinate drawing line **/
				for(int i = 0; i < fixedPoints.size()-1; i++ ){
					float startX = marginLeft + fixedPoints.get(i)[0] * cellWidth, 
						  startY = marginTop + fixedPoints.get(i)[1] * cellHeight, 
						  endX = marginLeft + fixedPoints.get(i+1)[0] * cellWidth, 
						  endY = marginTop + fixedPoints.get(i+1)[1] * cellHeight;
					bufferCanvas.drawLine(startX, startY, endX, endY, fixedCurrentPaint);
				}
			}
		}
		
		// The finished buffer is drawn at the view's origin in one call.
		canvas.drawBitmap(bufferBitmap, 0, 0, new Paint());
	}

}
