/*
 * Loads a packed sprite description from a byte array into parallel arrays of modules (rectangular
 * pixel blocks), fmodules (modules placed with an offset and flags), frames and animation frames,
 * then draws them with MIDP Graphics and lays out bitmap-font text. Drawing descends from
 * PaintAFrame to PaintFrame to PaintFModule to PaintModule; the aframe and fmodule levels add
 * their offsets and XOR their own flip bits into the caller's flags. PaintModule uses an Image
 * cached by BuildCacheImages, or decodes palette-indexed pixels on the spot through DecodeImage,
 * reading the current palette and module mapping kept on the instance. Text routines share static
 * state across all instances: the substring range, the last measured size and the
 * character-to-glyph table, so calls on different fonts see each other's settings. Load must run
 * first; CleanImageData drops the pixel data so only cached images stay drawable afterwards.
 */
package com.solsatra.android.SPTM_EN_FULL;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class cSprite {
    static final short BSPRITE_v003 = 991;
    /**
     * Header bits of bs_flags; Load tests BS_MODULES, BS_MODULES_XY, BS_MODULES_XY_SHORT,
     * BS_FRAMES, BS_FM_OFF_SHORT and BS_ANIMS to decide which sections follow and how wide module
     * positions and fmodule offsets are.
     */
    static final int BS_AF_OFF_SHORT = 262144;
    static final int BS_ANIMS = 65536;
    static final int BS_DEFAULT_DOJA = 65793;
    static final int BS_DEFAULT_MIDP1 = 65795;
    static final int BS_DEFAULT_MIDP1b = 50397441;
    static final int BS_DEFAULT_MIDP2 = 16843009;
    static final int BS_DEFAULT_NOKIA = 16843009;
    static final int BS_FM_OFF_SHORT = 1024;
    static final int BS_FRAMES = 256;
    static final int BS_MODULES = 1;
    static final int BS_MODULES_XY = 2;
    static final int BS_MODULES_XY_SHORT = 32;
    static final int BS_MODULE_IMAGES = 16777216;
    static final int BS_PNG_CRC = 33554432;
    /**
     * Values Load reads into _data_format; DecodeImage compares against them to choose 1, 2, 4 or
     * 8 bits per pixel, or run-length coding, and any other value leaves the shared buffer
     * untouched.
     */
    static final short ENCODE_FORMAT_I127RLE = 10225;
    static final short ENCODE_FORMAT_I16 = 5632;
    static final short ENCODE_FORMAT_I2 = 512;
    static final short ENCODE_FORMAT_I256 = 22018;
    static final short ENCODE_FORMAT_I4 = 1024;
    /**
     * Low-nibble transform bits carried by fmodule and aframe flag bytes; each drawing level XORs
     * them into the caller's flags, so two flips on the same axis cancel.
     */
    static final byte FLAG_FLIP_X = 1;
    static final byte FLAG_FLIP_Y = 2;
    static final byte FLAG_HYPER_FM = 16;
    /**
     * Top two bits of an fmodule or aframe flag byte; shifted left by INDEX_EX_SHIFT they become
     * bits 8 and 9 of the module or frame index, allowing up to 1024 entries as INDEX_MASK shows.
     */
    static final int FLAG_INDEX_EX_MASK = 192;
    static final byte FLAG_OFFSET_AF = 32;
    static final byte FLAG_OFFSET_FM = 16;
    static final byte FLAG_ROT_0 = 0;
    static final byte FLAG_ROT_180 = 8;
    static final byte FLAG_ROT_270 = 12;
    static final byte FLAG_ROT_90 = 4;
    /**
     * INDEX_EX_MASK (0x300) is FLAG_INDEX_EX_MASK (0xC0) shifted left by INDEX_EX_SHIFT.
     */
    static final int INDEX_EX_MASK = 768;
    static final int INDEX_EX_SHIFT = 2;
    static final int INDEX_MASK = 1023;
    /**
     * Lengths of the _map and _pal arrays Load allocates, so mapping slots and palette numbers
     * must stay below 16.
     */
    static final int MAX_SPRITE_MAPPINGS = 16;
    static final int MAX_SPRITE_PALETTES = 16;
    /**
     * Palette entry encodings read by Load: 8888 takes four bytes per color, 4444 takes two bytes
     * that are expanded to 8 bits per channel.
     */
    static final short PIXEL_FORMAT_4444 = 17476;
    static final short PIXEL_FORMAT_8888 = -30584;
    static final boolean USE_INDEX_EX_AFRAMES = true;
    static final boolean USE_INDEX_EX_FMODULES = true;
    /**
     * Shared pixel buffer written by DecodeImage and PaintImage for every instance, so a decoded
     * result is valid only until the next decode. A module is at most 255 by 255 = 65025 pixels,
     * which fits its 71680 entries.
     */
    static int[] temp;
    /**
     * Width and height left by the last UpdateStringSize call on any instance; DrawString reads
     * them right after measuring.
     */
    static int _text_w;
    static int _text_h;
    /**
     * Substring range [_index1, _index2) read by the text routines; -1 stands for the string's
     * start or end respectively.
     */
    static int _index1;
    static int _index2;
    /**
     * Character-to-glyph table indexed by char codes 0 to 255; Load does not fill it, so it must
     * be assigned before any text routine reaches Char2Frame.
     */
    static byte[] _map_char;
    /**
     * Output size of the last ScaleImage call.
     */
    static int newSizeX;
    static int newSizeY;
    /**
     * Height of module 1 once SetFontHeight has run.
     */
    int _fontHeight;
    /**
     * Palette count read by Load; also the length of the outer _modules_image array.
     */
    int _palettes;
    /**
     * Counted in records, not bytes: the offset is start * 6 or start * 4 depending on BS_FM_OFF_SHORT.
     */
    short[] _frames_fm_start;
    /**
     * Number of fmodules in each frame, read unsigned.
     */
    byte[] _frames_nfm;
    /**
     * Four shorts per frame: x, y, width and height of its bounding box, as GetFrameRect reads
     * them.
     */
    short[] _frames_rc;
    /**
     * Five bytes per animation frame: frame index low byte, duration, x offset, y offset, and
     * flags holding the flip nibble and the two index extension bits.
     */
    byte[] _aframes;
    /**
     * First aframe record of each animation; _anims_naf holds the matching aframe counts.
     */
    short[] _anims_af_start;
    byte[] _anims_naf;
    /**
     * Palettes as ARGB ints: MAX_SPRITE_PALETTES slots, of which only the first _palettes are
     * filled.
     */
    int[][] _pal;
    /**
     * Per-module position and size inside a larger image, filled only under BS_MODULES_XY or
     * BS_MODULES_XY_SHORT; DrawString indexes them by glyph number to cut glyphs out of a cached
     * image.
     */
    short[] _modules_x;
    short[] _modules_y;
    byte[] _modules_w;
    byte[] _modules_h;
    /**
     * Width and height of each module as consecutive unsigned bytes, so module m sits at 2m and
     * 2m+1 and half the array length is the module count.
     */
    byte[] _modules;
    /**
     * Raw fmodule records, 4 or 6 bytes each as BS_FM_OFF_SHORT decides.
     */
    byte[] _fmodules;
    /**
     * Cached images indexed [palette][module]; BuildCacheImages and ApplyModuleMapping can make
     * several slots share one Image.
     */
    Image[][] _modules_image;
    /**
     * Encoded pixel data of all modules, concatenated; _modules_data_off gives each module's start
     * within it.
     */
    byte[] _modules_data;
    int[] _modules_data_off;
    /**
     * Pixel encoding, compared against the ENCODE_FORMAT values.
     */
    short _data_format;
    /**
     * When true, BuildCacheImages takes its one-image branch; the constructor sets it false.
     */
    boolean _bOneImage;
    /**
     * Set by Load when any palette color is not fully opaque; used as the alpha flag for modules
     * decoded at draw time.
     */
    boolean _alpha;
    /**
     * When true, PaintModule blits freshly decoded modules with drawRGB instead of building an
     * Image.
     */
    boolean drawRGB;
    int bs_flags;
    /**
     * Extra pixels between text lines; the constructor starts it at 1.
     */
    private int _line_spacing;
    /**
     * Module remap tables, one per slot; Load allocates the outer array only when the file has
     * modules.
     */
    int[][] _map;
    /**
     * Active remap slot, or -1 for none.
     */
    private int _cur_map;
    /**
     * Picks the palette for decoding and the cache row for drawing; _prev_pal keeps one earlier
     * value for RestoreOldPalette.
     */
    private int _cur_pal;
    private int _prev_pal;

    cSprite() {
        this._bOneImage = false;
        this.drawRGB = false;
        this._line_spacing = 1;
        this._map = null;
        this._cur_map = -1;
        this._cur_pal = 0;
        this._prev_pal = 0;
    }

    /**
     * Parses the sprite file starting at offset; every multi-byte value is little-endian. Sections
     * come in a fixed order: header, modules, fmodules and frames, aframes and animations, then
     * palettes and pixel data, each present only when its bs_flags bit is set. Counts are read as
     * signed shorts, so a count of zero, or one with the high bit set, skips that allocation. Any
     * exception, such as reading past the end, ends parsing silently and keeps whatever fields
     * were set so far.
     */
    void Load(final byte[] file, int offset) {
        try {
            final short bs_version = (short)((file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8));
            this.bs_flags = (file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8) + ((file[offset++] & 0xFF) << 16) + ((file[offset++] & 0xFF) << 24);
            short nModules = 0;
            if ((this.bs_flags & BS_MODULES) != 0x0) {
                nModules = (short)((file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8));
                if (nModules > 0) {
                    // Three module layouts: one byte each for x, y, w and h; 16-bit x and y with
                    // byte w and h; or bare w,h pairs copied straight into _modules.
                    if ((this.bs_flags & BS_MODULES_XY) != 0x0) {
                        this._modules_x = new short[nModules];
                        this._modules_y = new short[nModules];
                        this._modules_w = new byte[nModules];
                        this._modules_h = new byte[nModules];
                        this._modules = new byte[nModules << 1];
                        for (int i = 0; i < nModules; ++i) {
                            // x and y are signed bytes in this layout, so positions range from
                            // -128 to 127.
                            this._modules_x[i] = file[offset++];
                            this._modules_y[i] = file[offset++];
                            this._modules_w[i] = file[offset++];
                            this._modules_h[i] = file[offset++];
                            // Drawing and measuring read the packed w,h pairs in _modules; the
                            // separate arrays serve glyph lookup in DrawString.
                            this._modules[i * 2] = this._modules_w[i];
                            this._modules[i * 2 + 1] = this._modules_h[i];
                        }
                    }
                    else if ((this.bs_flags & BS_MODULES_XY_SHORT) != 0x0) {
                        this._modules_x = new short[nModules];
                        this._modules_y = new short[nModules];
                        this._modules_w = new byte[nModules];
                        this._modules_h = new byte[nModules];
                        this._modules = new byte[nModules << 1];
                        for (int i = 0; i < nModules; ++i) {
                            // positions are stored as 16-bit values, low byte first
                            this._modules_x[i] = (short)((file[offset] & 0xFF) + ((file[offset + 1] & 0xFF) << 8));
                            offset += 2;
                            this._modules_y[i] = (short)((file[offset] & 0xFF) + ((file[offset + 1] & 0xFF) << 8));
                            offset += 2;
                            this._modules_w[i] = file[offset++];
                            this._modules_h[i] = file[offset++];
                            this._modules[i * 2] = this._modules_w[i];
                            this._modules[i * 2 + 1] = this._modules_h[i];
                        }
                    }
                    else {
                        this._modules = new byte[nModules << 1];
                        System.arraycopy(file, offset, this._modules, 0, this._modules.length);
                        offset += this._modules.length;
                    }
                }
            }
            if ((this.bs_flags & BS_FRAMES) != 0x0) {
                final short nFModules = (short)((file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8));
                if (nFModules > 0) {
                    if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
                        // With BS_FM_OFF_SHORT, each fmodule is 6 bytes with 16-bit offsets: module, x lo, x
                        // hi, y lo, y hi, flags. Otherwise it is 4 bytes with signed byte offsets:
                        // module, x, y, flags.
                        this._fmodules = new byte[nFModules * 6];
                    }
                    else {
                        this._fmodules = new byte[nFModules << 2];
                    }
                    System.arraycopy(file, offset, this._fmodules, 0, this._fmodules.length);
                    offset += this._fmodules.length;
                }
                // Each frame record is 4 bytes: fmodule count, one skipped byte, then the 16-bit
                // index of its first fmodule record.
                final short nFrames = (short)((file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8));
                if (nFrames > 0) {
                    this._frames_nfm = new byte[nFrames];
                    this._frames_fm_start = new short[nFrames];
                    for (int i = 0; i < nFrames; ++i) {
                        this._frames_nfm[i] = file[offset++];
                        ++offset;
                        this._frames_fm_start[i] = (short)((file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8));
                    }
                    // Then four 16-bit rectangle values per frame; for example 3 frames give 12
                    // shorts, 24 bytes.
                    final int nFrames4 = nFrames << 2;
                    this._frames_rc = new short[nFrames4];
                    for (int i = 0; i < nFrames4; ++i) {
                        this._frames_rc[i] = (short)((file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8));
                    }
                }
            }
            if ((this.bs_flags & BS_ANIMS) != 0x0) {
                final short nAFrames = (short)((file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8));
                if (nAFrames > 0) {
                    // Aframes are 5-byte records copied as they stand, laid out as described at
                    // _aframes.
                    this._aframes = new byte[nAFrames * 5];
                    System.arraycopy(file, offset, this._aframes, 0, this._aframes.length);
                    offset += this._aframes.length;
                }
                // Animation records mirror frame records: aframe count, one skipped byte, 16-bit
                // index of the first aframe.
                final short nAnims = (short)((file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8));
                if (nAnims > 0) {
                    this._anims_naf = new byte[nAnims];
                    this._anims_af_start = new short[nAnims];
                    for (int i = 0; i < nAnims; ++i) {
                        this._anims_naf[i] = file[offset++];
                        ++offset;
                        this._anims_af_start[i] = (short)((file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8));
                    }
                }
            }
            // Without modules there are no palettes or pixels, so _pal, _modules_data and _map are
            // not created.
            if (nModules <= 0) {
                return;
            }
            // Palette header: 16-bit pixel format, then one byte each for palette count and colors
            // per palette, so at most 255 colors.
            final short pixel_format = (short)((file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8));
            this._palettes = file[offset++] & 0xFF;
            final int colors = file[offset++] & 0xFF;
            this._pal = new int[MAX_SPRITE_PALETTES][];
            for (int p = 0; p < this._palettes; ++p) {
                this._pal[p] = new int[colors];
                switch (pixel_format) {
                    case PIXEL_FORMAT_8888: {
                        for (int c = 0; c < colors; ++c) {
                            final int color = (file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8) + ((file[offset++] & 0xFF) << 16) + ((file[offset++] & 0xFF) << 24);
                            // A single color with alpha below 0xFF marks the whole sprite as
                            // having transparency.
                            if ((color & 0xFF000000) != 0xFF000000) {
                                this._alpha = true;
                            }
                            this._pal[p][c] = color;
                        }
                        break;
                    }
                    case PIXEL_FORMAT_4444: {
                        for (int c = 0; c < colors; ++c) {
                            final int color = (file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8);
                            if ((color & 0xF000) != 0xF000) {
                                this._alpha = true;
                            }
                            // Each 4-bit channel is repeated into both nibbles of an 8-bit
                            // channel; for example 0xF84C becomes 0xFF8844CC.
                            this._pal[p][c] = ((color & 0xF000) << 16 | (color & 0xF000) << 12 | (color & 0xF00) << 12 | (color & 0xF00) << 8 | (color & 0xF0) << 8 | (color & 0xF0) << 4 | (color & 0xF) << 4 | (color & 0xF));
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            // The encoding that every module's pixels share.
            this._data_format = (short)((file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8));
            if (nModules > 0) {
                this._modules_data_off = new int[nModules];
                int len = 0;
                // The first pass walks the 16-bit size prefixes with a separate cursor to find
                // each module's start and the total, so one array can be allocated; sizes 10 and 6
                // give starts 0 and 10 and length 16. The second pass copies the bytes after each
                // prefix.
                int off = offset;
                for (int m = 0; m < nModules; ++m) {
                    final int size = (file[off++] & 0xFF) + ((file[off++] & 0xFF) << 8);
                    this._modules_data_off[m] = len;
                    off += size;
                    len += size;
                }
                this._modules_data = new byte[len];
                for (int m = 0; m < nModules; ++m) {
                    final int size = (file[offset++] & 0xFF) + ((file[offset++] & 0xFF) << 8);
                    System.arraycopy(file, offset, this._modules_data, this._modules_data_off[m], size);
                    offset += size;
                }
            }
            // The slots start empty; SetModuleMapping fills them on demand.
            this._map = new int[MAX_SPRITE_MAPPINGS][];
            this._cur_map = -1;
        }
        catch (Exception ex) {}
    }

    /**
     * Builds Images for modules m1 through m2 in palette pal, or, when pal_copy is 0 or more,
     * copies the references already cached for pal_copy so both palettes share the same Images.
     * DecodeImage reads _cur_pal, so it is switched to pal for the loop and restored after.
     * Modules with zero width or height, or whose pixels cannot be decoded, stay null and
     * PaintModule decodes them at draw time instead. pal must be below _palettes.
     */
    void BuildCacheImages(final int pal, final int m1, int m2, final int pal_copy) {
        if (this._modules == null) {
            return;
        }
        if (m2 == -1) {
            // m2 of -1 means the last module; for example 80 bytes of sizes give 40 modules and m2
            // = 39.
            m2 = (this._modules.length >> 1) - 1;
        }
        if (this._bOneImage) {
            if (this._modules_image == null) {
                // Rows are created lazily, one per palette, each with a slot for every module.
                this._modules_image = new Image[this._palettes][];
            }
            if (this._modules_image[pal] == null) {
                this._modules_image[pal] = new Image[this._modules.length >> 1];
            }
            if (pal_copy >= 0) {
                for (int i = m1; i <= m2; ++i) {
                    this._modules_image[pal][i] = this._modules_image[pal_copy][i];
                }
            }
            else {
                final int old_pal = this._cur_pal;
                this._cur_pal = pal;
                // in one-image mode only the last module is cached
                for (int i = m2; i <= m2; ++i) {
                    final int m = i << 1;
                    final int sizeX = this._modules[m] & 0xFF;
                    final int sizeY = this._modules[m + 1] & 0xFF;
                    if (sizeX > 0 && sizeY > 0) {
                        final int[] image_data = this.DecodeImage(i, 0);
                        if (image_data != null) {
                            // The image gets an alpha channel only if some pixel is not fully
                            // opaque; the scan stops at the first such pixel.
                            boolean bAlpha = false;
                            final int size = sizeX * sizeY;
                            for (int ii = 0; ii < size; ++ii) {
                                if ((image_data[ii] & 0xFF000000) != 0xFF000000) {
                                    bAlpha = true;
                                    break;
                                }
                            }
                            this._modules_image[pal][i] = Image.createRGBImage(image_data, sizeX, sizeY, bAlpha);
                        }
                    }
                }
                this._cur_pal = old_pal;
            }
        }
        else {
            if (this._modules_image == null) {
                this._modules_image = new Image[this._palettes][];
            }
            if (this._modules_image[pal] == null) {
                this._modules_image[pal] = new Image[this._modules.length >> 1];
            }
            if (pal_copy >= 0) {
                for (int i = m1; i <= m2; ++i) {
                    this._modules_image[pal][i] = this._modules_image[pal_copy][i];
                }
            }
            else {
                final int old_pal = this._cur_pal;
                this._cur_pal = pal;
                for (int i = m1; i <= m2; ++i) {
                    final int m = i << 1;
                    final int sizeX = this._modules[m] & 0xFF;
                    final int sizeY = this._modules[m + 1] & 0xFF;
                    if (sizeX > 0 && sizeY > 0) {
                        // DecodeImage returns the shared temp buffer, and createRGBImage runs
                        // before the next decode, so each Image receives this module's pixels.
                        final int[] image_data = this.DecodeImage(i, 0);
                        if (image_data != null) {
                            boolean bAlpha = false;
                            final int size = sizeX * sizeY;
                            for (int ii = 0; ii < size; ++ii) {
                                if ((image_data[ii] & 0xFF000000) != 0xFF000000) {
                                    bAlpha = true;
                                    break;
                                }
                            }
                            this._modules_image[pal][i] = Image.createRGBImage(image_data, sizeX, sizeY, bAlpha);
                        }
                    }
                }
                this._cur_pal = old_pal;
            }
        }
    }

    /**
     * Drops palettes and encoded pixels. Afterwards DecodeImage returns null, so only modules
     * already cached by BuildCacheImages can be drawn and BuildCacheImages cannot cache more.
     */
    void CleanImageData() {
        this._pal = null;
        this._modules_data_off = null;
        this._modules_data = null;
    }

    /**
     * Selects the remap table PaintModule applies; -1 turns remapping off. A slot must be filled
     * by SetModuleMapping before it is selected.
     */
    void SetCurrentMMapping(final int cur_map) {
        this._cur_map = cur_map;
    }

    int GetCurrentMMapping() {
        return this._cur_map;
    }

    /**
     * Creates slot map as an identity table on first use, then applies mmp as 4-byte records of
     * 16-bit little-endian source and destination module numbers, so repeated calls build on the
     * same table. For example bytes 05 00 09 00 make module 5 draw as module 9. A null mmp only
     * ensures the identity table exists.
     */
    void SetModuleMapping(final int map, final byte[] mmp) {
        if (this._map[map] == null) {
            final int modules = this._modules.length >> 1;
            this._map[map] = new int[modules];
            for (int i = 0; i < modules; ++i) {
                this._map[map][i] = i;
            }
        }
        if (mmp != null) {
            int off = 0;
            while (off < mmp.length) {
                final int src = (mmp[off++] & 0xFF) + ((mmp[off++] & 0xFF) << 8);
                final int dst = (mmp[off++] & 0xFF) + ((mmp[off++] & 0xFF) << 8);
                this._map[map][src] = dst;
            }
        }
    }

    /**
     * Copies cached Image references inside _modules_image: mmp holds 4-byte records with the
     * destination module first and the source second, the reverse of SetModuleMapping's order.
     * Both palette rows must already exist, as BuildCacheImages creates them.
     */
    void ApplyModuleMapping(final int dst_pal, final int src_pal, final byte[] mmp) {
        int off = 0;
        while (off < mmp.length) {
            final int dst = (mmp[off++] & 0xFF) + ((mmp[off++] & 0xFF) << 8);
            final int src = (mmp[off++] & 0xFF) + ((mmp[off++] & 0xFF) << 8);
            this._modules_image[dst_pal][dst] = this._modules_image[src_pal][src];
        }
    }

    /**
     * Duration of an aframe: the record aframe places past the animation's first one, byte 1 of
     * its 5 bytes, read unsigned.
     */
    int GetAFrameTime(final int anim, final int aframe) {
        final int index = this._anims_af_start[anim] + aframe;
        return this._aframes[index * 5 + 1] & 0xFF;
    }

    int GetAFrames(final int anim) {
        return this._anims_naf[anim] & 0xFF;
    }

    /**
     * Returns a new array holding the frame index byte of each aframe in the animation, without
     * the index extension bits.
     */
    byte[] GetAFramesIndexes(final int anim) {
        final byte[] indexes = new byte[this._anims_naf[anim] & 0xFF];
        for (int aframe = 0; aframe < (this._anims_naf[anim] & 0xFF); ++aframe) {
            indexes[aframe] = this._aframes[(this._anims_af_start[anim] + aframe) * 5];
        }
        return indexes;
    }

    int GetFModules(final int frame) {
        return this._frames_nfm[frame] & 0xFF;
    }

    int GetModuleWidth(final int module) {
        return this._modules[module << 1] & 0xFF;
    }

    /**
     * Returns 0 when no modules were loaded.
     */
    int GetModuleHeight(final int module) {
        int height;
        if (this._modules == null) {
            height = 0;
        }
        else {
            height = (this._modules[(module << 1) + 1] & 0xFF);
        }
        return height;
    }

    int GetFrameWidth(final int frame) {
        return this._frames_rc[frame * 4 + 2];
    }

    int GetFrameHeight(final int frame) {
        return this._frames_rc[frame * 4 + 3];
    }

    /**
     * Locates the fmodule record: (first index + fmodule) times 6 with BS_FM_OFF_SHORT, otherwise
     * times 4, since + binds tighter than << in the second form. Start 3 and fmodule 2 give 20, or
     * 30 in the 6-byte form. The x offset is bytes 1 and 2 as a signed 16-bit value, or byte 1 as
     * a signed byte.
     */
    int GetFrameModuleX(final int frame, final int fmodule) {
        int off;
        if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
            off = (this._frames_fm_start[frame] + fmodule) * 6;
        }
        else {
            off = this._frames_fm_start[frame] + fmodule << 2;
        }
        int x;
        if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
            x = (short)((this._fmodules[off + 1] & 0xFF) + ((this._fmodules[off + 2] & 0xFF) << 8));
        }
        else {
            x = this._fmodules[off + 1];
        }
        return x;
    }

    /**
     * Same record lookup as GetFrameModuleX; y sits at bytes 3 and 4 in the 6-byte form and at
     * byte 2 in the 4-byte form.
     */
    int GetFrameModuleY(final int frame, final int fmodule) {
        int off;
        if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
            off = (this._frames_fm_start[frame] + fmodule) * 6;
        }
        else {
            off = this._frames_fm_start[frame] + fmodule << 2;
        }
        int y;
        if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
            y = (short)((this._fmodules[off + 3] & 0xFF) + ((this._fmodules[off + 4] & 0xFF) << 8));
        }
        else {
            y = this._fmodules[off + 2];
        }
        return y;
    }

    /**
     * Looks up the module through the record's module byte alone, while PaintFModule also adds the
     * extension bits from the flags.
     */
    int GetFrameModuleWidth(final int frame, final int fmodule) {
        int off;
        if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
            off = (this._frames_fm_start[frame] + fmodule) * 6;
        }
        else {
            off = this._frames_fm_start[frame] + fmodule << 2;
        }
        return this._modules[(this._fmodules[off] & 0xFF) << 1] & 0xFF;
    }

    int GetFrameModuleHeight(final int frame, final int fmodule) {
        int off;
        if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
            off = (this._frames_fm_start[frame] + fmodule) * 6;
        }
        else {
            off = this._frames_fm_start[frame] + fmodule << 2;
        }
        return this._modules[((this._fmodules[off] & 0xFF) << 1) + 1] & 0xFF;
    }

    /**
     * Frame index byte of an aframe, without the extension bits that PaintAFrame adds.
     */
    int GetAnimFrame(final int anim, final int aframe) {
        return this._aframes[(this._anims_af_start[anim] + aframe) * 5] & 0xFF;
    }

    /**
     * Computes the screen rectangle an aframe covers, as PaintAFrame would draw it. With
     * FLAG_OFFSET_AF the aframe's x and y offsets (bytes 2 and 3) move the anchor hx, hy, added on
     * a flipped axis and subtracted otherwise. The frame index gains bits 8 and 9 from the flag
     * byte: frame byte 5 with flags 0x40 gives 0x100 | 5 = 261. The aframe's flip nibble is XOR'd
     * into flags.
     */
    void GetAFrameRect(final int[] rc, final int anim, final int aframe, final int posX, final int posY, final int flags, int hx, int hy) {
        final int off = (this._anims_af_start[anim] + aframe) * 5;
        final int frame = this._aframes[off] & 0xFF;
        final int frameEx = (this._aframes[off + 4] & FLAG_INDEX_EX_MASK) << INDEX_EX_SHIFT;
        if ((flags & FLAG_OFFSET_AF) != 0x0) {
            if ((flags & FLAG_FLIP_X) != 0x0) {
                hx += this._aframes[off + 2];
            }
            else {
                hx -= this._aframes[off + 2];
            }
            if ((flags & FLAG_FLIP_Y) != 0x0) {
                hy += this._aframes[off + 3];
            }
            else {
                hy -= this._aframes[off + 3];
            }
        }
        this.GetFrameRect(rc, frame | frameEx, posX, posY, flags ^ (this._aframes[off + 4] & 0xF), hx, hy);
    }

    /**
     * Fills rc with left, top, right and bottom in fixed point with 8 fractional bits: posX and
     * posY arrive already scaled and pixel values are shifted left by 8. Flipping mirrors the box
     * around the anchor: with fx = -4, fw = 10 and hx = 0, offX is 4 unflipped (box from posX-4 to
     * posX+6 pixels) and 6 flipped (posX-6 to posX+4).
     */
    void GetFrameRect(final int[] rc, final int frame, final int posX, final int posY, final int flags, final int hx, final int hy) {
        final int frame4 = frame << 2;
        final int fx = this._frames_rc[frame4 + 0];
        final int fy = this._frames_rc[frame4 + 1];
        final int fw = this._frames_rc[frame4 + 2] & 0xFF;
        final int fh = this._frames_rc[frame4 + 3] & 0xFF;
        int offY;
        if ((flags & FLAG_FLIP_Y) != 0x0) {
            offY = hy + (fy + fh);
        }
        else {
            offY = hy - fy;
        }
        int offX;
        if ((flags & FLAG_FLIP_X) != 0x0) {
            offX = hx + (fx + fw);
        }
        else {
            offX = hx - fx;
        }
        rc[0] = posX - (offX << 8);
        rc[1] = posY - (offY << 8);
        rc[2] = rc[0] + (fw << 8);
        rc[3] = rc[1] + (fh << 8);
    }

    /**
     * Same fixed-point convention as GetFrameRect, with the top-left at posX, posY; flags are not
     * read.
     */
    void GetModuleRect(final int[] rc, final int module, final int posX, final int posY, final int flags) {
        final int m = module << 1;
        rc[0] = posX;
        rc[1] = posY;
        rc[2] = (this._modules[m] & 0xFF) << 8;
        rc[2] += rc[0];
        rc[3] = (this._modules[m + 1] & 0xFF) << 8;
        rc[3] += rc[1];
    }

    /**
     * Returns the signed x offsets, in pixels, of the first and second fmodules of the aframe's
     * frame. The second record is read whatever the frame's fmodule count, so the frame needs at
     * least two fmodules; the frame index leaves out the extension bits.
     */
    int[] GetDistanceAFrame(final int anim, final int aframe) {
        final int[] dist = new int[2];
        final int off = (this._anims_af_start[anim] + aframe) * 5;
        final int frame = this._aframes[off] & 0xFF;
        int off2;
        if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
            off2 = this._frames_fm_start[frame] * 6;
        }
        else {
            off2 = this._frames_fm_start[frame] << 2;
        }
        int off3;
        if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
            off3 = (this._frames_fm_start[frame] + 1) * 6;
        }
        else {
            off3 = this._frames_fm_start[frame] + 1 << 2;
        }
        if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
            dist[0] = (short)((this._fmodules[off2 + 1] & 0xFF) + ((this._fmodules[off2 + 2] & 0xFF) << 8));
            dist[1] = (short)((this._fmodules[off3 + 1] & 0xFF) + ((this._fmodules[off3 + 2] & 0xFF) << 8));
        }
        else {
            dist[0] = this._fmodules[off2 + 1];
            dist[1] = this._fmodules[off3 + 1];
        }
        return dist;
    }

    /**
     * Draws one aframe with the same anchor, index and flag handling as GetAFrameRect, but in
     * whole pixels; the frame's origin is posX - hx, posY - hy after the offsets adjust hx and hy.
     * Unflipped with FLAG_OFFSET_AF, posX 100, hx 0 and x offset 5 give hx -5 and origin 105.
     */
    void PaintAFrame(final Graphics g, final int anim, final int aframe, final int posX, final int posY, final int flags, int hx, int hy) {
        final int off = (this._anims_af_start[anim] + aframe) * 5;
        final int frame = this._aframes[off] & 0xFF;
        final int frameEx = (this._aframes[off + 4] & FLAG_INDEX_EX_MASK) << INDEX_EX_SHIFT;
        if ((flags & FLAG_OFFSET_AF) != 0x0) {
            if ((flags & FLAG_FLIP_X) != 0x0) {
                hx += this._aframes[off + 2];
            }
            else {
                hx -= this._aframes[off + 2];
            }
            if ((flags & FLAG_FLIP_Y) != 0x0) {
                hy += this._aframes[off + 3];
            }
            else {
                hy -= this._aframes[off + 3];
            }
        }
        this.PaintFrame(g, frame | frameEx, posX - hx, posY - hy, flags ^ (this._aframes[off + 4] & 0xF), hx, hy);
    }

    /**
     * Draws the frame's fmodules in record order, so later records paint over earlier ones.
     */
    void PaintFrame(final Graphics g, final int frame, final int posX, final int posY, final int flags, final int hx, final int hy) {
        final int nFModules = this._frames_nfm[frame] & 0xFF;
        for (int fmodule = 0; fmodule < nFModules; ++fmodule) {
            this.PaintFModule(g, frame, fmodule, posX, posY, flags, hx, hy);
        }
    }

    /**
     * Reads one fmodule record in the layout BS_FM_OFF_SHORT selects, forms a 10-bit module index
     * from the module byte plus the flag byte's top two bits, and places the module at posX plus
     * its offset. Flipping an axis negates the offset and subtracts the module size, mirroring the
     * module about posX: posX 100, offset 5 and width 20 cover 105 to 125 unflipped and 75 to 95
     * flipped.
     */
    void PaintFModule(final Graphics g, final int frame, final int fmodule, final int posX, final int posY, final int flags, final int hx, final int hy) {
        int off;
        if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
            off = (this._frames_fm_start[frame] + fmodule) * 6;
        }
        else {
            off = this._frames_fm_start[frame] + fmodule << 2;
        }
        int fm_flags;
        if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
            fm_flags = (this._fmodules[off + 5] & 0xFF);
        }
        else {
            fm_flags = (this._fmodules[off + 3] & 0xFF);
        }
        final int index = (this._fmodules[off] & 0xFF) | (fm_flags & FLAG_INDEX_EX_MASK) << INDEX_EX_SHIFT;
        int fmodx;
        int fmody;
        if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
            fmodx = (short)((this._fmodules[off + 1] & 0xFF) + ((this._fmodules[off + 2] & 0xFF) << 8));
            fmody = (short)((this._fmodules[off + 3] & 0xFF) + ((this._fmodules[off + 4] & 0xFF) << 8));
        }
        else {
            fmodx = this._fmodules[off + 1];
            fmody = this._fmodules[off + 2];
        }
        int x;
        if ((flags & FLAG_FLIP_X) != 0x0) {
            x = posX - fmodx;
        }
        else {
            x = posX + fmodx;
        }
        int y;
        if ((flags & FLAG_FLIP_Y) != 0x0) {
            y = posY - fmody;
        }
        else {
            y = posY + fmody;
        }
        if ((flags & FLAG_FLIP_X) != 0x0) {
            x -= (this._modules[index << 1] & 0xFF);
        }
        if ((flags & FLAG_FLIP_Y) != 0x0) {
            y -= (this._modules[(index << 1) + 1] & 0xFF);
        }
        // The fmodule's own flip nibble is XOR'd in, so a flipped module inside a flipped frame
        // draws unflipped.
        this.PaintModule(g, index, x, y, flags ^ (fm_flags & 0xF));
    }

    /**
     * Draws one module with its top-left at posX, posY after the active remap. It skips zero-sized
     * modules and those wholly outside the clip, prefers the Image cached for _cur_pal, and
     * otherwise decodes the pixels now, either blitting them with drawRGB, which applies no flip,
     * or wrapping them in a temporary Image.
     */
    void PaintModule(final Graphics g, int module, final int posX, final int posY, final int flags) {
        if (this._cur_map >= 0) {
            module = this._map[this._cur_map][module];
        }
        final int m = module << 1;
        int sizeX = this._modules[m] & 0xFF;
        int sizeY = this._modules[m + 1] & 0xFF;
        if (sizeX > 0 && sizeY > 0) {
            final int cx = g.getClipX();
            final int cy = g.getClipY();
            final int cw = g.getClipWidth();
            final int ch = g.getClipHeight();
            // The right and bottom tests use >=, so a module that just touches the clip edge is
            // still drawn.
            if (posX + sizeX >= cx && posY + sizeY >= cy && posX < cx + cw && posY < cy + ch) {
                Image img = null;
                if (this._modules_image != null && this._cur_pal < this._modules_image.length && this._modules_image[this._cur_pal] != null) {
                    img = this._modules_image[this._cur_pal][module];
                }
                if (img == null) {
                    final int[] image_data = this.DecodeImage(module, flags);
                    if (image_data == null) {
                        return;
                    }
                    if (this.drawRGB) {
                        g.drawRGB(image_data, 0, sizeX, posX, posY, sizeX, sizeY, this._alpha);
                        return;
                    }
                    img = Image.createRGBImage(image_data, sizeX, sizeY, this._alpha);
                }
                // Sizes come from the Image so the drawRegion source rectangle matches whatever
                // sits in the cache slot, including an Image placed there by ApplyModuleMapping.
                sizeX = img.getWidth();
                sizeY = img.getHeight();
                final int x = 0;
                final int y = 0;
                // MIDP Sprite transforms: 3 is TRANS_ROT180 for both axes, 2 is TRANS_MIRROR for a
                // horizontal flip, 1 is TRANS_MIRROR_ROT180 for a vertical flip, 0 is TRANS_NONE.
                if ((flags & FLAG_FLIP_X) != 0x0) {
                    if ((flags & FLAG_FLIP_Y) != 0x0) {
                        g.drawRegion(img, x, y, sizeX, sizeY, 3, posX, posY, 0);
                    }
                    else {
                        g.drawRegion(img, x, y, sizeX, sizeY, 2, posX, posY, 0);
                    }
                }
                else if ((flags & FLAG_FLIP_Y) != 0x0) {
                    g.drawRegion(img, x, y, sizeX, sizeY, 1, posX, posY, 0);
                }
                else {
                    g.drawRegion(img, x, y, sizeX, sizeY, 0, posX, posY, 0);
                }
            }
        }
    }

    /**
     * Nearest-neighbour scales the module's raw encoded bytes by factor1/factor2 into
     * cGameCanvas.buf_img_data, leaving the new size in newSizeX and newSizeY; one byte per pixel
     * is assumed. A 20x10 module at 3/2 becomes 30x15, and destination row 7, column 29 reads
     * source row 7*10/15 = 4, column 29*20/30 = 19. An exception stops the copy silently and the
     * buffer is still returned; null comes back once pixel data is cleaned.
     */
    public byte[] ScaleImage(final int module, final int factor1, final int factor2) {
        if (this._modules_data == null || this._modules_data_off == null) {
            return null;
        }
        final int m = module << 1;
        final int sizeX = this._modules[m] & 0xFF;
        final int sizeY = this._modules[m + 1] & 0xFF;
        cSprite.newSizeX = factor1 * sizeX / factor2;
        cSprite.newSizeY = factor1 * sizeY / factor2;
        final byte[] image = this._modules_data;
        final int si = this._modules_data_off[module];
        try {
            for (int i = 0; i < cSprite.newSizeY; ++i) {
                final int srcRowOffset = i * sizeY / cSprite.newSizeY * sizeX;
                final int dstRowOffset = i * cSprite.newSizeX;
                for (int j = 0; j < cSprite.newSizeX; ++j) {
                    cGameCanvas.buf_img_data[j + dstRowOffset] = image[j * sizeX / cSprite.newSizeX + si + srcRowOffset];
                }
            }
        }
        catch (Exception ex) {}
        return cGameCanvas.buf_img_data;
    }

    /**
     * Turns palette-index bytes into ARGB through the current palette in the shared temp buffer
     * and draws them with drawRGB at posX, posY; img must hold at least sizeX*sizeY bytes, and
     * non-positive sizes draw nothing.
     */
    void PaintImage(final Graphics g, final byte[] img, final int posX, final int posY, final int sizeX, final int sizeY) {
        if (sizeX <= 0 || sizeY <= 0) {
            return;
        }
        final int[] img_data = cSprite.temp;
        final int[] pal = this._pal[this._cur_pal];
        for (int di = 0, si = 0, ds = sizeX * sizeY; di < ds; ++di, ++si) {
            img_data[di] = pal[img[si] & 0xFF];
        }
        g.drawRGB(img_data, 0, sizeX, posX, posY, sizeX, sizeY, this._alpha);
    }

    /**
     * Expands a module's encoded pixels through palette _cur_pal into the shared temp array and
     * returns that array, which the next decode overwrites; flags are not read. Returns null when
     * pixel data is gone or the palette slot is empty. Packed formats store pixels high bits first
     * and write whole bytes at a time, so 30 one-bit pixels fill 32 entries; callers use only the
     * first sizeX*sizeY.
     */
    private int[] DecodeImage(final int module, final int flags) {
        if (this._modules_data == null || this._modules_data_off == null) {
            return null;
        }
        final int m = module << 1;
        final int sizeX = this._modules[m] & 0xFF;
        final int sizeY = this._modules[m + 1] & 0xFF;
        final int[] img_data = cSprite.temp;
        final int[] pal = this._pal[this._cur_pal];
        if (pal == null) {
            return null;
        }
        final byte[] image = this._modules_data;
        int si = this._modules_data_off[module];
        int di = 0;
        final int ds = sizeX * sizeY;
        if (this._data_format == ENCODE_FORMAT_I2) {
            while (di < ds) {
                // Shifting before masking makes the sign of the byte irrelevant.
                img_data[di++] = pal[image[si] >> 7 & 0x1];
                img_data[di++] = pal[image[si] >> 6 & 0x1];
                img_data[di++] = pal[image[si] >> 5 & 0x1];
                img_data[di++] = pal[image[si] >> 4 & 0x1];
                img_data[di++] = pal[image[si] >> 3 & 0x1];
                img_data[di++] = pal[image[si] >> 2 & 0x1];
                img_data[di++] = pal[image[si] >> 1 & 0x1];
                img_data[di++] = pal[image[si] & 0x1];
                ++si;
            }
        }
        else if (this._data_format == ENCODE_FORMAT_I4) {
            while (di < ds) {
                img_data[di++] = pal[image[si] >> 6 & 0x3];
                img_data[di++] = pal[image[si] >> 4 & 0x3];
                img_data[di++] = pal[image[si] >> 2 & 0x3];
                img_data[di++] = pal[image[si] & 0x3];
                ++si;
            }
        }
        else if (this._data_format == ENCODE_FORMAT_I16) {
            while (di < ds) {
                img_data[di++] = pal[image[si] >> 4 & 0xF];
                img_data[di++] = pal[image[si] & 0xF];
                ++si;
            }
        }
        else if (this._data_format == ENCODE_FORMAT_I256) {
            while (di < ds) {
                img_data[di++] = pal[image[si++] & 0xFF];
            }
        }
        else if (this._data_format == ENCODE_FORMAT_I127RLE) {
            while (di < ds) {
                // Each step reads one byte: values 0 to 127 are a single palette index, and bytes
                // 0x85 0x03 give five pixels of color 3.
                int c = image[si++] & 0xFF;
                if (c > 127) {
                    // run of (c - 128) pixels of the color given by the next byte
                    final int clr = pal[image[si++] & 0xFF];
                    c -= 128;
                    while (c-- > 0) {
                        img_data[di++] = clr;
                    }
                }
                else {
                    img_data[di++] = pal[c];
                }
            }
        }
        return img_data;
    }

    void SetDrawRGB(final boolean drawRGB) {
        this.drawRGB = drawRGB;
    }

    /**
     * Keeps only one previous palette; a second call overwrites it.
     */
    void SetCurrentPalette(final int cur_pal) {
        this._prev_pal = this._cur_pal;
        this._cur_pal = cur_pal;
    }

    /**
     * Restores the palette saved by the last SetCurrentPalette; the argument plays no part.
     */
    void RestoreOldPalette(final int pal) {
        this._cur_pal = this._prev_pal;
    }

    int GetCurrentPalette() {
        return this._cur_pal;
    }

    /**
     * Font height is taken from module 1.
     */
    void SetFontHeight() {
        this._fontHeight = this.GetModuleHeight(1);
    }

    int GetFontHeight() {
        return this._fontHeight;
    }

    int GetLineSpacing() {
        return this._line_spacing;
    }

    void SetLineSpacing(final int line_spacing) {
        this._line_spacing = line_spacing;
    }

    /**
     * Half the height of module 0, stored at byte 1 of _modules; a height of 14 gives spacing 7.
     */
    void SetLineSpacingToDefault() {
        this._line_spacing = (this._modules[1] & 0xFF) >> 1;
    }

    /**
     * Restricts text routines to characters [index1, index2) of their string, with -1 for the
     * string's start or end. The values are static, so they hold for every instance until reset.
     */
    void SetSubString(final int index1, final int index2) {
        cSprite._index1 = index1;
        cSprite._index2 = index2;
    }

    /**
     * Counts newline characters; the result is cast to byte, so counts above 127 wrap negative.
     */
    byte GetNrOfSubstrings(final String s) {
        int count = 0;
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) == '\n') {
                ++count;
            }
        }
        return (byte)count;
    }

    /**
     * Width in pixels of the widest newline-separated line. Each later piece starts at its newline
     * rather than after it; UpdateStringSize resets its running width on that newline, so the
     * measure is unaffected. spr serves only to count newlines, and the current substring range
     * applies to every piece measured.
     */
    int GetLargestStringLine(final String str, final cSprite spr) {
        int stringWidthMax = 0;
        short stringStart = 0;
        if (spr.GetNrOfSubstrings(str) == 0) {
            stringWidthMax = this.UpdateStringSize(str);
        }
        else {
            int stringWidth;
            for (short i = 0; i < str.length(); ++i) {
                if (str.charAt(i) == '\n') {
                    final String line = str.substring(stringStart, i);
                    stringStart = i;
                    stringWidth = this.UpdateStringSize(line);
                    if (stringWidthMax < stringWidth) {
                        stringWidthMax = stringWidth;
                    }
                }
            }
            final String line = str.substring(stringStart, str.length());
            stringWidth = this.UpdateStringSize(line);
            if (stringWidthMax < stringWidth) {
                stringWidthMax = stringWidth;
            }
        }
        return stringWidthMax;
    }

    /**
     * Tallest glyph among characters above the space: each character maps through Char2Frame to a
     * glyph number c, and fmodule record c from the start of _fmodules names the module whose
     * height is read.
     */
    int GetStringMaxHeight(final String s) {
        int maxHeight = 0;
        for (int i = 0; i < s.length(); ++i) {
            int c = s.charAt(i);
            // Only characters above the space are measured.
            if (c > 32) {
                c = Char2Frame(c);
                int m;
                if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
                    m = (this._fmodules[c * 6] & 0xFF) << 1;
                }
                else {
                    m = (this._fmodules[c << 2] & 0xFF) << 1;
                }
                final int height = this._modules[m + 1] & 0xFF;
                if (height > maxHeight) {
                    maxHeight = height;
                }
            }
        }
        return maxHeight;
    }

    /**
     * Measures s in pixels within the substring range, storing width in _text_w and height in
     * _text_h and returning the width. Glyph c advances by its module width minus fmodule c's x
     * plus fmodule 0's x, which acts as letter spacing; a space advances by module 0's width plus
     * that spacing. With 4-byte records, width 6, own offset 0 and spacing 1 give 7. Height starts
     * at module 0's height and adds spacing plus that height per newline: "ab\nc" at 12 and 1
     * gives 25.
     */
    int UpdateStringSize(final String s) {
        cSprite._text_w = 0;
        cSprite._text_h = (this._modules[1] & 0xFF);
        int tw = 0;
        int index1;
        if (cSprite._index1 >= 0) {
            index1 = cSprite._index1;
        }
        else {
            index1 = 0;
        }
        int index2;
        if (cSprite._index2 >= 0) {
            index2 = cSprite._index2;
        }
        else {
            index2 = s.length();
        }
        for (int i = index1; i < index2; ++i) {
            int c = s.charAt(i);
            if (c == 32) {
                if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
                    tw += (this._modules[0] & 0xFF) + (short)((this._fmodules[1] & 0xFF) + ((this._fmodules[2] & 0xFF) << 8));
                }
                else {
                    tw += (this._modules[0] & 0xFF) + this._fmodules[1];
                }
            }
            else if (c == 10) {
                if (tw > cSprite._text_w) {
                    cSprite._text_w = tw;
                }
                tw = 0;
                cSprite._text_h += this._line_spacing + (this._modules[1] & 0xFF);
            }
            else {
                if (c < 32) {
                    // 1: palette change (skips its argument), 2: raw frame index follows
                    if (c == 1) {
                        ++i;
                        continue;
                    }
                    if (c != 2) {
                        continue;
                    }
                    c = s.charAt(++i);
                }
                else {
                    c = Char2Frame(c);
                }
                // Glyph numbers beyond frame 0's fmodule count, or whose module lies beyond the
                // module table, fall back to glyph 0.
                if (c >= this.GetFModules(0)) {
                    c = 0;
                }
                int m;
                if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
                    m = (this._fmodules[c * 6] & 0xFF) << 1;
                }
                else {
                    m = (this._fmodules[c << 2] & 0xFF) << 1;
                }
                if (m >= this._modules.length) {
                    m = 0;
                    c = 0;
                }
                if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
                    tw += (this._modules[m] & 0xFF) - (short)((this._fmodules[c * 6 + 1] & 0xFF) + ((this._fmodules[c * 6 + 2] & 0xFF) << 8)) + (short)((this._fmodules[1] & 0xFF) + ((this._fmodules[2] & 0xFF) << 8));
                }
                else {
                    tw += (this._modules[m] & 0xFF) - this._fmodules[(c << 2) + 1] + this._fmodules[1];
                }
            }
        }
        if (tw > cSprite._text_w) {
            cSprite._text_w = tw;
        }
        return cSprite._text_w;
    }

    /**
     * Width of the line that starts at offset, stopping after the first newline or at the
     * substring end, with control codes handled as in UpdateStringSize. Unlike that method it
     * ignores _index1 and leaves _text_w and _text_h unchanged; DrawString uses it to center each
     * line after the first.
     */
    int UpdateStringSizeFromOffset(final String s, final int offset) {
        int tw = 0;
        int index2;
        if (cSprite._index2 >= 0) {
            index2 = cSprite._index2;
        }
        else {
            index2 = s.length();
        }
        boolean endcount = false;
        int i = offset;
        // measures only up to the end of the current line
        while (i < index2 && !endcount) {
            int c = s.charAt(i);
            if (c == 32) {
                if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
                    tw += (this._modules[0] & 0xFF) + (short)((this._fmodules[1] & 0xFF) + ((this._fmodules[2] & 0xFF) << 8));
                }
                else {
                    tw += (this._modules[0] & 0xFF) + this._fmodules[1];
                }
                ++i;
                continue;
            }
            if (c == 10) {
                endcount = true;
                ++i;
                continue;
            }
            if (c < 32) {
                if (c == 1) {
                    ++i;
                    continue;
                }
                if (c != 2) {
                    ++i;
                    continue;
                }
                c = s.charAt(++i);
            }
            else {
                c = Char2Frame(c);
            }
            if (c >= this.GetFModules(0)) {
                c = 0;
            }
            int m;
            if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
                m = (this._fmodules[c * 6] & 0xFF) << 1;
            }
            else {
                m = (this._fmodules[c << 2] & 0xFF) << 1;
            }
            if (m >= this._modules.length) {
                m = 0;
                c = 0;
            }
            if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
                tw += (this._modules[m] & 0xFF) - (short)((this._fmodules[c * 6 + 1] & 0xFF) + ((this._fmodules[c * 6 + 2] & 0xFF) << 8)) + (short)((this._fmodules[1] & 0xFF) + ((this._fmodules[2] & 0xFF) << 8));
            }
            else {
                tw += (this._modules[m] & 0xFF) - this._fmodules[(c << 2) + 1] + this._fmodules[1];
            }
            ++i;
        }
        return tw;
    }

    /**
     * Draws text glyph by glyph from a cached font image, so BuildCacheImages must have cached it
     * for the current palette and the module position tables must exist. Measuring first sets
     * _text_w and _text_h for the anchors. Code 1 followed by a character switches the palette to
     * that character's value for the rest of the call, and the palette is restored on return.
     * PageMaxWidth grows to the widest line drawn.
     */
    void DrawString(final Graphics g, final String st, int x, final int y, final int anchor) {
        String text = st;
        // One particular string from the string manager is wrapped to a fixed box before drawing;
        // any other text is drawn as given.
        if (st.compareTo(cGameCanvas.StrMgr_GetString(4)) == 0) {
            text = this.Wraptext(st, x, y, 300, 480, this.GetFontHeight(), 0);
        }
        int yy;
        // Shifts up by fmodule 0's y offset, the same glyph metrics record that supplies letter
        // spacing.
        if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
            yy = y - (short)((this._fmodules[3] & 0xFF) + ((this._fmodules[4] & 0xFF) << 8));
        }
        else {
            yy = y - this._fmodules[2];
        }
        // 0x2B is HCENTER | VCENTER | RIGHT | BOTTOM, so any of these anchors needs a measurement
        // while left and top need none.
        if ((anchor & 0x2B) != 0x0) {
            this.UpdateStringSize(text);
            if ((anchor & Graphics.RIGHT) != 0x0) {
                x -= cSprite._text_w;
            }
            else if ((anchor & Graphics.HCENTER) != 0x0) {
                x -= cSprite._text_w >> 1;
            }
            if ((anchor & Graphics.BOTTOM) != 0x0) {
                yy -= cSprite._text_h;
            }
            else if ((anchor & Graphics.VCENTER) != 0x0) {
                yy -= cSprite._text_h >> 1;
            }
        }
        int xx = x;
        final int old_pal = this._cur_pal;
        int index1;
        if (cSprite._index1 >= 0) {
            index1 = cSprite._index1;
        }
        else {
            index1 = 0;
        }
        int index2;
        if (cSprite._index2 >= 0) {
            index2 = cSprite._index2;
        }
        else {
            index2 = text.length();
        }
        for (int i = index1; i < index2; ++i) {
            int c = text.charAt(i);
            if (c == 32) {
                if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
                    xx += (this._modules[0] & 0xFF) + (short)((this._fmodules[1] & 0xFF) + ((this._fmodules[2] & 0xFF) << 8));
                }
                else {
                    xx += (this._modules[0] & 0xFF) + this._fmodules[1];
                }
            }
            else if (c == 10) {
                xx = x;
                if ((anchor & Graphics.HCENTER) != 0x0 && i < index2 - 1) {
                    // With HCENTER each following line is recentered on the block: block width 100
                    // with x already moved to 50 puts a 40-pixel line at 100/2 + 50 - 20 = 80,
                    // spanning 80 to 120 around 100.
                    xx = cSprite._text_w / 2 + x - this.UpdateStringSizeFromOffset(text, i + 1) / 2;
                }
                yy += this._line_spacing + (this._modules[1] & 0xFF);
            }
            else {
                if (c < 32) {
                    if (c == 1) {
                        this._cur_pal = text.charAt(++i);
                        continue;
                    }
                    if (c != 2) {
                        continue;
                    }
                    c = text.charAt(++i);
                }
                else {
                    c = Char2Frame(c);
                }
                if (c >= this.GetFModules(0)) {
                    c = 0;
                }
                int m;
                if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
                    m = (this._fmodules[c * 6] & 0xFF) << 1;
                }
                else {
                    m = (this._fmodules[c << 2] & 0xFF) << 1;
                }
                if (m >= this._modules.length) {
                    m = 0;
                    c = 0;
                }
                // glyphs are cut out of the cached font image at module 90
                g.drawRegion(this._modules_image[this._cur_pal][90], this._modules_x[c], this._modules_y[c], this._modules_w[c], this._modules_h[c], 0, xx, yy, 0);
                if ((this.bs_flags & BS_FM_OFF_SHORT) != 0x0) {
                    xx += (this._modules[m] & 0xFF) - (short)((this._fmodules[c * 6 + 1] & 0xFF) + ((this._fmodules[c * 6 + 2] & 0xFF) << 8)) + (short)((this._fmodules[1] & 0xFF) + ((this._fmodules[2] & 0xFF) << 8));
                }
                else {
                    xx += (this._modules[m] & 0xFF) - this._fmodules[(c << 2) + 1] + this._fmodules[1];
                }
                if (cGameCanvas.PageMaxWidth < xx - x) {
                    cGameCanvas.PageMaxWidth = xx - x;
                }
            }
        }
        this._cur_pal = old_pal;
    }

    /**
     * Chars above 255 become glyph 0; others are looked up unsigned in the shared _map_char table.
     */
    private static int Char2Frame(final int c) {
        int frame;
        if (c > 255) {
            frame = 0;
        }
        else {
            frame = (cSprite._map_char[c] & 0xFF);
        }
        return frame;
    }

    /**
     * Draws lines from startLine on, at most maxLines of them, one DrawString call per line with
     * the substring range set to that line. Line ends go into a 100-entry array, so the text may
     * hold at most 99 newlines. Line pitch is spacing plus module 1's height, and bottom or center
     * anchors shift by the whole text's line count. "ab\ncd" gives ends 2 and 5, so ranges [0,2)
     * and [3,5). The range is reset to -1 at the end.
     */
    void DrawPage(final Graphics g, final String s, final int x, int y, final int startLine, final int maxLines, final int maxchar, final int anchor) {
        cGameCanvas.PageMaxWidth = 0;
        int lines = 0;
        final int len = s.length();
        final int[] off = new int[100];
        for (int i = 0; i < len; ++i) {
            if (s.charAt(i) == '\n') {
                off[lines++] = i;
            }
        }
        off[lines++] = len;
        final int th = this._line_spacing + (this._modules[3] & 0xFF);
        if ((anchor & Graphics.BOTTOM) != 0x0) {
            y -= (lines - 1) * th;
        }
        else if ((anchor & Graphics.VCENTER) != 0x0) {
            y -= (lines - 1) * th >> 1;
        }
        for (int j = startLine, k = 0; j < lines && k <= maxLines - 1; ++j, ++k) {
            cSprite._index1 = ((j > 0) ? (off[j - 1] + 1) : 0);
            cSprite._index2 = off[j];
            this.DrawString(g, s, x, y + k * th, anchor);
        }
        cSprite._index1 = -1;
        cSprite._index2 = -1;
    }

    /**
     * Turns '#' into newlines, lets setPagesAndRows rewrite the characters in place, then rebuilds
     * the string and stores its newline count in cGameCanvas._numberOfRows. The width passed on is
     * 15 pixels narrower than width.
     */
    String Wraptext(String s, final int x_start, final int y_start, final int width, final int height, final int char_height, final int fontId) {
        final int width_temp = width - 15;
        s = s.replace('#', '\n');
        final char[] text = s.toCharArray();
        this.setPagesAndRows(text, x_start, y_start, width_temp, height, fontId, char_height);
        String strText = "";
        int rows = 0;
        for (int k = 0; k < text.length; ++k) {
            strText += text[k];
            if (text[k] == '\n') {
                ++rows;
            }
        }
        cGameCanvas._numberOfRows = rows;
        return strText;
    }

    /**
     * Greedy word wrap done in place on b: '\r' and '\n' count as spaces and '\n' is also replaced
     * by a space in b, scanning stops at a '\0', and a space becomes '\n' when the text from the
     * row start through the next word is wider than w in the font fontId picks. Each break adds
     * spacing to y, and passing h starts a new page. Returns the page count. If "aa bb" fits but
     * "aa bb cc" does not, the space at 5 becomes '\n', giving "aa bb\ncc".
     */
    int setPagesAndRows(final char[] b, final int x_start, final int y_start, final int w, final int h, final int fontId, final int spacing) {
        int y = y_start;
        int pages = 0;
        final int length = b.length;
        if (b != null) {
            final StringBuffer sb = new StringBuffer();
            for (int i = 0; i < b.length && b[i] != '\0'; ++i) {
                if (b[i] == '\r') {
                    sb.append(' ');
                }
                else if (b[i] == '\n') {
                    sb.append(' ');
                    b[i] = ' ';
                }
                else {
                    sb.append(b[i]);
                }
            }
            final String s = sb.toString();
            int startRow = 0;
            int space1 = s.indexOf(32, startRow);
            while (space1 != -1 && space1 < length) {
                int space2 = -1;
                // Finds the next space after space1; if '?' or '!' follows it, the row end moves
                // past that mark.
                int cnt = space1 + 1;
                while (cnt < length) {
                    if (b[cnt] != ' ') {
                        ++cnt;
                        continue;
                    }
                    // keep a trailing '?' or '!' on the same line
                    if (cnt + 1 < length && (b[cnt + 1] == '?' || b[cnt + 1] == '!')) {
                        space2 = cnt + 2;
                    }
                    else {
                        space2 = cnt;
                    }
                    break;
                }
                String row;
                // With no later space the row runs to the end of the text.
                if (space2 == -1) {
                    row = s.substring(startRow);
                }
                else {
                    row = s.substring(startRow, space2);
                }
                int textWidth;
                // 0 selects the medium font, 1 the small one and anything else the bubble font.
                if (fontId == 0) {
                    textWidth = cGameCanvas._sprFontM.UpdateStringSize(row);
                }
                else if (fontId == 1) {
                    textWidth = cGameCanvas._sprFontS.UpdateStringSize(row);
                }
                else {
                    textWidth = cGameCanvas._sprFontB.UpdateStringSize(row);
                }
                // Too wide: the break goes at the space before the last word, which then starts
                // the next row.
                if (textWidth > w) {
                    b[space1] = '\n';
                    startRow = space1 + 1;
                    y += spacing;
                    if (y > h) {
                        b[space1] = '\n';
                        ++pages;
                        y = y_start;
                    }
                    space1 = space2;
                }
                else {
                    space1 = space2;
                }
            }
            ++pages;
            return pages;
        }
        return pages;
    }

    /**
     * Returns a recolored copy of pal for the given type: a negative type returns pal itself, 0
     * returns null, and types above 5 return a new array of zeros. Every recoloring keeps the
     * alpha byte.
     */
    static int[] GenPalette(final int type, final int[] pal) {
        int[] new_pal;
        if (type < 0) {
            new_pal = pal;
        }
        else if (type == 0) {
            new_pal = null;
        }
        else {
            new_pal = new int[pal.length];
            switch (type) {
                // Red set to full, 0x33 ORed into green, blue cleared: 0xFF204080 becomes
                // 0xFFFF7300.
                case 1: {
                    for (int i = 0; i < pal.length; ++i) {
                        new_pal[i] = ((pal[i] | 0xFF3300) & 0xFFFFFF00);
                    }
                    break;
                }
                // The blue counterpart of type 1: blue set to full, 0x33 ORed into green, red
                // cleared.
                case 2: {
                    for (int i = 0; i < pal.length; ++i) {
                        new_pal[i] = ((pal[i] | 0x33FF) & 0xFF00FFFF);
                    }
                    break;
                }
                // Keeps only alpha and green.
                case 3: {
                    for (int i = 0; i < pal.length; ++i) {
                        new_pal[i] = (pal[i] & 0xFF00FF00);
                    }
                    break;
                }
                case 4: {
                    // grayscale
                    for (int i = 0; i < pal.length; ++i) {
                        final int a = pal[i] & 0xFF000000;
                        final int r = (pal[i] & 0xFF0000) >> 16;
                        final int g = (pal[i] & 0xFF00) >> 8;
                        final int b = pal[i] & 0xFF;
                        // Unweighted mean of the three channels; 30, 60 and 90 give 60.
                        final int l = (r + b + g) / 3 & 0xFF;
                        new_pal[i] = (l << 16 | l << 8 | l | a);
                    }
                    break;
                }
                // Each channel's top six bits shifted down two, about a quarter of its value:
                // 0xFFFC8040 becomes 0xFF3F2010.
                case 5: {
                    for (int i = 0; i < pal.length; ++i) {
                        new_pal[i] = ((pal[i] & 0xFF000000) | (pal[i] & 0xFC0000) >> 2 | (pal[i] & 0xFC00) >> 2 | (pal[i] & 0xFC) >> 2);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return new_pal;
    }

    static {
        // Static setup: the shared decode buffer, zero scaled size and no substring range.
        cSprite.temp = new int[71680];
        cSprite.newSizeX = 0;
        cSprite.newSizeY = 0;
        cSprite._index1 = -1;
        cSprite._index2 = -1;
    }
}
