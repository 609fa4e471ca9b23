package com.lorritro.testing.chart;

/**
 * Packs a recorded point into a long: bits 0-15 the value (signed dB), bit 16 touched, bit 17
 * started, bits 18-25 the type.
 */
public final class ResultCalculator {
    private ResultCalculator() {
    }

    public static long withValue(long data, int value) {
        return (data & ~0xFFFFL) | (value & 0xFFFFL);
    }

    public static long withTouched(long data, boolean touched) {
        return touched ? data | (1L << 16) : data & ~(1L << 16);
    }

    public static long withStarted(long data, boolean started) {
        return started ? data | (1L << 17) : data & ~(1L << 17);
    }

    public static long withType(long data, int type) {
        return (data & ~(0xFFL << 18)) | ((type & 0xFFL) << 18);
    }
}
