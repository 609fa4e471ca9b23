/*
 * Orders {x, y} pairs by x, then by y, both ascending; a null pair compares equal to anything.
 * AudiogramView uses it to keep each ear's points sorted by frequency index.
 */
package com.garratra.hearing.ui.view.testing;

import java.util.Comparator;

public class PointComparator implements Comparator<Integer[]> {
	@Override
	public int compare(Integer[] lhs, Integer[] rhs) {
		return comparePoints(lhs, rhs);
	}

	public int comparePoints(Integer[] p1, Integer[] p2) {
		if(p1 == null || p2 == null) return 0;
		int xVal1 = p1[0];
		int xVal2 = p2[0];

		if (xVal1 > xVal2) {
			return 1;
		} else if (xVal1 < xVal2) {
			return -1;
		} else {
			int yVal1 = p1[1];
			int yVal2 = p2[1];
			if (yVal1 > yVal2) {
				return 1;
			} else if (yVal1 < yVal2) {
				return -1;
			}
		}

		return 0;
	}

}
