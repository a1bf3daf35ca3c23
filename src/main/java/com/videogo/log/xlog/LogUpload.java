/*
 * Sends one file to the log server as a multipart/form-data POST and returns a text result that
 * callers search for a success marker. The body holds a file part named file, then a second part
 * carrying the tag. The tag is also sent as the authType query parameter.
 */
package com.videogo.log.xlog;

import com.videogo.util.LogUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class LogUpload {

    /**
     * 日志文件上传服务器，系统属性 videogo.log.upload.server 可改指其他地址
     */
    public static String uploadServer = System.getProperty("videogo.log.upload.server", "http://203.0.113.5:10086");

    /**
     * Returns the response lines joined without line breaks on HTTP 200, or the status code as
     * text for any other code. It returns file not found when file is null, and failed on a
     * malformed URL or any I/O error. Connect and read timeouts are both 20 seconds.
     */
    public static String uploadDump(String title, String mimeType, File file, String tag) {
        try {
            URL url = new URL(uploadServer + "/uploadDump?authType="+tag);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(20 * 1000);
            conn.setConnectTimeout(20*1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Each part opens with -- plus this boundary and CRLF, and the body ends with --
            // boundary -- CRLF. The same value goes into the Content-Type header below so the
            // server can split the parts.
            String boundary = "com.ys7";
            String prefix = "--";
            String end = "\r\n";
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "utf-8");
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Content-Type",
                    "multipart/form-data;" + "boundary=" + boundary);
            if (file != null) {
                OutputStream outputSteam = conn.getOutputStream();
                DataOutputStream dos = new DataOutputStream(outputSteam);
                StringBuffer sb = new StringBuffer();
                sb.append(prefix).append(boundary).append(end);
                // The title, not the local file name, is the filename the server receives.
                sb.append("Content-Disposition: form-data; name=\"file\";"
                        + "filename=\"" + title + "\"" + end);
                sb.append("Content-Type: " + mimeType + end);
                sb.append(end);
                dos.write(sb.toString().getBytes());
                // File bytes are copied in 1 KB chunks right after the part headers. The input
                // stream is closed in finally even if a write throws.
                InputStream is = new FileInputStream(file);
                byte[] bytes = new byte[1024];
                int len;
                try {
                    while ((len = is.read(bytes)) != -1) {
                        dos.write(bytes, 0, len);
                    }
                } finally {
                    is.close();
                }
                // Reuses the buffer; the leading CRLF ends the file data before the next boundary
                // line.
                sb.setLength(0);
                sb.append(end).append(prefix).append(boundary).append(end);
                sb.append("Content-Disposition: form-data; authType=" + "\""+tag+ "\"" + end);
                sb.append(end);
                sb.append("ys7").append(end);
                sb.append(prefix).append(boundary).append(prefix).append(end);
                dos.write(sb.toString().getBytes());
                dos.flush();

                // Blocks until the server answers, bounded by the read timeout.
                int res = conn.getResponseCode();
                LogUtil.e("LogUpload", "response code:" + res);
                if (res == 200) {
                    StringBuffer sb1 = new StringBuffer();

                    BufferedReader buffer = new BufferedReader (new InputStreamReader(conn.getInputStream()));
                    String inputLine  = null ;
                    //使用循环来读取获得的数据
                    while (((inputLine = buffer.readLine()) != null))
                    {
                        sb1.append(inputLine);
                    }
                    return sb1.toString();
                }else{
                    return String.valueOf(res);
                }

            }
            return "file not found";
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "failed";
    }
}
