#!/usr/bin/env python3
# Writes src/main/assets/fonts/UnidreamLED.ttf, a small TrueType font of seven-segment glyphs
# (digits, '.', '-', ' ') for the noise meter's read-out; the font the code names is not in the tree.
# Run from the project root: python3 build/ledfont.py
import struct, time

UPM, W, T = 1000, 600, 90                        # units per em, advance, segment thickness
X0, X1, Y0, YM, Y1 = 80, 480, 0, 360, 720        # segment frame
SEG = {'a': (X0, Y1 - T, X1, Y1), 'b': (X1 - T, YM, X1, Y1), 'c': (X1 - T, Y0, X1, YM),
       'd': (X0, Y0, X1, Y0 + T), 'e': (X0, Y0, X0 + T, YM), 'f': (X0, YM, X0 + T, Y1),
       'g': (X0, YM - T // 2, X1, YM + T // 2)}
DIGITS = ['abcdef', 'bc', 'abged', 'abgcd', 'fgbc', 'afgcd', 'afgedc', 'abc', 'abcdefg', 'abcdfg']
GLYPHS = [('.notdef', [(X0, Y0, X1, Y1)]), ('space', [])] + \
         [(str(i), [SEG[s] for s in d]) for i, d in enumerate(DIGITS)] + \
         [('period', [(W // 2 - T // 2, Y0, W // 2 + T // 2, Y0 + T)]), ('minus', [SEG['g']])]
CODES = {32: 1, 46: 12, 45: 13}
CODES.update({48 + i: 2 + i for i in range(10)})

def glyph(rects):
    if not rects:
        return b''
    xs = [r[0] for r in rects] + [r[2] for r in rects]
    ys = [r[1] for r in rects] + [r[3] for r in rects]
    ends, pts = [], []
    for (l, b, r, t) in rects:                   # clockwise outline per rectangle
        pts += [(l, b), (l, t), (r, t), (r, b)]
        ends.append(len(pts) - 1)
    out = struct.pack('>hhhhh', len(rects), min(xs), min(ys), max(xs), max(ys))
    out += b''.join(struct.pack('>H', e) for e in ends) + struct.pack('>H', 0)
    out += bytes([1] * len(pts))                 # on-curve, 2-byte coordinates
    px = py = 0
    for x, y in pts:
        out += struct.pack('>h', x - px); px = x
    for x, y in pts:
        out += struct.pack('>h', y - py); py = y
    return out + b'\0' * (len(out) % 2)

glyf, loca = b'', [0]
for _, rects in GLYPHS:
    glyf += glyph(rects); loca.append(len(glyf))
n = len(GLYPHS)
codes = sorted(CODES)
segs = [(c, c, CODES[c] - c) for c in codes] + [(0xFFFF, 0xFFFF, 1)]
sc = len(segs)
cmap4 = struct.pack('>HHHHHHH', 4, 16 + 8 * sc, 0, 2 * sc, 2, 0, 2 * sc - 2)
cmap4 += b''.join(struct.pack('>H', e) for _, e, _ in segs) + b'\0\0'
cmap4 += b''.join(struct.pack('>H', s) for s, _, _ in segs)
cmap4 += b''.join(struct.pack('>h', d) for _, _, d in segs) + b'\0\0' * sc
cmap = struct.pack('>HHHHI', 0, 1, 3, 1, 12) + cmap4
now = int(time.mktime((2026, 1, 1, 0, 0, 0, 0, 0, 0))) + 2082844800
head = struct.pack('>IIIIHHQQhhhhHHhhh', 0x10000, 0x10000, 0, 0x5F0F3CF5, 0b1011, UPM, now, now,
                   0, 0, X1, Y1, 0, 8, 2, 1, 0)
hhea = struct.pack('>IhhhHhhhhhhhhhhhH', 0x10000, 800, -200, 0, W, 0, 0, X1, 1, 0, 0, 0, 0, 0, 0, 0, n)
hmtx = b''.join(struct.pack('>Hh', W, 0) for _ in range(n))
maxp = struct.pack('>IHHHHHHHHHHHHHH', 0x10000, n, 28, 7, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0)
post = struct.pack('>IIhhIIIII', 0x30000, 0, -100, 50, 1, 0, 0, 0, 0)
os2 = struct.pack('>HhHHHhhhhhhhhhhh', 1, W, 400, 5, 0, 650, 600, 0, 140, 650, 600, 0, 480, 50, 250, 0)
os2 += bytes(10) + bytes(16) + b'NONE' + struct.pack('>HHHhhhHH', 0x40, 32, 57, 800, -200, 0, 800, 200)
os2 += struct.pack('>II', 1, 0)
names = [(1, 'UnidreamLED'), (2, 'Regular'), (4, 'UnidreamLED'), (6, 'UnidreamLED')]
strs = b''.join(s.encode('utf-16-be') for _, s in names)
name = struct.pack('>HHH', 0, len(names), 6 + 12 * len(names))
off = 0
for nid, s in names:
    ln = len(s.encode('utf-16-be'))
    name += struct.pack('>HHHHHH', 3, 1, 0x409, nid, ln, off); off += ln
name += strs
tables = {'OS/2': os2, 'cmap': cmap, 'glyf': glyf, 'head': head, 'hhea': hhea, 'hmtx': hmtx,
          'loca': b''.join(struct.pack('>I', o) for o in loca), 'maxp': maxp, 'name': name, 'post': post}

def checksum(b):
    b += b'\0' * (-len(b) % 4)
    return sum(struct.unpack('>%dI' % (len(b) // 4), b)) & 0xFFFFFFFF

tags = sorted(tables)
out = struct.pack('>IHHHH', 0x10000, len(tags), 128, 3, len(tags) * 16 - 128)
offset, body = 12 + 16 * len(tags), b''
for t in tags:
    data = tables[t]
    out += struct.pack('>4sIII', t.encode(), checksum(data), offset + len(body), len(data))
    body += data + b'\0' * (-len(data) % 4)
font = bytearray(out + body)
hoff = offset + sum(len(tables[t]) + (-len(tables[t]) % 4) for t in tags[:tags.index('head')])
struct.pack_into('>I', font, hoff + 8, (0xB1B0AFBA - checksum(bytes(font))) & 0xFFFFFFFF)
open('src/main/assets/fonts/UnidreamLED.ttf', 'wb').write(font)
