package app.proto;

import com.a.a.dc;
import com.a.a.dg;
import com.a.a.dl;
import com.a.a.dz;
import com.a.a.ea;
import com.a.a.ec;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Request with three repeated Integer fields: sessionTexture (1), sessionComment (2) and
 * channelDescription (3).
 */
public final class RequestBlob extends dc
        implements RequestBlobOrBuilder {

    private static final RequestBlob defaultInstance;

    static {
        defaultInstance = new RequestBlob(true);
        defaultInstance.initFields();
    }

    /**
     * Elements must be Integer. a(output) and b() cast each one, so any other type throws
     * ClassCastException.
     */
    List sessionTexture_;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List
    getSessionTextureList() {
        return sessionTexture_;
    }

    List sessionComment_;

    public List
    getSessionCommentList() {
        return sessionComment_;
    }

    List channelDescription_;

    public List
    getChannelDescriptionList() {
        return channelDescription_;
    }

    public static final com.a.a.cd
    getDescriptor() {
        return MumbleProto.requestBlobDescriptor;
    }

    RequestBlob(
            RequestBlobBuilder builder) {
        super(builder);
    }

    protected RequestBlobBuilder
    newBuilderForType(
            dg parent) {
        return new RequestBlobBuilder(parent);
    }

    @Override
    protected ea b(dg parent) {
        return newBuilderForType(parent);
    }

    private RequestBlob(boolean noInit) {
    }

    public static RequestBlobBuilder newBuilder() {
        return RequestBlobBuilder.create();
    }

    public static RequestBlobBuilder newBuilder(RequestBlob prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public RequestBlobBuilder toBuilder() {
        return newBuilder(this);
    }

    public RequestBlobBuilder newBuilderInstance() {
        return newBuilder();
    }

    public RequestBlob getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    protected dl b_() {
        return MumbleProto.requestBlobFieldAccessorTable;
    }

    public static RequestBlob getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * All three lists start empty, so the default instance writes no fields and its size is just
     * c_().b().
     */
    private void initFields() {
        sessionTexture_ = Collections.emptyList();
        sessionComment_ = Collections.emptyList();
        channelDescription_ = Collections.emptyList();
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean a() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(com.a.a.h
                                output)
            throws IOException {
        // The size is cached before writing. Each list then goes out in field-number order, one
        // call per element, with c_() last.
        b();
        for (int i = 0; i < sessionTexture_.size(); i++) {
            output.c(1, ((Integer) sessionTexture_.get(i)).intValue());
        }
        for (int i = 0; i < sessionComment_.size(); i++) {
            output.c(2, ((Integer) sessionComment_.get(i)).intValue());
        }
        for (int i = 0; i < channelDescription_.size(); i++) {
            output.c(3, ((Integer) channelDescription_.get(i)).intValue());
        }
        c_().a(output);
    }

    private int memoizedSerializedSize = -1;

    @Override
    public int b() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < sessionTexture_.size(); i++) {
                dataSize += com.a.a.h
                        .j(((Integer) sessionTexture_.get(i)).intValue());
            }
            size += dataSize;
            // Adds one per element on top of dataSize. Two session ids give dataSize plus 2.
            size += 1 * getSessionTextureList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < sessionComment_.size(); i++) {
                dataSize += com.a.a.h
                        .j(((Integer) sessionComment_.get(i)).intValue());
            }
            size += dataSize;
            size += 1 * getSessionCommentList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < channelDescription_.size(); i++) {
                dataSize += com.a.a.h
                        .j(((Integer) channelDescription_.get(i)).intValue());
            }
            size += dataSize;
            size += 1 * getChannelDescriptionList().size();
        }
        size += c_().b();
        // Cached after the first call, so changing any list afterwards leaves the size stale.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public ea s() {
        return newBuilderInstance();
    }

    @Override
    public ec t() {
        return toBuilder();
    }

    @Override
    public dz u() {
        return getDefaultInstanceForType();
    }
}
