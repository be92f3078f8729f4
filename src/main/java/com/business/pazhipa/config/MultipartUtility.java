/*
 * Builds a multipart/form-data POST by hand over HttpURLConnection. Callers set headers first,
 * then add fields and files in any order, then call finish() once. The first part opens the output
 * stream, after which headers can no longer change. finish() writes the closing boundary and
 * returns the reply body.
 */
package com.business.pazhipa.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts form fields and files as multipart/form-data; finish() returns the answer's body.
 */
public class MultipartUtility {

    private static final String LINE = "\r\n";
    /**
     * Time-based so it is unlikely to occur inside a part's content; every part and the closing
     * line reuse it.
     */
    private final String boundary = "===" + System.currentTimeMillis() + "===";
    private final HttpURLConnection connection;
    private final String charset;
    private OutputStream out;
    private PrintWriter writer;

    public MultipartUtility(String requestURL, String charset) throws IOException {
        connection = (HttpURLConnection) new URL(requestURL).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        this.charset = charset;
    }

    /** Opens the body at the first part, as no header can be set once it is open. */
    private PrintWriter writer() throws IOException {
        if (writer == null) {
            out = connection.getOutputStream();
            // autoFlush only acts on println and format, so each append chain below ends with an
            // explicit flush().
            writer = new PrintWriter(new OutputStreamWriter(out, charset), true);
        }
        return writer;
    }

    /** The multipart Content-Type with its boundary is set already; other headers go as given. */
    public void addHeaderField(String name, String value) {
        if (!name.equalsIgnoreCase("Content-Type"))
            connection.setRequestProperty(name, value);
    }

    public void addFormField(String name, String value) throws IOException {
        writer().append("--").append(boundary).append(LINE)
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE)
                .append(LINE).append(value == null ? "" : value).append(LINE).flush();
    }

    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        writer().append("--").append(boundary).append(LINE)
                .append("Content-Disposition: form-data; name=\"").append(fieldName)
                .append("\"; filename=\"").append(uploadFile.getName()).append("\"").append(LINE)
                .append("Content-Type: application/octet-stream").append(LINE).append(LINE).flush();
        // The header lines were flushed just above because the file bytes go to out directly;
        // unflushed, the headers would still sit in the writer's buffer and reach the wire after
        // the bytes.
        InputStream in = new FileInputStream(uploadFile);
        try {
            byte[] buffer = new byte[4096];
            // read returns -1 at end of file, ending the loop; the file is closed in finally even
            // if a write fails.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        } finally {
            in.close();
        }
        out.flush();
        writer.append(LINE).flush();
    }

    public String finish() throws IOException {
        // close() also closes the connection's output stream, which sends the body; getInputStream
        // then throws IOException on an HTTP error status.
        writer().append("--").append(boundary).append("--").append(LINE).close();
        return NetworkUtils.read(connection.getInputStream());
    }
}
