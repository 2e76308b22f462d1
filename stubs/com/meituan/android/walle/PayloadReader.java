// Stand-in for Walle's payload_reader (not served): reads one id-value pair of an APK's signing block.
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class PayloadReader {
    private PayloadReader() {
    }

    /** The UTF-8 value stored under id in the APK signing block, or null when there is none. */
    public static String getString(File apkFile, int id) {
        byte[] value = get(apkFile, id);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public static byte[] get(File apkFile, int id) {
        try (RandomAccessFile f = new RandomAccessFile(apkFile, "r")) {
            long cd = centralDirectoryOffset(f);
            if (cd < 32) return null;
            ByteBuffer footer = read(f, cd - 24, 24);
            if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) return null;
            long size = footer.getLong(0);
            // The size comes from the footer alone; the real reader also requires the copy at the
            // block's start to match and otherwise finds no block.
            ByteBuffer block = read(f, cd - size - 8, (int) (size + 8));
            block.position(8);
            while (block.remaining() > 24 + 12) {
                long len = block.getLong();
                int pairId = block.getInt();
                if (pairId == id) {
                    byte[] value = new byte[(int) (len - 4)];
                    block.get(value);
                    return value;
                }
                block.position(block.position() + (int) (len - 4));
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return null;
    }

    private static long centralDirectoryOffset(RandomAccessFile f) throws IOException {
        long length = f.length();
        for (long at = length - 22; at >= Math.max(0, length - 22 - 0xffff); at--) {
            ByteBuffer eocd = read(f, at, 22);
            if (eocd.getInt(0) == 0x06054b50) return eocd.getInt(16) & 0xffffffffL;
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile f, long at, int n) throws IOException {
        byte[] b = new byte[n];
        f.seek(at);
        f.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }
}
