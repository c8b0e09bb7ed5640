#!/usr/bin/env python3
"""Writes every file of src/main/assets: the game's data files.

    python3 src/main/assets-src/make_assets.py

Stdlib only; every run writes the same bytes. Inputs: strings.txt beside this script (the 478
strings, one a line, ids 0..477) and the tables below. Art and sound are flat placeholders with
the structure the game code indexes (cGameCanvas Lib_Open/InitApp, cSprite.Load): libraries, the
sprite format, fonts, the string pack, PNG images and silent MIDI files. After writing, the files
are read back the way the Java code reads them and checked.
"""
import math
import os
import struct
import unicodedata
import zlib

HERE = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(HERE, "..", "assets")

NUM_STRINGS = 478
CLOTHES_LEVELS = 5        # clothes levels 0..4 per chick (Engine._chickInitialClothes = 4)
# resource number v -> drawn chick; v comes from Engine._chickInitialMapping after
# InitcGameCanvas: length 4 gives {0, 1, 2, 5}, length 5 {0, 1, 2, 4, 6}
GIRL_RESOURCES = {0: 0, 1: 1, 2: 2, 4: 3, 5: 3, 6: 3}
MAX_IMAGE = 71680         # createImageFromFile reads a file with one read into a buffer this big

# ---------------------------------------------------------------------------------------------
# colours (ARGB), one palette shared by every indexed sprite and PNG
COLORS = [
    ("clear", 0x00000000), ("white", 0xFFFFFFFF), ("black", 0xFF000000), ("navy", 0xFF101040),
    ("gold", 0xFFFFD700), ("grey", 0xFF808080),
    ("darkgrey", 0xFF404040), ("red", 0xFFD02020), ("darkred", 0xFF801010), ("blue", 0xFF2050C0),
    ("lightblue", 0xFF80B0FF), ("purple", 0xFF7A5CC8), ("pink", 0xFFE0408A), ("helpbar", 0xFF30409A),
    ("green", 0xFF208040), ("darkgreen", 0xFF104020), ("cream", 0xFFFFF0D8),
    ("skin", 0xFFE8B894), ("brownhair", 0xFF5A3018), ("blonde", 0xFFE8C860), ("blackhair", 0xFF201818),
    ("auburn", 0xFF9A3A1A), ("olive", 0xFF6A7A30), ("plum", 0xFF602060), ("lightpurple", 0xFFB090E0),
    ("panel", 0xD0101030), ("panelborder", 0xFF8080C0), ("msgbox", 0xE0202050), ("table", 0xC0104020),
    ("tablebar", 0xC0102030), ("cardedge", 0xFF909090), ("cardback", 0xFF2040A0),
    ("cardbackline", 0xFF6080E0), ("hold", 0xFFFFF8C0), ("wall0", 0xFF5A2A2A), ("floor0", 0xFF3A1818),
    ("wall1", 0xFF22344E), ("floor1", 0xFF141F30), ("wall2", 0xFF1F3D2C), ("floor2", 0xFF12261A),
    ("wall3", 0xFF3A2550), ("floor3", 0xFF221632), ("menubg", 0xFF2A1848), ("menuband", 0xFF3A2460),
    ("titlebg", 0xFF102040), ("titleband", 0xFF1C3460), ("gallerybg", 0xFF103838), ("galleryband", 0xFF1A4A4A),
    ("trim", 0xFFC0A060), ("softkey", 0xFF303070), ("softkeyhl", 0xFFE0408A),
]
C = {name: i for i, (name, _) in enumerate(COLORS)}
PALETTE = [argb for _, argb in COLORS]
assert len(PALETTE) <= 128  # I127RLE literal pixels are palette indices 0..127

# chick k: hair, base outfit, skirt, blouse, jacket, hat/scarf
CHICKS = [
    ("brownhair", "red", "black", "white", "darkred", "black"),
    ("blonde", "blue", "lightblue", "white", "navy", "lightblue"),
    ("blackhair", "green", "darkgreen", "cream", "olive", "green"),
    ("auburn", "purple", "lightpurple", "pink", "plum", "purple"),
]

# ---------------------------------------------------------------------------------------------
# 5 x 9 pixel glyphs: rows top to bottom as 5-bit hex (bit 4 = left column); rows 7 and 8 are the
# descender. Glyph 0 is blank: module 0's width is the space width. _map_char maps accented
# letters to their base letter, other printable characters without a glyph to '?', the rest to 0.
GLYPH_CHARS = ("\0ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
               ".,!?'\":;-+()/%$&*=<>_#@[]~^")
GLYPHS = {
    "A": "0e1111111f1111", "B": "1e11111e11111e", "C": "0e11101010110e", "D": "1c12111111121c",
    "E": "1f10101e10101f", "F": "1f10101e101010", "G": "0e11101711110f", "H": "1111111f111111",
    "I": "0e04040404040e", "J": "0702020202120c", "K": "11121418141211", "L": "1010101010101f",
    "M": "111b1515111111", "N": "11111915131111", "O": "0e11111111110e", "P": "1e11111e101010",
    "Q": "0e11111115120d", "R": "1e11111e141211", "S": "0f10100e01011e", "T": "1f040404040404",
    "U": "1111111111110e", "V": "11111111110a04", "W": "1111111515150a", "X": "11110a040a1111",
    "Y": "1111110a040404", "Z": "1f01020408101f",
    "a": "00000e010f110f", "b": "1010161911111e", "c": "00000e1010110e", "d": "01010d1311110f",
    "e": "00000e111f100e", "f": "0609081c080808", "g": "00000f1111110f010e", "h": "10101619111111",
    "i": "04000c0404040e", "j": "02000602020202120c", "k": "10101214181412", "l": "0c04040404040e",
    "m": "00001a15151111", "n": "00001619111111", "o": "00000e1111110e", "p": "00001e1111111e1010",
    "q": "00000f1111110f0101", "r": "00001619101010", "s": "00000f100e011e", "t": "08081c08080906",
    "u": "0000111111130d", "v": "00001111110a04", "w": "0000111115150a", "x": "0000110a040a11",
    "y": "0000111111110f010e", "z": "00001f0204081f",
    "0": "0e11131519110e", "1": "040c040404040e", "2": "0e11010204081f", "3": "1f02040201110e",
    "4": "02060a121f0202", "5": "1f101e0101110e", "6": "0608101e11110e", "7": "1f010204080808",
    "8": "0e11110e11110e", "9": "0e11110f01020c",
    ".": "00000000000c0c", ",": "000000000006060204", "!": "04040404040004", "?": "0e110102040004",
    "'": "04040800000000", '"': "0a0a0a00000000", ":": "000c0c000c0c00", ";": "00000c0c000c0c0408",
    "-": "0000001f000000", "+": "0004041f040400", "(": "02040808080402", ")": "08040202020408",
    "/": "00010204081000", "%": "18190204081303", "$": "040f140e051e04", "&": "0c12140815120d",
    "*": "0004150e150400", "=": "00001f001f0000", "<": "02040810080402", ">": "08040201020408",
    "_": "0000000000001f", "#": "0a0a1f0a1f0a0a", "@": "0e11010d15150e", "[": "0e08080808080e",
    "]": "0e02020202020e", "~": "00000815020000", "^": "040a1100000000",
}
assert len(GLYPH_CHARS) == 90


def glyph_rows(ch):
    """Nine 5-bit rows of a glyph (glyph 0 is blank)."""
    if ch == "\0":
        return [0] * 9
    h = GLYPHS[ch]
    rows = [int(h[i:i + 2], 16) for i in range(0, len(h), 2)]
    assert len(rows) in (7, 9) and all(r < 32 for r in rows), ch
    return rows + [0] * (9 - len(rows))


def glyph_span(rows):
    """First and last used column (0..4); a blank glyph spans 3 columns."""
    cols = [c for c in range(5) if any(r >> (4 - c) & 1 for r in rows)]
    return (cols[0], cols[-1]) if cols else (0, 2)


def text_width(s, scale):
    w = 0
    for ch in s:
        if ch == " ":
            w += 4 * scale
        else:
            a, b = glyph_span(glyph_rows(char_glyph(ch)))
            w += (b - a + 2) * scale
    return max(0, w - scale)


def char_glyph(ch):
    """The glyph character drawn for a character (accents dropped, unknown -> '?')."""
    if ch in GLYPH_CHARS and ch != "\0":
        return ch
    base = unicodedata.normalize("NFD", ch)[:1]
    return base if base and base in GLYPH_CHARS and base != "\0" else "?"


# ---------------------------------------------------------------------------------------------
class Img:
    """An indexed image (palette indices of PALETTE)."""

    def __init__(self, w, h, c=0):
        self.w, self.h = w, h
        self.p = bytearray([c]) * (w * h)

    def rect(self, x, y, w, h, c):
        x0, x1 = max(0, x), min(self.w, x + w)
        for yy in range(max(0, y), min(self.h, y + h)):
            if x1 > x0:
                self.p[yy * self.w + x0:yy * self.w + x1] = bytes([c]) * (x1 - x0)

    def border(self, x, y, w, h, c, t=1):
        self.rect(x, y, w, t, c)
        self.rect(x, y + h - t, w, t, c)
        self.rect(x, y, t, h, c)
        self.rect(x + w - t, y, t, h, c)

    def span(self, yy, xa, xb, c):
        xa, xb = max(0, int(round(xa))), min(self.w, int(round(xb)))
        if 0 <= yy < self.h and xb > xa:
            self.p[yy * self.w + xa:yy * self.w + xb] = bytes([c]) * (xb - xa)

    def ellipse(self, cx, cy, rx, ry, c):
        for yy in range(int(cy - ry) - 1, int(cy + ry) + 2):
            d = (yy + 0.5 - cy) / ry
            if abs(d) <= 1:
                half = rx * math.sqrt(1 - d * d)
                self.span(yy, cx - half, cx + half, c)

    def poly(self, pts, c):
        ys = [p[1] for p in pts]
        for yy in range(int(min(ys)), int(max(ys)) + 1):
            sy = yy + 0.5
            xs = []
            for i in range(len(pts)):
                (x1, y1), (x2, y2) = pts[i], pts[(i + 1) % len(pts)]
                if (y1 <= sy < y2) or (y2 <= sy < y1):
                    xs.append(x1 + (sy - y1) * (x2 - x1) / (y2 - y1))
            xs.sort()
            for i in range(0, len(xs) - 1, 2):
                self.span(yy, xs[i], xs[i + 1], c)

    def text(self, s, x, y, c, scale=1):
        """Draws s with its top-left at (x, y); rows 0..6 are the cap height."""
        for ch in s:
            if ch == " ":
                x += 4 * scale
                continue
            rows = glyph_rows(char_glyph(ch))
            a, b = glyph_span(rows)
            for r, bits in enumerate(rows):
                for col in range(a, b + 1):
                    if bits >> (4 - col) & 1:
                        self.rect(x + (col - a) * scale, y + r * scale, scale, scale, c)
            x += (b - a + 2) * scale

    def ctext(self, s, cy, c, scale=1, cx=None):
        """Text centred on (cx, cy) by its cap height."""
        cx = self.w // 2 if cx is None else cx
        self.text(s, cx - text_width(s, scale) // 2, cy - 7 * scale // 2, c, scale)
        return self

    def crop(self, x, y, w, h):
        out = Img(w, h)
        for yy in range(h):
            out.p[yy * w:(yy + 1) * w] = self.p[(y + yy) * self.w + x:(y + yy) * self.w + x + w]
        return out

    def blit(self, src, x, y):
        for yy in range(src.h):
            for xx in range(src.w):
                v = src.p[yy * src.w + xx]
                if v and 0 <= x + xx < self.w and 0 <= y + yy < self.h:
                    self.p[(y + yy) * self.w + x + xx] = v

    def key(self):
        return (self.w, self.h, bytes(self.p))


def filled(w, h, c, border=None, t=1):
    img = Img(w, h, c)
    if border is not None:
        img.border(0, 0, w, h, border, t)
    return img


# ---------------------------------------------------------------------------------------------
# file formats
def png(img):
    """A palette PNG (colour type 3) of an indexed image; palette entries with alpha get tRNS."""
    used = max(img.p) + 1 if img.p else 1
    plte = b"".join(struct.pack(">I", PALETTE[i] & 0xFFFFFF)[1:] for i in range(used))
    alpha = bytes((PALETTE[i] >> 24) & 0xFF for i in range(used))
    while alpha and alpha[-1] == 0xFF:
        alpha = alpha[:-1]
    raw = b"".join(b"\0" + bytes(img.p[y * img.w:(y + 1) * img.w]) for y in range(img.h))

    def chunk(tag, data):
        return struct.pack(">I", len(data)) + tag + data + struct.pack(">I", zlib.crc32(tag + data))

    out = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", img.w, img.h, 8, 3, 0, 0, 0))
    out += chunk(b"PLTE", plte) + (chunk(b"tRNS", alpha) if alpha else b"")
    out += chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b"")
    assert len(out) <= MAX_IMAGE
    return out


def library(chunks):
    """u16 count of offsets (chunks + 1), u32 cumulative offsets, then the chunks."""
    offs, pos = [], 0
    for c in chunks:
        offs.append(pos)
        pos += len(c)
    offs.append(pos)
    return struct.pack("<H", len(offs)) + b"".join(struct.pack("<I", o) for o in offs) + b"".join(chunks)


def rle(pixels):
    """I127RLE: bytes > 127 are runs (count - 128, then the palette index), others one pixel."""
    out, i, n = bytearray(), 0, len(pixels)
    while i < n:
        j = i
        while j < n and j - i < 127 and pixels[j] == pixels[i]:
            j += 1
        if j - i >= 2:
            out += bytes([128 + j - i, pixels[i]])
        else:
            assert pixels[i] < 128
            out.append(pixels[i])
        i = j
    return bytes(out)


def bits(pixels):
    """I2: one bit a pixel, most significant first, rows run on without padding."""
    out = bytearray((len(pixels) + 7) // 8)
    for i, v in enumerate(pixels):
        if v:
            out[i >> 3] |= 0x80 >> (i & 7)
    return bytes(out)


I2, I256, I127RLE = 0x0200, 0x5602, 0x27F1
F_MODULES, F_XY, F_XY_SHORT, F_FRAMES, F_FM_SHORT, F_ANIMS = 0x1, 0x2, 0x20, 0x100, 0x400, 0x10000


class Sprite:
    """cSprite file builder (BSPRITE version 991, little-endian)."""

    def __init__(self, data_format=I127RLE, fm_short=True, positions=False, palettes=None):
        self.fmt = data_format
        self.fm_short = fm_short
        self.positions = positions      # modules carry u16 x, y (flag 0x20)
        self.palettes = palettes or [PALETTE]
        self.modules = []               # [x, y, w, h, pixels or None]
        self.keys = {}
        self.frames = []                # lists of (module, x, y, flags)
        self.aframes, self.anims = [], []

    def module(self, img):
        """Index of a module with img's pixels (the same pixels share one module)."""
        k = img.key()
        if k not in self.keys:
            assert 0 < img.w <= 255 and 0 < img.h <= 255
            self.modules.append([0, 0, img.w, img.h, bytes(img.p)])
            self.keys[k] = len(self.modules) - 1
        return self.keys[k]

    def frame(self, parts):
        """parts: (module index or Img, x, y); an Img wider or taller than 255 is tiled."""
        fms = []
        for m, x, y in parts:
            if isinstance(m, Img):
                cols = -(-m.w // 255)
                rows = -(-m.h // 255)
                tw, th = -(-m.w // cols), -(-m.h // rows)
                for ty in range(0, m.h, th):
                    for tx in range(0, m.w, tw):
                        tile = m.crop(tx, ty, min(tw, m.w - tx), min(th, m.h - ty))
                        fms.append((self.module(tile), x + tx, y + ty, 0))
            else:
                fms.append((m, x, y, 0))
        self.frames.append(fms)
        return len(self.frames) - 1

    def anim(self, aframes):
        """aframes: (frame, time, ox, oy)."""
        self.anims.append((len(aframes), len(self.aframes)))
        self.aframes += aframes
        return len(self.anims) - 1

    def data(self):
        flags = F_FRAMES | (F_FM_SHORT if self.fm_short else 0) | (F_ANIMS if self.anims else 0)
        if self.modules:
            flags |= F_MODULES | (F_XY_SHORT if self.positions else 0)
        out = struct.pack("<HI", 991, flags)
        if self.modules:
            out += struct.pack("<H", len(self.modules))
            for x, y, w, h, _ in self.modules:
                out += (struct.pack("<HH", x, y) if self.positions else b"") + bytes([w, h])
        fms = [fm for fr in self.frames for fm in fr]
        out += struct.pack("<H", len(fms))
        for m, x, y, fl in fms:
            assert m < 256
            out += struct.pack("<Bhhb" if self.fm_short else "<Bbbb", m, x, y, fl)
        out += struct.pack("<H", len(self.frames))
        start = 0
        for fr in self.frames:
            out += struct.pack("<BBH", len(fr), 0, start)
            start += len(fr)
        for fr in self.frames:
            xs = [x for _, x, _, _ in fr] + [x + self.modules[m][2] for m, x, _, _ in fr]
            ys = [y for _, _, y, _ in fr] + [y + self.modules[m][3] for m, _, y, _ in fr]
            out += struct.pack("<hhhh", min(xs), min(ys), max(xs) - min(xs), max(ys) - min(ys))
        if self.anims:
            out += struct.pack("<H", len(self.aframes))
            for f, t, ox, oy in self.aframes:
                assert t >= 1 and f < 256
                out += struct.pack("<BBbbB", f, t, ox, oy, 0)
            out += struct.pack("<H", len(self.anims))
            for n, s in self.anims:
                out += struct.pack("<BBH", n, 0, s)
        if not self.modules:
            return out
        ncol = len(self.palettes[0])
        out += struct.pack("<HBB", 0x8888, len(self.palettes), ncol)
        for pal in self.palettes:
            assert len(pal) == ncol
            out += b"".join(struct.pack("<I", c) for c in pal)
        out += struct.pack("<H", self.fmt)
        enc = {I2: bits, I256: bytes, I127RLE: rle}[self.fmt]
        for m in self.modules:
            d = enc(m[4]) if m[4] is not None else b""
            out += struct.pack("<H", len(d)) + d
        return out


# ---------------------------------------------------------------------------------------------
# fonts (/s0 chunks 1..3) and _map_char (chunk 0)
def font(scale, top, gap, colors):
    """91 modules: 0..89 glyph rectangles inside module 90, the sheet (I2, two colours a
    palette); frame 0 holds one fmodule per glyph, fmodule 0's x is the spacing."""
    cell = (top + 9) * scale
    spr = Sprite(I2, fm_short=False, positions=True,
                 palettes=[[0x00000000, c] for c in colors])
    rects, x, y = [], 0, 0
    for ch in GLYPH_CHARS:
        a, b = glyph_span(glyph_rows(ch))
        w = (b - a + 1) * scale
        if x + w > 255:
            x, y = 0, y + cell
        rects.append((x, y, w, a))
        x += w + scale
    sheet = Img(max(gx + w for gx, _, w, _ in rects), y + cell)
    for ch, (gx, gy, w, a) in zip(GLYPH_CHARS, rects):
        for r, row in enumerate(glyph_rows(ch)):
            for col in range(5):
                if row >> (4 - col) & 1:
                    sheet.rect(gx + (col - a) * scale, gy + (top + r) * scale, scale, scale, 1)
        spr.modules.append([gx, gy, w, cell, None])
    spr.modules.append([0, 0, sheet.w, sheet.h, bytes(sheet.p)])
    assert len(spr.modules) == 91 and sheet.w <= 255 and sheet.h <= 255
    spr.frames.append([(i, gap if i == 0 else 0, 0, 0) for i in range(90)])
    return spr.data()


def map_char():
    out = bytearray(256)
    for c in range(33, 256):
        ch = chr(c)
        if unicodedata.category(ch)[0] in "LNPS":
            out[c] = GLYPH_CHARS.index(char_glyph(ch))
    return bytes(out)


def string_pack(strings):
    pack = b"".join(s.encode("latin-1") + b"\0" for s in strings)
    offs, pos = [], 0
    for s in strings:
        pos += len(s.encode("latin-1")) + 1
        offs.append(pos)
    assert len(pack) <= 65535
    return pack, struct.pack("<H", len(offs)) + b"".join(struct.pack("<H", o) for o in offs)


# ---------------------------------------------------------------------------------------------
# interface (/s0 chunk 7): frames 0..38
def arrow(direction, w, h, c):
    img = Img(w, h)
    pts = {"down": [(0, 0), (w, 0), (w / 2, h)], "up": [(w / 2, 0), (w, h), (0, h)],
           "left": [(w, 0), (w, h), (0, h / 2)], "right": [(0, 0), (w, h / 2), (0, h)]}[direction]
    img.poly(pts, c)
    return img


def hand(flip):
    img = Img(22, 14)
    img.rect(0, 4, 14, 7, C["white"])        # arm and palm
    img.rect(12, 3, 10, 4, C["white"])       # pointing finger
    img.border(0, 4, 14, 7, C["navy"])
    if flip:
        img.p = bytearray(b for row in range(14) for b in reversed(img.p[row * 22:(row + 1) * 22]))
    return img


def star():
    img = Img(12, 12)
    pts = []
    for k in range(10):
        r = 6 if k % 2 == 0 else 2.6
        a = -math.pi / 2 + k * math.pi / 5
        pts.append((6 + r * math.cos(a), 6.3 + r * math.sin(a)))
    img.poly(pts, C["gold"])
    return img


def softkey(label, hl):
    img = Img(36, 36)
    img.rect(1, 0, 34, 36, C["softkeyhl" if hl else "softkey"])
    img.rect(0, 1, 36, 34, C["softkeyhl" if hl else "softkey"])
    img.border(1, 1, 34, 34, C["white"])
    return img.ctext(label, 18, C["white"])


def interface():
    spr = Sprite()
    F = {}

    def at(i, parts):
        F[i] = parts

    bar = lambda w, c: filled(w, 24, C[c], C["white"])
    at(0, [(bar(160, "navy"), 0, 0)])
    at(1, [(bar(100, "blue"), 0, 0)])
    at(2, [(bar(200, "blue"), 0, 0)])
    at(3, [(bar(100, "purple"), 0, 0)])
    at(4, [(bar(200, "purple"), 0, 0)])
    at(5, [(arrow("left", 10, 16, C["white"]), 0, 0)])
    at(6, [(arrow("right", 10, 16, C["white"]), 0, 0)])
    at(7, [(bar(300, "blue"), 0, 0)])
    at(8, [(bar(300, "pink"), 0, 0)])
    at(9, [(hand(False), 0, 0)])
    at(10, [(arrow("down", 16, 12, C["white"]), 0, 0)])
    at(11, [(arrow("up", 16, 12, C["white"]), 0, 0)])
    at(12, [(star(), 0, 4)])
    for i, d, c in ((13, "down", "white"), (14, "up", "white"), (27, "down", "gold"), (28, "up", "gold"),
                    (32, "up", "white"), (33, "down", "white"), (34, "up", "gold"), (35, "down", "gold")):
        at(i, [(arrow(d, 24, 14, C[c]), 0, 0)])
    for i, d, c in ((19, "left", "white"), (20, "right", "white"), (29, "left", "gold"), (30, "right", "gold")):
        at(i, [(arrow(d, 14, 24, C[c]), 0, 0)])
    # soft keys: drawn at x 19 / 301 and y 482 (90 in the game screen), over 40x40 touch boxes
    for i, label, hl in ((15, "WATCH", 0), (16, "BACK", 0), (17, "OK", 0), (18, "NEXT", 0), (21, "MENU", 0),
                         (36, "EXIT", 0), (23, "WATCH", 1), (24, "BACK", 1), (25, "OK", 1), (26, "MENU", 1),
                         (31, "NEXT", 1), (37, "EXIT", 1)):
        at(i, [(softkey(label, hl), -18, -39)])
    at(22, [(filled(24, 12, C["red"]).ctext("NEW", 6, C["white"]), 0, 2)])
    at(38, [(hand(True), 0, 0)])
    for i in range(39):
        spr.frame(F[i])
    return spr.data()


def interface_module():
    """/s0 chunk 6: action buttons, frames 0..7 (frame 2's width sets the menu spacing)."""
    spr = Sprite()
    for c, b in (("navy", "white"), ("purple", "white"), ("pink", "white"), ("gold", "navy"),
                 ("blue", "white"), ("darkgreen", "white"), ("darkred", "white"), ("darkgrey", "white")):
        img = filled(100, 46, C[c], C[b], 2)
        if c == "blue":                                 # frame 4: menu arrow
            img.blit(arrow("down", 20, 12, C["white"]), 40, 17)
        spr.frame([(img, 0, 0)])
    return spr.data()


# ---------------------------------------------------------------------------------------------
# cards (/s0 chunk 8): modules 0 front, 1 back, 2..5 suits, 6..18 red A..K, 19..31 black A..K,
# 32..36 flip, 37 held front; frames 0..51 faces (suit block * 13 + rank, 0 = ace), 52 back,
# 53..57 flip steps, 58..75 animation frames; anims 0..4 of 6 aframes
CARD_W, CARD_H = 40, 60
RANKS = ["A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"]
SUITS = {  # 9x9 suit shapes
    "diamond": ["000010000", "000111000", "001111100", "011111110", "111111111", "011111110",
                "001111100", "000111000", "000010000"],
    "club": ["000111000", "001111100", "000111000", "011010110", "111111111", "111111111",
             "011010110", "000010000", "000111000"],
    "spade": ["000010000", "000111000", "001111100", "011111110", "111111111", "111111111",
              "011010110", "000010000", "000111000"],
    "heart": ["011000110", "111101111", "111111111", "111111111", "011111110", "001111100",
              "000111000", "000010000", "000000000"],
}


def suit_img(name, c):
    img = Img(9, 9)
    for y, row in enumerate(SUITS[name]):
        for x, v in enumerate(row):
            if v == "1":
                img.p[y * 9 + x] = c
    return img


def card_front(c):
    img = filled(CARD_W, CARD_H, c, C["cardedge"])
    for x, y in ((0, 0), (CARD_W - 1, 0), (0, CARD_H - 1), (CARD_W - 1, CARD_H - 1)):
        img.rect(x, y, 1, 1, C["clear"])
    return img


def cards():
    spr = Sprite()
    front = spr.module(card_front(C["white"]))
    back_img = card_front(C["cardback"])
    for k in range(4, CARD_H - 4, 4):
        back_img.rect(4, k, CARD_W - 8, 1, C["cardbackline"])
    back_img.border(3, 3, CARD_W - 6, CARD_H - 6, C["white"])
    back = spr.module(back_img)
    suit_mod = {}
    for name in ("diamond", "club", "spade", "heart"):          # modules 2..5
        suit_mod[name] = spr.module(suit_img(name, C["red" if name in ("diamond", "heart") else "black"]))
    rank_mod = {}
    for color in ("red", "black"):                               # modules 6..31
        for r in RANKS:
            img = Img(text_width(r, 2), 14)
            img.text(r, 0, 0, C[color], 2)
            rank_mod[color, r] = spr.module(img)
    flips = []
    for w in (30, 18, 6):                                        # modules 32..34
        img = Img(w, CARD_H, C["cardback"])
        img.border(0, 0, w, CARD_H, C["cardedge"])
        flips.append(spr.module(img))
    for color in ("red", "black"):                               # modules 35, 36
        img = Img(12, CARD_H, C["white"])
        img.border(0, 0, 12, CARD_H, C["cardedge"])
        img.rect(4, 8, 4, CARD_H - 16, C[color])
        flips.append(spr.module(img))
    assert spr.module(card_front(C["hold"])) == 37
    assert len(spr.modules) == 38
    # GAME.java suits: 0 diamonds, 1 hearts, 2 clubs, 3 spades
    for suit in ("diamond", "heart", "club", "spade"):
        color = "red" if suit in ("diamond", "heart") else "black"
        for r in RANKS:
            rm = rank_mod[color, r]
            rw = spr.modules[rm][2]
            spr.frame([(front, 0, 0), (rm, 3, 3), (suit_mod[suit], CARD_W - 12, 4),
                       (suit_mod[suit], (CARD_W - 9) // 2, 30), (rm, CARD_W - 3 - rw, CARD_H - 17)])
    f_back = spr.frame([(back, 0, 0)])                           # 52
    f_flip = [spr.frame([(m, (CARD_W - spr.modules[m][2]) // 2, 0)]) for m in flips]   # 53..57
    # dealing: five backs moving from a pile to their places; the last frame's first fmodule
    # x is show_hands_startX (cards CARD_W apart plus ANM.DISTANCE_CARD = 9)
    start_x = (320 - (5 * CARD_W + 4 * 9)) // 2
    deal = []
    for pile_x in (280, -CARD_W):
        frames = []
        for step in range(6):
            t = step / 5
            frames.append(spr.frame([(back, int(pile_x + (start_x + i * (CARD_W + 9) - pile_x) * t), 0)
                                     for i in range(5)]))
        deal.append(frames)
    multi = []
    for step in (None, 0, 1, 2, 1, 0):
        m = back if step is None else flips[step]
        w = spr.modules[m][2]
        multi.append(spr.frame([(m, start_x + i * (CARD_W + 9) + (CARD_W - w) // 2, 0) for i in range(5)]))
    spr.anim([(f, 1, 0, 0) for f in (f_back, f_flip[0], f_flip[1], f_flip[2], f_flip[3], f_flip[3])])
    spr.anim([(f, 1, 0, 0) for f in (f_back, f_flip[0], f_flip[1], f_flip[2], f_flip[4], f_flip[4])])
    spr.anim([(f, 1, 0, 0) for f in deal[0]])
    spr.anim([(f, 1, 0, 0) for f in deal[1]])
    spr.anim([(f, 1, 0, 0) for f in multi])
    return spr.data()


# ---------------------------------------------------------------------------------------------
# checker (/s0 chunk 9): panels, menu bars, message boxes
MSG_ROW = 20   # medium font line height 18 + line spacing 2


def checker():
    spr = Sprite()
    F = {}
    top_left = lambda w, h, c, b=None: [(filled(w, h, C[c], None if b is None else C[b]), 0, 0)]
    centred = lambda w, h, c, b: [(filled(w, h, C[c], C[b], 2), -(w // 2), -(h // 2))]
    for i, (w, h) in enumerate(((320, 125), (320, 97), (320, 34), (320, 63), (320, 24), (160, 24), (100, 24),
                                (80, 24), (60, 24))):
        F[i] = top_left(w, h, "table" if i < 4 else "tablebar")
    F[9] = top_left(300, 48, "msgbox", "panelborder")
    F[10] = top_left(240, 40, "blue", "white")
    F[11] = top_left(140, 40, "blue", "white")
    F[12] = top_left(100, 30, "blue", "white")
    F[13] = centred(280, 440, "panel", "panelborder")     # in-game menus with 8 entries
    F[14] = centred(280, 390, "panel", "panelborder")     # in-game menu with 7 entries
    F[15] = centred(280, 280, "panel", "panelborder")     # yes / no with a title
    F[16] = centred(280, 220, "panel", "panelborder")
    F[17] = top_left(240, 40, "purple", "white")           # menu item
    F[18] = centred(300, 120, "panel", "panelborder")     # story text panel
    for rows in range(1, 9):                               # frame 18 + rows: message boxes
        F[18 + rows] = [(filled(290, rows * MSG_ROW + 12, C["msgbox"], C["panelborder"], 2), -145, -4)]
    F[24] = centred(240, 160, "panel", "panelborder")
    F[27] = top_left(310, 40, "helpbar", "white")         # help menu item
    F[28] = top_left(310, 40, "pink", "white")
    F[29] = top_left(240, 40, "pink", "white")             # selected menu item
    outline = lambda c: [(filled(CARD_W, CARD_H, C["clear"], C[c], 2), 0, 0)]
    F[30] = outline("white")
    F[31] = outline("gold")
    for i, c in zip(range(32, 37), ("red", "blue", "green", "black", "gold")):
        chip = Img(16, 16)
        chip.ellipse(8, 8, 8, 8, C["white"])
        chip.ellipse(8, 8, 6, 6, C[c])
        F[i] = [(chip, 0, 0)]
    for i, c in zip(range(37, 41), ("navy", "purple", "darkgreen", "darkred")):
        F[i] = top_left(320, 40, c, "white")
    for i in range(41):
        spr.frame(F[i])
    return spr.data()


def banner(text, bg, fg, hl):
    spr = Sprite()
    for b in ("white", hl):
        img = filled(220, 60, C[bg], C[b], 3)
        img.ctext(text, 30, C[fg], 3)
        spr.frame([(img, -110, -30)])
    spr.anim([(0, 2, 0, 0), (1, 2, 0, 0), (0, 2, 0, 0), (1, 2, 0, 0), (0, 3, 0, 0)])
    return spr.data()


# ---------------------------------------------------------------------------------------------
# girls
def draw_girl(img, ox, oy, scale, chick, level):
    """A plain standing figure in a 110 x 370 design box; clothes levels 0..4 add items (level 0
    still wears the base outfit)."""
    hair, outfit, skirt, blouse, jacket, hat = (C[n] for n in CHICKS[chick])
    skin = C["skin"]
    P = lambda pts: [(ox + x * scale, oy + y * scale) for x, y in pts]
    R = lambda x, y, w, h, c: img.poly(P([(x, y), (x + w, y), (x + w, y + h), (x, y + h)]), c)
    E = lambda cx, cy, rx, ry, c: img.ellipse(ox + cx * scale, oy + cy * scale, rx * scale, ry * scale, c)
    E(55, 36, 25, 29, hair)
    R(31, 36, 48, 58, hair)
    R(23, 68, 11, 118, skin)                                  # arms
    R(76, 68, 11, 118, skin)
    E(28, 190, 6, 7, skin)
    E(81, 190, 6, 7, skin)
    R(38, 200, 14, 140, skin)                                 # legs
    R(58, 200, 14, 140, skin)
    R(35, 338, 18, 10, C["black"])
    R(57, 338, 18, 10, C["black"])
    R(49, 52, 12, 16, skin)                                   # neck
    img.poly(P([(34, 64), (76, 64), (70, 140), (77, 205), (33, 205), (40, 140)]), skin)
    img.poly(P([(36, 72), (74, 72), (70, 140), (76, 212), (34, 212), (40, 140)]), outfit)
    E(55, 36, 17, 21, skin)                                   # face
    E(48, 34, 2, 2, C["black"])
    E(62, 34, 2, 2, C["black"])
    R(50, 45, 10, 2, C["red"])
    E(55, 17, 19, 9, hair)
    if level >= 1:
        img.poly(P([(35, 175), (75, 175), (84, 255), (26, 255)]), skirt)
    if level >= 2:
        img.poly(P([(34, 64), (76, 64), (72, 165), (38, 165)]), blouse)
        R(23, 66, 11, 50, blouse)
        R(76, 66, 11, 50, blouse)
    if level >= 3:
        img.poly(P([(33, 64), (48, 64), (46, 180), (33, 180)]), jacket)
        img.poly(P([(62, 64), (77, 64), (77, 180), (64, 180)]), jacket)
        R(22, 66, 12, 110, jacket)
        R(76, 66, 12, 110, jacket)
    if level >= 4:
        E(55, 12, 20, 9, hat)
        R(28, 14, 54, 6, hat)
        R(44, 56, 22, 9, hat)
    return img


GIRL_W, GIRL_H = 110, 370
GIRL_X, GIRL_Y = 70, 110          # top-left on screen; /gb fmodule 1 = this - (160, 480)


def girl_png(chick, level):
    return png(draw_girl(Img(GIRL_W, GIRL_H), 0, 0, 1, chick, level))


def girls_data(chick):
    """/gb chunk: one frame per clothes level, fmodules 0 bg, 1 girl, 2 bubble, 3 bubble arrow."""
    spr = Sprite(I256)
    mods = [spr.module(filled(1, 1, i + 1)) for i in range(4)]
    for _ in range(CLOTHES_LEVELS):
        spr.frame([(mods[0], -160, -480), (mods[1], GIRL_X - 160, GIRL_Y - 480),
                   (mods[2], 13 - 160, 90 - 480), (mods[3], 13 - 160, 90 - 480)])
    return spr.data()


def portrait(chick, w, h):
    img = Img(w, h, C[CHICKS[chick][1]])
    img.rect(2, 2, w - 4, h - 4, C["cream"])
    scale = min((w - 8) / GIRL_W, (h - 8) / GIRL_H)
    draw_girl(img, (w - GIRL_W * scale) / 2, (h - GIRL_H * scale) / 2, scale, chick, CLOTHES_LEVELS - 1)
    return img


def sel():
    """/sel: 0 _imgSel (8 modules, I256: 2k big and 2k+1 small picture of chick k), 1 gallery
    layout (frame 0, fmodules 0..10 are positions relative to the screen's bottom centre)."""
    imgs = Sprite(I256, fm_short=False)
    for k in range(4):
        imgs.module(portrait(k, 84, 150))
        imgs.module(portrait(k, 48, 86))
    gal = Sprite(I256)
    m = gal.module(filled(1, 1, 1))
    # 0 bg, 1 name row (+345), 2 age (+380), 3 difficulty (+458), 4 high score bottom (+485),
    # 5 "locked" (+480), 6 picture baseline (+450), 7..10 x positions of the pictures (+160)
    pos = [(-160, -480), (0, -35), (0, -35), (0, -93), (0, -80), (0, -280), (0, -150),
           (-120, 0), (-42, 0), (42, 0), (120, 0)]
    gal.frame([(m, x, y) for x, y in pos])
    return library([imgs.data(), gal.data()])


# ---------------------------------------------------------------------------------------------
# backgrounds and other images
def room(v):
    k = GIRL_RESOURCES[v]
    img = Img(320, 480, C["wall%d" % k])
    img.rect(0, 250, 320, 76, C["floor%d" % k])
    img.rect(0, 248, 320, 3, C["trim"])
    img.rect(0, 330, 320, 150, C["floor%d" % k])
    img.rect(0, 326, 320, 4, C["trim"])
    return img


def banded(bg, band):
    img = Img(320, 480, C[bg])
    for y in range(0, 480, 60):
        img.rect(0, y, 320, 30, C[band])
    return img


def title_screen():
    img = banded("titlebg", "titleband")
    img.rect(0, 80, 320, 90, C["navy"])
    img.ctext("CARD CLUB", 125, C["gold"], 4)
    img.ctext("POKER - BLACKJACK - VIDEO POKER", 200, C["white"], 1)
    return img


def logo():
    img = Img(220, 90, C["white"])
    img.rect(4, 4, 212, 82, C["darkred"])
    img.ctext("CARD CLUB", 45, C["white"], 3)
    return img


def promo(n, c):
    img = filled(100, 100, C[c], C["white"], 2)
    img.ctext("MORE", 36, C["white"], 2)
    img.ctext("GAME %d" % n, 64, C["white"], 2)
    return img


def midi(beats):
    """A silent MIDI file (format 0): tempo, program change, end of track after some beats."""
    ticks = 96 * beats
    delta = bytes([0x80 | (ticks >> 7), ticks & 0x7F]) if ticks >= 128 else bytes([ticks])
    track = b"\x00\xff\x51\x03\x07\xa1\x20" + b"\x00\xc0\x00" + delta + b"\xff\x2f\x00"
    return (b"MThd" + struct.pack(">IHHH", 6, 0, 1, 96) + b"MTrk" + struct.pack(">I", len(track)) + track)


# ---------------------------------------------------------------------------------------------
def read_strings():
    with open(os.path.join(HERE, "strings.txt"), encoding="latin-1", newline="") as f:
        text = f.read()
    assert text.endswith("\n") and "\r" not in text
    strings = text[:-1].split("\n")
    assert len(strings) == NUM_STRINGS, len(strings)
    return strings


def build():
    strings = read_strings()
    pack, offsets = string_pack(strings)
    files = {}
    files["s0"] = library([
        map_char(),
        font(1, 1, 1, [0xFFFFFFFF, 0xFFFFF4A0, 0xFF101040]),     # small: white, pale yellow, navy
        font(2, 0, 2, [0xFFFFFFFF, 0xFFB8E0FF, 0xFFFFD700]),     # medium: white, light blue, gold
        font(1, 1, 1, [0xFF101040, 0xFFFFFFFF, 0xFFD02020]),     # bubble: navy, white, red
        pack, offsets, interface_module(), interface(), cards(), checker(),
        banner("DRAW", "grey", "white", "gold"), banner("YOU WIN!", "gold", "navy", "red"),
        banner("YOU LOSE", "darkred", "white", "gold"),
        b"", b"", b"", b""])
    files["sel"] = sel()
    files["gb"] = library([girls_data(k) for k in range(4)])
    files["snd"] = library([midi(8 if i in (0, 7, 8, 9, 10) else 2) for i in range(12)])
    for v, k in GIRL_RESOURCES.items():
        files["g%d" % (v + 1)] = library([girl_png(k, level) for level in range(CLOTHES_LEVELS)])
        files[str(v)] = png(room(v))
    files["b"] = png(banded("menubg", "menuband"))
    files["c"] = png(title_screen())
    files["m"] = png(banded("gallerybg", "galleryband"))
    files["gl"] = png(logo())
    for name, n, c in (("MPL2.png", 1, "blue"), ("MBO2.png", 2, "purple"), ("MIDP.png", 3, "darkgreen")):
        files[name] = png(promo(n, c))
    return files


# ---------------------------------------------------------------------------------------------
# read back the way the Java code reads
def read_library(data):
    n = struct.unpack_from("<H", data)[0]
    offs = struct.unpack_from("<%dI" % n, data, 2)
    base = 2 + 4 * n
    assert offs[0] == 0 and base + offs[-1] == len(data) and list(offs) == sorted(offs)
    return [data[base + offs[i]:base + offs[i + 1]] for i in range(n - 1)]


def read_sprite(d):
    """cSprite.Load: returns the parts and checks every byte is consumed."""
    o = 0

    def u(fmt):
        nonlocal o
        v = struct.unpack_from("<" + fmt, d, o)
        o += struct.calcsize("<" + fmt)
        return v if len(v) > 1 else v[0]

    s = {"modules": [], "fm": [], "frames": [], "aframes": [], "anims": []}
    assert u("H") == 991
    fl = s["flags"] = u("I")
    n = u("H") if fl & F_MODULES else 0
    for _ in range(n):
        if fl & F_XY:
            x, y, w, h = u("bbBB")
        elif fl & F_XY_SHORT:
            x, y, w, h = u("HHBB")
        else:
            (x, y), (w, h) = (0, 0), u("BB")
        s["modules"].append((x, y, w, h))
    if fl & F_FRAMES:
        s["fm"] = [u("Bhhb" if fl & F_FM_SHORT else "Bbbb") for _ in range(u("H"))]
        nf = u("H")
        recs = [u("BBH") for _ in range(nf)]
        rcs = [u("hhhh") for _ in range(nf)]
        s["frames"] = [(r[0], r[2], rc) for r, rc in zip(recs, rcs)]
    if fl & F_ANIMS:
        s["aframes"] = [u("BBbbB") for _ in range(u("H"))]
        s["anims"] = [u("BBH") for _ in range(u("H"))]
    for nfm, start, _ in s["frames"]:
        assert start + nfm <= len(s["fm"])
        for m, _, _, _ in s["fm"][start:start + nfm]:
            assert m < max(n, 1)
    for naf, start in ((a[0], a[2]) for a in s["anims"]):
        assert naf >= 1 and start + naf <= len(s["aframes"])
        for f, t, _, _, _ in s["aframes"][start:start + naf]:
            assert f < len(s["frames"]) and t >= 1
    if n:
        fmt_pix, npal, ncol = u("HBB")
        assert fmt_pix == 0x8888 and npal >= 1
        s["palettes"] = npal
        o += 4 * npal * ncol
        s["format"] = u("H")
        s["data"] = []
        for (_, _, w, h) in s["modules"]:
            size = u("H")
            block = d[o:o + size]
            o += size
            assert len(block) == size
            if size:
                if s["format"] == I2:
                    assert size == (w * h + 7) // 8
                elif s["format"] == I256:
                    assert size == w * h and max(block) < ncol
                else:
                    i, pix = 0, 0
                    while pix < w * h:
                        if block[i] > 127:
                            assert block[i + 1] < ncol
                            pix, i = pix + block[i] - 128, i + 2
                        else:
                            assert block[i] < ncol
                            pix, i = pix + 1, i + 1
                    assert i == size and pix == w * h
            s["data"].append(size)
    assert o == len(d), (o, len(d))
    return s


def fm_of(s, frame):
    nfm, start, _ = s["frames"][frame]
    return s["fm"][start:start + nfm]


def check(files):
    for name, data in files.items():
        if data[:4] == b"\x89PNG":
            assert len(data) <= MAX_IMAGE, name
    s0 = read_library(files["s0"])
    assert len(s0) == 17
    assert len(s0[0]) == 256 and max(s0[0]) < 90
    for i in (1, 2, 3):
        f = read_sprite(s0[i])
        assert len(f["modules"]) == 91 and f["flags"] & F_XY_SHORT and f["palettes"] >= 3
        sx, sy, sw, sh = f["modules"][90]
        assert f["data"][90] and not any(f["data"][:90])
        for x, y, w, h in f["modules"][:90]:
            assert 1 <= w <= 127 and 1 <= h <= 127 and x + w <= sw and y + h <= sh
        assert f["modules"][0][3] == f["modules"][1][3]
        assert f["frames"][0][0] == 90 and all(m == k for k, (m, _, _, _) in enumerate(fm_of(f, 0)))
    strings = s0[4].split(b"\0")
    assert len(strings) == NUM_STRINGS + 1 and strings[-1] == b""
    cnt = struct.unpack_from("<H", s0[5])[0]
    assert cnt == NUM_STRINGS and len(s0[5]) == 2 + 2 * cnt
    text = [t.decode("latin-1") for t in strings[:-1]]
    check_strings(text)
    im = read_sprite(s0[6])
    assert len(im["frames"]) >= 8 and len(im["modules"]) >= 8 and im["frames"][2][2][2] <= 106
    it = read_sprite(s0[7])
    assert len(it["frames"]) == 39
    cd = read_sprite(s0[8])
    assert len(cd["modules"]) >= 38 and len(cd["frames"]) >= 52 and len(cd["anims"]) >= 5
    assert all(a[0] == 6 for a in cd["anims"][:5])
    last = cd["aframes"][cd["anims"][2][2] + 5][0]
    assert len(fm_of(cd, last)) >= 2
    ck = read_sprite(s0[9])
    assert len(ck["frames"]) >= 30 and ck["modules"]
    assert ck["frames"][17][2][2] == ck["frames"][29][2][2]
    for i in (10, 11, 12):
        b = read_sprite(s0[i])
        assert b["anims"] and b["anims"][0][0] >= 2
    assert s0[13] == s0[14] == s0[15] == s0[16] == b""
    sl = read_library(files["sel"])
    img = read_sprite(sl[0])
    assert len(img["modules"]) == 8 and img["format"] == I256
    assert len(fm_of(read_sprite(sl[1]), 0)) == 11
    gb = read_library(files["gb"])
    assert len(gb) == 4
    for d in gb:
        g = read_sprite(d)
        assert len(g["frames"]) == CLOTHES_LEVELS and all(fr[0] == 4 for fr in g["frames"])
        assert g["flags"] & F_FM_SHORT
    snd = read_library(files["snd"])
    assert len(snd) == 12 and all(c[:4] == b"MThd" for c in snd)
    for v in GIRL_RESOURCES:
        lib = read_library(files["g%d" % (v + 1)])
        assert len(lib) == CLOTHES_LEVELS and all(c[:4] == b"\x89PNG" for c in lib)
        assert str(v) in files
    assert "0" in files


def check_strings(s):
    # string 1 marks a font change: it may stand only in the credits and the help controls
    assert s[1] and all(s[i] != s[1] for i in range(NUM_STRINGS)
                        if i != 1 and not (311 <= i < 413 or 422 <= i < 438))
    assert all(s[i].isdigit() for i in (64, 68, 72, 76))
    assert any(s[i] == "^" for i in range(311, 413)) and s[412] != "^"
    wrapped = [4, 170, 310, 413, 439, 451, 453] + list(range(173, 279)) + list(range(294, 310)) + \
              [2, 15, 16, 27, 28, 108, 116, 117, 58, 59]
    for i in wrapped:
        assert not any(c in s[i] for c in "\n#\r\0") and not s[i].endswith(("\x01", "\x02")), i
    for i in range(NUM_STRINGS):
        for ch in s[i]:
            assert ch == " " or char_glyph(ch) == ch or ch == "@", (i, ch)


def main():
    files = build()
    check(files)
    os.makedirs(OUT, exist_ok=True)
    for name in sorted(files):
        with open(os.path.join(OUT, name), "wb") as f:
            f.write(files[name])
    for name in sorted(os.listdir(OUT)):
        assert name in files, "stray file in assets: " + name


if __name__ == "__main__":
    main()
