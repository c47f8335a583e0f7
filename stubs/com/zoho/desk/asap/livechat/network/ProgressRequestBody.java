// Stand-in for the Zoho Desk live chat's ProgressRequestBody (com.zoho.desk.asap.livechat.network, not served): a file upload body that reports how much of the file is sent.
package com.zoho.desk.asap.livechat.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    private final File file;
    private final MediaType contentType;
    private final UploadProgressListener listener;

    /** Hears the share of the file sent so far, in percent. */
    public interface UploadProgressListener {
        void onProgress(int progress);
    }

    public ProgressRequestBody(File file, MediaType contentType, UploadProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    /** Writes the file in 8 KB pieces, reporting the percentage after each. */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long sent = 0;
        byte[] buffer = new byte[8192];
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                sent += read;
                listener.onProgress((int) (sent * 100 / total));
            }
        }
    }
}
