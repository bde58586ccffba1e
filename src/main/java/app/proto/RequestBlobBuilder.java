package app.proto;

import com.a.a.cd;
import com.a.a.df;
import com.a.a.dg;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds RequestBlob. Each build gets its own copy of the three lists of session and channel ids.
 */
public final class RequestBlobBuilder extends df<RequestBlobBuilder, RequestBlob>
        implements RequestBlobOrBuilder {
    private final List<Integer> sessionTexture_ = new ArrayList<Integer>();
    private final List<Integer> sessionComment_ = new ArrayList<Integer>();
    private final List<Integer> channelDescription_ = new ArrayList<Integer>();

    private RequestBlobBuilder() {
    }

    // No builder here is nested in another one, so the parent is not kept.
    RequestBlobBuilder(dg parent) {
    }

    static RequestBlobBuilder create() {
        return new RequestBlobBuilder();
    }

    public cd getDescriptorForType() {
        return RequestBlob.getDescriptor();
    }

    public RequestBlob buildPartial() {
        RequestBlob result = new RequestBlob(this);
        result.sessionTexture_ = new ArrayList<Integer>(sessionTexture_);
        result.sessionComment_ = new ArrayList<Integer>(sessionComment_);
        result.channelDescription_ = new ArrayList<Integer>(channelDescription_);
        return result;
    }

    @SuppressWarnings("unchecked")
    public RequestBlobBuilder mergeFrom(RequestBlob other) {
        sessionTexture_.addAll(other.getSessionTextureList());
        sessionComment_.addAll(other.getSessionCommentList());
        channelDescription_.addAll(other.getChannelDescriptionList());
        mergeUnknownFields(other.c_());
        return this;
    }

    @SuppressWarnings("unchecked")
    protected void mergeField(int number, Object value) {
        switch (number) {
            case 1: sessionTexture_.addAll((List<Integer>) value); break;
            case 2: sessionComment_.addAll((List<Integer>) value); break;
            case 3: channelDescription_.addAll((List<Integer>) value); break;
        }
    }

    public RequestBlobBuilder addSessionTexture(int value) { sessionTexture_.add(value); return this; }
    public RequestBlobBuilder addSessionComment(int value) { sessionComment_.add(value); return this; }
    public RequestBlobBuilder addChannelDescription(int value) { channelDescription_.add(value); return this; }
}
