package com.app.meiyuan.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Placeholder pictures: an img/... path that holds no upload answers a plain PNG of one colour taken from the path.
 * A "_WxH" in the name sets the size (e.g. img/banner_750x300.png), otherwise 200x200.
 */
class Pictures {
    static byte[] png(String path) throws IOException {
        int w = 200, h = 200;
        Matcher m = Pattern.compile("_(\\d{1,4})x(\\d{1,4})").matcher(path);
        if (m.find()) {
            w = Math.max(1, Math.min(2000, Integer.parseInt(m.group(1))));
            h = Math.max(1, Math.min(2000, Integer.parseInt(m.group(2))));
        }
        int hash = path.hashCode();
        int colour = ((120 + (hash & 0x7f)) << 16) | ((120 + ((hash >> 8) & 0x7f)) << 8) | (120 + ((hash >> 16) & 0x7f));
        int[] rgb = new int[w * h];
        java.util.Arrays.fill(rgb, colour);
        return encode(w, h, rgb);
    }

    /** Digits 0-9 in a 3x5 grid, one bit per cell, top row first. */
    private static final int[] DIGITS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    /** A picture of a numeric code (the CODE_INDEX picture), dark digits on a light ground. */
    static byte[] code(String digits) throws IOException {
        int cell = 8, pad = 8, dw = 3 * cell, dh = 5 * cell;
        int w = pad + digits.length() * (dw + pad), h = dh + 2 * pad;
        int[] rgb = new int[w * h];
        java.util.Arrays.fill(rgb, 0xF2EEE4);
        for (int i = 0; i < digits.length(); i++) {
            int bits = DIGITS[digits.charAt(i) - '0'];
            for (int y = 0; y < dh; y++) {
                for (int x = 0; x < dw; x++) {
                    if ((bits >> (14 - (y / cell) * 3 - x / cell) & 1) == 1) rgb[(pad + y) * w + pad + i * (dw + pad) + x] = 0x33404F;
                }
            }
        }
        return encode(w, h, rgb);
    }

    private static byte[] encode(int w, int h, int[] rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + w * 3];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int c = rgb[y * w + x];
                    row[1 + x * 3] = (byte) (c >> 16);
                    row[2 + x * 3] = (byte) (c >> 8);
                    row[3 + x * 3] = (byte) c;
                }
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
