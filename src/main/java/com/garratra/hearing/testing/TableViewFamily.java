/*
 * Draws a frequency-by-level grid for two channels in the same way as TableView, but with its own
 * static margins and cell sizes, which only TableViewFamily instances share. Its default level
 * labels also include rows from -5dB to 10dB, giving 21 rows against 8 columns. Points are added
 * per channel with addPoint and a current marker is placed with setDynaPosition; both appear on
 * the next onDraw. onSizeChanged sets the cell sizes and buffer, and onDraw paints into that
 * buffer before drawing it onto the view.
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

public class TableViewFamily extends View {

	/**
	 * Grid lines stop this many pixels short of the grid edge at each end.
	 */
	private static final int gridInset = 20;

	/**
	 * Each constructor resets these statics from cavans_padding, so they are the same for every
	 * instance; 35 applies only before the first construction.
	 */
	public static int marginLeft = 35;
	private static int marginRight = 35;
	public static int marginTop = 35;
	private static int marginBottom = 35;

	/**
	 * Lists of {column, row} index pairs, one per channel, ordered by PointComparator after every
	 * addPoint.
	 */
	private Vector<Integer[]> leftPoints = new Vector<Integer[]>();
	private Vector<Integer[]> rightPoints = new Vector<Integer[]>();//Coordinates of the point
	
	private boolean drawFixLine; 
	/**
	 * A value of -1 in either coordinate hides the current marker.
	 */
	private int dynaY = -1;
	private int dynaX = -1;
	private boolean leftChannel = true;
	
	private PointComparator pointComparator = new PointComparator();

	/**
	 * Static, so one instance's size change resizes every TableViewFamily grid.
	 */
	public static float cellWidth;
	public static float cellHeight;
	private Bitmap bufferBitmap;
	private Canvas bufferCanvas;
	private int viewHeight; // View height

	public int rowCount;//Rows
	public int colCount;//Columns

	/**
	 * Label lists whose sizes become colCount and rowCount; the first entry of each is not drawn.
	 */
	private Vector<String> frequencies = new Vector<String>();
	private Vector<String> levels = new Vector<String>();

	/**
	 * Only 0 means left; the chosen channel drives addPoint, clearPoints and onDraw.
	 */
	public void setChannel(int channelType) {
		leftChannel = (channelType == 0);
	}
	
	/**
	 * The argument picks the list directly, regardless of the current channel.
	 */
	public int pointCount(int type) {
		return (type == 0) ? leftPoints.size() : rightPoints.size();
	}

	/**
	 * Replacing the point in an existing column keeps one point per column: (2, 4) followed by (2,
	 * 9) leaves only (2, 9), then the list is re-sorted.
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
	 * Only the current channel's points are cleared.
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

	public TableViewFamily(Context context) {
		this(context, null, 0);
	}

	public TableViewFamily(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TableViewFamily(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		marginLeft = (int) getResources().getDimension(R.dimen.cavans_padding);
		marginRight = marginLeft;
		marginTop = marginLeft;
		marginBottom = marginLeft;
		// Index 0 of TableViewGrid gives frequency labels and index 1 level labels, both
		// comma-separated.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TableViewGrid);
		String frequencyCell = a.getString(0);
		String levelCell = a.getString(1);
		a.recycle();

		// Values of one character or fewer, or a missing value, use the defaults instead;
		// "0,500,1k" would give three columns.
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

		// With the defaults this is 21 rows by 8 columns, counting the unlabelled first entries.
		rowCount = levels.size();
		colCount = frequencies.size();

		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void setDynaPosition(int x, int y) {
		// The first argument becomes the marker row and the second the marker column.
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
		// Made from the buffer, so it reflects the last completed onDraw.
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
			// Until onSizeChanged sets the static cellWidth, the available width is kept.
			if (cellWidth > 0) {
				// The AT_MOST width becomes exactly the column area, colCount × cellWidth, with no
				// margins added and no comparison with the available width: 8 × 126.25 gives 1010.
				widthSize = (int) (colCount * cellWidth);
			}
			break;
		default:
			break;
		}
		switch (heightMode) {
		case MeasureSpec.AT_MOST:
			// When the grid at the current cell height overflows, 100 pixels are removed and
			// cellHeight is recomputed with integer division: 1200 available over 21 rows gives
			// 1100 / 21 = 52.
			if((int) (rowCount * cellHeight)>heightSize){
				heightSize -= 100;
				cellHeight = heightSize / rowCount;
			}
			break;
		default:
			break;
		}

		setMeasuredDimension(widthSize, heightSize);

		// The first buffer takes the measured size; onSizeChanged replaces it once the final size
		// is known.
		if (bufferBitmap == null) {
			bufferBitmap = Bitmap.createBitmap(widthSize, heightSize, Bitmap.Config.ARGB_4444);
			bufferCanvas = new Canvas(bufferBitmap);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewHeight = h;
		// Columns share the width left after both margins: (1080 − 70) / 8 = 126.25.
		cellWidth = ((float) (w - marginLeft - marginRight) / (colCount * 1.0f));
		// With more rows than columns, as in the 21-row default, rows come from the height: (1600
		// − 70) / 21 ≈ 72.86; otherwise cells are square.
		if (rowCount > colCount) {
			cellHeight = ((float) (h - marginTop - marginBottom) / (rowCount * 1.0f));
		} else {
			cellHeight = cellWidth;
		}
		// Each size change starts a new, empty buffer of the new size.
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
		// Only the cell area is filled white; the margins are left as they are.
		bufferCanvas.drawRect(marginLeft, marginTop, marginLeft + (cellWidth * colCount), marginTop
				+ (cellHeight * rowCount), fillPaint);

		/** draw all blank line. **/
		Paint linePaint = new Paint();
		linePaint.setColor(Color.BLACK);
		linePaint.setStrokeWidth(2);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(1);

		// Only inner lines are drawn, each shortened by gridInset, so there is no frame around the
		// grid.
		for (int i = 0; i < rowCount - 1; i++) {
			bufferCanvas.drawLine(marginLeft + gridInset, marginTop + ((i + 1) * cellHeight), marginLeft
					+ (colCount * cellWidth) - gridInset, marginTop + ((i + 1) * cellHeight), linePaint);
		}

		for (int j = 0; j < colCount - 1; j++) {
			bufferCanvas.drawLine(marginLeft + ((j + 1) * cellWidth), marginTop + gridInset, marginLeft
					+ ((j + 1) * cellWidth), marginTop + (rowCount * cellHeight) - gridInset, linePaint);
		}

		// Above 50 rows or 30 columns only the lines are drawn.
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
			// Labels start at index 1, on interior line i: levels 15 pixels left of the grid,
			// frequencies on the fixed baseline y = 50.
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
			
			// Blue marks left-channel points and red right-channel points; the current marker is
			// green or black.
			Paint fixedCurrentPaint = leftChannel ? leftChannelRightPaint : rightChannelRightPaint;
			// The left channel shows the marker as an "x" with its baseline 10 pixels below the
			// intersection, the right as a radius-10 circle.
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
			// Fixed points use a size-60 "x" with a baseline offset of 15, or a radius-15 circle.
			for (Integer[] point : fixedPoints) {
				float fixedX = point[0] * cellWidth + marginLeft;
				float fixedY = point[1] * cellHeight + marginTop;
				if(leftChannel){
					bufferCanvas.drawText("x", fixedX, (fixedY + 15), fixedCurrentPaint);
				}else{
					bufferCanvas.drawCircle(fixedX, fixedY, 15, fixedCurrentPaint);
				}
			}

			// Lines link each point to the next in the sorted list order.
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
		
		// The buffer holds the whole frame and is drawn at the view's origin.
		canvas.drawBitmap(bufferBitmap, 0, 0, new Paint());
	}

}
