/*
 * Adds folder, zip and file-content helpers to the app's own file utilities, using the inherited
 * deleteFile and copyFile. decompression unpacks a downloaded bundle and reports errors as strings
 * rather than exceptions. readSDCardFile and encodeBase64File share readBytes. copyFolder is
 * package-private and is what DiffUtil uses to lay an increment over an installed bundle.
 */
package com.videogo.ezhybridnativesdk.nativemodules.utils;

import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the bundle updater: the app's own ones, plus folders, zip archives and file
 * contents.
 */
public class FileUtil extends com.videogo.util.FileUtil {

    /** Deletes a folder with everything in it, or a single file. */
    public static void delFolder(String path) {
        // Delegates to the inherited deleteFile.
        deleteFile(path);
    }

    /**
     * Unpacks a zip archive into a new folder. Returns null on success, else what went wrong.
     */
    public static String decompression(String zipPath, String dstPath) {
        File dstDir = new File(dstPath);
        // mkdirs returns false when the folder already exists, so an existing folder is accepted
        // too.
        if (!dstDir.mkdirs() && !dstDir.isDirectory()) {
            return "mkdir fail";
        }
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            // The trailing separator keeps a sibling such as "dst2" from passing as being inside
            // "dst".
            String dstCanonical = dstDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buffer = new byte[4096];
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(dstDir, entry.getName());
                // An entry such as "../x", which resolves outside the target, stops the unpacking;
                // files already written are left in place.
                if (!out.getCanonicalPath().startsWith(dstCanonical)) {
                    return "bad entry " + entry.getName();
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made here because an entry's folder may come later in the
                // archive or be missing from it.
                out.getParentFile().mkdirs();
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int length;
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((length = zin.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                    }
                }
            }
            return null;
        } catch (IOException e) {
            // Open or read errors come back as text, matching the null-means-success contract.
            return e.toString();
        }
    }

    /** The file's text, or null when it cannot be read. */
    public static String readSDCardFile(String path) {
        try {
            return new String(readBytes(path), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static String encodeBase64File(String path) throws IOException {
        // NO_WRAP leaves out line breaks, so the result is a single line.
        return Base64.encodeToString(readBytes(path), Base64.NO_WRAP);
    }

    /**
     * Loads the whole file into memory.
     */
    private static byte[] readBytes(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toByteArray();
        }
    }

    /** Copies a folder's files into another folder, replacing files of the same name. */
    static void copyFolder(File src, File dst) throws IOException {
        File[] children = src.listFiles();
        // listFiles gives null when src is not a folder or cannot be read; nothing is copied then
        // and dst is not created.
        if (children == null) {
            return;
        }
        if (!dst.mkdirs() && !dst.isDirectory()) {
            throw new IOException("mkdir fail " + dst);
        }
        for (File child : children) {
            File target = new File(dst, child.getName());
            if (child.isDirectory()) {
                copyFolder(child, target);
            } else if (!copyFile(child, target)) {
                // A failed copy stops the walk, and files copied so far are left in place.
                throw new IOException("copy fail " + child);
            }
        }
    }
}
