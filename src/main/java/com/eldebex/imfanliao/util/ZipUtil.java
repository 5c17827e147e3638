/*
 * Extracts a zip archive into a directory, and adds files or folder trees to an open
 * ZipOutputStream. unzip walks every entry and rejects any whose canonical path falls outside the
 * target directory. It then creates folders as needed and copies file data with a 1 MB buffer.
 * addToZip recurses through folders, naming each entry by joining the base path and file names
 * with the platform separator. The caller owns the ZipOutputStream and closes it after the last
 * addToZip call.
 */
package com.eldebex.imfanliao.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 压缩文件处理工具类
 */
public final class ZipUtil {

    /**
     * 解zip文件
     * 
     * @param zipFile
     *            需要解压的文件
     * @param descDir
     *            被解压存放文件的文件夹地址
     */
    public static void unzip(final File zipFile, final String descDir) throws IOException {
        // 创建解压缩文件保存的路径
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }

        // 解压目录的规范路径
        File baseDir = new File(descDir + File.separator);

        // 解压缩文件
        ZipFile zip = new ZipFile(zipFile);
        // The outer finally closes the ZipFile even when an entry is rejected or a copy fails.
        try {
        InputStream in;
        OutputStream out;
        for (Enumeration<?> entries = zip.entries(); entries.hasMoreElements();) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            // 输入流
            in = zip.getInputStream(entry);
            out = null;
            // Each entry's input and output streams are closed in the inner finally before any
            // exception leaves the loop.
            try {

            // 不管是否有上级文件夹都会生成需要解压缩的文件
            String outPath = (descDir + File.separator + entry.getName()).toString();
            // ZipFile has already decoded the entry name, so the path is used as it is, like
            // baseDir.
            File file = new File(outPath);
            // 确保文件位于解压目录之内
            if (!isInsideDir(baseDir, file)) {
                in.close();
                // An entry named "../x" resolves above descDir, fails the check and aborts the
                // whole extraction, leaving entries already written on disk.
                throw new IOException("Zip entry outside target directory: " + entry.getName());
            }
            // A directory entry only creates the folder; continue still runs the inner finally,
            // which closes in while out stays null.
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            // 判断路径是否存在,不存在则创建文件路径
            if (!file.exists()) {
                // 获取上级文件夹
                File fileParent = file.getParentFile();
                // Entries can arrive without entries for their folders, so missing parent folders
                // are created here.
                if (!fileParent.exists()) {
                    fileParent.mkdirs();
                }

                // 创建文件
                file.createNewFile();
            }

            // 输出流
            out = new FileOutputStream(file);
            // 缓存器
            byte[] buf = new byte[1024 * 1024];
            int len;
            // read returns 0 only for an empty buffer, so the loop stops at end of stream (-1).
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            } finally {
                in.close();
                if (out != null) {
                    out.close();
                }
            }
        }
        } finally {
            zip.close();
        }
    }

    /**
     * Both paths are canonicalized, which resolves ".." and symbolic links. The directory gets a
     * trailing separator so that a sibling such as "/data/outX" does not count as inside
     * "/data/out".
     */
    private static boolean isInsideDir(final File dir, final File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * 压缩文件和文件夹
     * 
     * @param file
     *            被压缩的文件或文件夹
     * @param out
     *            zip输出流
     * @param base
     *            zip中的上级路径
     */
    public static void addToZip(final File file,
            final ZipOutputStream out,
            final String base)
            throws IOException {
        // 当前的文件或文件夹名
        String strName = (base + (base.trim().length() == 0 ? "" : File.separator) + file
                .getName()).toString();

        // strName joins the base and the file name, e.g. base "a" and file "b.txt" give "a/b.txt",
        // while a blank base adds no prefix. Folders get no entry of their own, so an empty folder
        // leaves nothing in the archive.
        if (file.isDirectory()) {
            // 取出文件夹中的文件或子文件夹
            File[] fl = (file).listFiles();

            for (File realFile : fl) {
                // 递归压缩文件
                addToZip(realFile, out, strName);
            }
        } else {
            // 缓冲器1M
            int fileBuffer = 1024 * 1024;

            // The same 1 MB size serves as both the BufferedInputStream buffer and the read chunk.
            byte[] buf = new byte[fileBuffer];
            // 输入流
            BufferedInputStream in = new BufferedInputStream(
                    new FileInputStream(file),
                    fileBuffer);
            try {
            // 创建并定位到zip中的ZipEntry
            ZipEntry zipEntry = new ZipEntry(strName);
            out.putNextEntry(zipEntry);

            int numRead;
            while ((numRead = in.read(buf)) != -1) {
                out.write(buf, 0, numRead);
            }
            } finally {
                // The input file is closed even if putNextEntry or a write fails; the entry is
                // only flushed and closed after a successful copy.
                in.close();
            }
            out.flush();
            // closeEntry finishes this entry so the next putNextEntry on the shared stream starts
            // a new one.
            out.closeEntry();
        }
    }
}
