/*
 * Wraps an OkHttp Response so its body is read through a pass-through source; length and media
 * type come from the wrapped body.
 */
package com.dravara.daxiong.data.network.model;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import java.io.IOException;

public class FileResponseBody extends ResponseBody {
    Response mOriginalResponse;

    ResponseBody mResponseBody;

    public FileResponseBody(Response response) {
        mOriginalResponse = response;
        mResponseBody = response.body();
    }

    @Override
    public long contentLength() {
        // Passes on the wrapped body's length, which OkHttp reports as -1 when unknown, and
        // returns 0 only when the response had no body.
        if (mResponseBody != null)
            return mResponseBody.contentLength();
        return 0;
    }

    @Override
    public MediaType contentType() {
        if (mResponseBody != null)
            return mResponseBody.contentType();
        return null;
    }

    @Override
    public BufferedSource source() {
        // Each call builds a new buffered wrapper around the wrapped body's source, and reads
        // return the delegate's byte counts unchanged.
        return Okio.buffer(new ForwardingSource(mResponseBody.source()) {
            long bytesReaded = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytes = super.read(sink, byteCount);

                // read() returns the number of bytes read, or -1 if this source is exhausted.
                bytesReaded += bytes == -1 ? 0 : bytes;

                return bytes;
            }
        });
    }
}
