/*
 * Writes a file like FileOutputStream, but after each array write it adds the byte count to its
 * DownloadTask's downloaded total and publishes that running total as a one-element progress
 * update.
 */
package com.eldebex.imfanliao.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 实现进度扩展的文件输出流
 */
final class ProgressFileOutputStream extends FileOutputStream {

    /**
     * 文件下载任务
     * */
    final DownloadTask downloadTask;

    /**
     * 构造进度扩展的文件输出流
     * 
     * @param task
     *            文件下载任务
     * @param file
     *            文件
     * @throws FileNotFoundException
     *             文件找不到异常
     * */
    public ProgressFileOutputStream(final DownloadTask task,
            final File file)
            throws FileNotFoundException {
        super(file);

        downloadTask = task;
    }

    @Override
    public final void write(final byte[] buffer, final int bOffset, final int bCount)
            throws IOException {
        // Only this array form is counted; single-byte write(int) calls are not.
        // BufferedOutputStream in DownloadTask.copy always writes arrays.
        super.write(buffer, bOffset, bCount);
        downloadTask.downloaded += bCount;
        downloadTask.reportProgress(new Integer[] { downloadTask.downloaded });
    }
}
