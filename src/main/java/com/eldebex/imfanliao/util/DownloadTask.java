/*
 * Downloads one URL into a file on a background thread and passes byte progress to a progress
 * dialog. The constructor builds the URL and the target file, then doInBackground runs download.
 * If a file of the same length already exists, download skips the transfer; otherwise it streams
 * the response through a ProgressFileOutputStream. That stream adds each written chunk to the
 * shared downloaded counter and calls reportProgress, so onProgressUpdate receives either a
 * two-element size message or a one-element byte count. onPostExecute gets the number of bytes
 * copied, or zero when the transfer was skipped.
 */
package com.eldebex.imfanliao.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * 文件下载任务
 */

public final class DownloadTask extends AsyncTask
{
    private final String tag = "DownLoaderTask";

    private Context context;

    /**
     * Running byte total, package-visible so ProgressFileOutputStream can add each chunk it
     * writes; nothing in this class resets it.
     */
    int downloaded = 0;

    private URL url;

    private File file;

    private ProgressDialog progressDialog;

    private ProgressFileOutputStream outputStream;

    public DownloadTask(final String urlString, final String dirPath, final Context myContext)
    {
        if (myContext != null) {
            context = myContext;
        } else {
            progressDialog = null;
        }

        // The file name is everything after the last '=' in the URL, so a URL ending in
        // "?name=a.zip" gives dirPath/a.zip; with no '=', lastIndexOf gives -1 and the whole URL
        // string becomes the name.
        try {
            // 获取URL
            url = new URL(urlString);
            // 获取文件名
            String fileName = urlString.substring(urlString.lastIndexOf("=") + 1);
            // 创建文件
            file = new File(dirPath, fileName);
        } catch (MalformedURLException e) {
            // On a malformed URL, url and file are both left null.
            e.printStackTrace();
        }
    }

    /**
     * 拷贝流
     * 
     * @param from
     *            从
     * @param to
     *            到
     * 
     * @return 文件大小
     * */
    private static int copy(final InputStream from, final OutputStream to) {
        // Copies in 8192-byte chunks and returns the number of bytes written; an IOException is
        // printed and the count so far is returned. Both streams are closed in the finally, each
        // in its own try.
        byte[] buf = new byte[8192];
        int c, total = 0;

        BufferedInputStream in = new BufferedInputStream(from, 8192);
        BufferedOutputStream out = new BufferedOutputStream(to, 8192);

        try {
            while ((c = in.read(buf, 0, buf.length)) != -1) {
                out.write(buf, 0, c);
                total += c;
            }
            // 输出全部内容
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the buffered stream also closes the wrapped ProgressFileOutputStream.
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return total;
    }

    /**
     * 写入文件
     * 
     * @return 文件大小
     * */
    private long download() {
        int total = 0;
        // The size is published first as a {0, size} message, and every later chunk as a
        // one-element count; an IOException before copy returns leaves total at 0.
        try {
            // 创建链接
            URLConnection connection = url.openConnection();
            // 获取远程文件的大小
            int fileSize = connection.getContentLength();

            // 判断文件是否下载过了
            if (file.exists() && fileSize == file.length()) {
                // Equal length is taken to mean the file was already downloaded, and no progress
                // is published. getContentLength gives -1 when the server sends no length, which
                // never equals a file length, so the download goes ahead.
                return 0;
            }

            // 获取输入流
            InputStream inputStream = connection.getInputStream();
            // 创建文件输出流
            outputStream = new ProgressFileOutputStream(this, file);
            // 设置进度条
            publishProgress(new Integer[] { 0, fileSize });
            // 把文件拷贝到关联的磁盘
            total = copy(inputStream, outputStream);
            // 关闭文件输出流
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * 发布下载进度
     * 
     * @param values
     *            进度值
     * */
    void reportProgress(final Integer... values) {
        // Called from ProgressFileOutputStream.write on the background thread; publishProgress is
        // protected, so this wrapper exposes it to the package, and AsyncTask delivers the values
        // to onProgressUpdate on the UI thread.
        publishProgress(values);
    }

    @Override
    protected final Object doInBackground(final Object... arg0) {
        // The long from download is boxed and becomes the argument of onPostExecute.
        return download();
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final void onProgressUpdate(final Object... progress) {
        // The cast holds because every publishProgress call in this class passes an Integer[].
        Integer[] step = (Integer[]) progress;
        if (progressDialog != null) {
            // Array length tells the messages apart: {0, 4096} sets the maximum to 4096, {0, -1}
            // switches to indeterminate mode, and a single {8192} moves the bar to 8192 bytes.
            if (step.length > 1) {
                int fileSize = step[1];
                if (fileSize == -1) {
                    progressDialog.setIndeterminate(true);
                } else {
                    progressDialog.setMax(fileSize);
                }
            } else {
                progressDialog.setProgress(step[0]);
            }
        }
    }

    @Override
    protected final void onPostExecute(final Object result) {
        // Dismisses only when a dialog exists and is still showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (isCancelled()) {
        }
    }
}
