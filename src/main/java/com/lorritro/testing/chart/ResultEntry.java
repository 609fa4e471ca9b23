package com.lorritro.testing.chart;

/**
 * One chart point: x is the frequency in Hz, y the level in dB, data the value packed by
 * {@link ResultCalculator}.
 */
public class ResultEntry {
    private final float x;
    private final float y;
    private final long data;

    public ResultEntry(float x, float y, long data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public long getData() {
        return data;
    }
}
