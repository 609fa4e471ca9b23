#!/usr/bin/env python3
# Writes the ear-age test's tones, src/main/res/raw/tone_<Hz>.wav: 50 ms of a sine at half scale,
# 16-bit mono at 44.1 kHz, a whole number of cycles so that SoundPool's loop joins without a click.
# Run from the project root: python3 build/tones.py
import math, struct, wave

RATE, SECONDS = 44100, 0.05
for hz in (10000, 12000, 15000, 16000, 17000, 19000):
    n = int(RATE * SECONDS)
    frames = b"".join(struct.pack("<h", int(16383 * math.sin(2 * math.pi * hz * i / RATE))) for i in range(n))
    with wave.open("src/main/res/raw/tone_%d.wav" % hz, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(RATE)
        w.writeframes(frames)
