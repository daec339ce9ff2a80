/*
 * Holds the user's credentials and, optionally, the stream they act on, and builds Bearer header
 * values for requests. Apart from sessionId and the two lazily cached header strings, the fields
 * are final. withStream and withResponse return new instances rather than changing this one.
 * authorizationFor picks the user or stream header for each request path.
 */
package cool.peach.util;

import cool.peach.model.BaseResponse;
import cool.peach.model.Stream;
import cool.peach.model.onboard.Auth;

import java.util.List;

import okhttp3.HttpUrl;
import timber.log.Timber;

public class AuthToken {
	public final String userToken;
	public final String streamToken, streamIdent;
	public final Stream stream;
	public String sessionId;
	private String userBearer;
	private String streamBearer;

	public AuthToken(String userToken, String sessionId) {
		this.userToken = userToken;
		this.sessionId = sessionId;
		streamToken    = null;
		streamIdent    = null;
		stream         = null;
	}

	/**
	 * The stream id is read from the stream, so stream must not be null.
	 */
	public AuthToken(String userToken, String sessionId, String streamToken, Stream stream) {
		this.userToken = userToken;
		this.sessionId = sessionId;
		this.stream    = stream;
		this.streamToken = streamToken;
		streamIdent      = stream.id;
	}

	/**
	 * Used when only the stream id is known, as withResponse does when there is no stream object.
	 */
	public AuthToken(String userToken, String sessionId, String streamToken, String streamIdent) {
		this.userToken = userToken;
		this.sessionId = sessionId;
		this.streamToken = streamToken;
		this.streamIdent = streamIdent;
		stream           = null;
	}

	/**
	 * Without a stream object, returns a new Stream carrying only the id, so callers get a
	 * non-null value.
	 */
	public Stream toStream() {
		if (stream != null) return stream;

    final Stream s = new Stream();
    s.id = streamIdent;
    return s;
	}

	public String getStreamToken() {
		if (stream == null) return null;
		return stream.getHandle();
	}

	public String getStreamIdent() {
		if (stream == null) return null;
		return stream.name;
	}

	/**
	 * Builds the header once and caches it. A null token yields the text "Bearer null".
	 */
	public String getUserBearer() {
		if (userBearer != null) return userBearer;
		userBearer = "Bearer " + userToken;
		return userBearer;
	}

	public String getStreamBearer() {
		if (streamBearer != null) return streamBearer;
		streamBearer = "Bearer " + streamToken;
		return streamBearer;
	}

	/**
	 * Paths with a "user" segment get the user header, except address-book lookups. Everything
	 * else gets the stream header; for example, /user/lookupAddressBook gets the stream bearer.
	 */
	public String authorizationFor(HttpUrl url) {
		final List<String> segs = url.pathSegments();

		if(segs.contains("user") && !segs.contains("lookupAddressBook"))
			return getUserBearer();
		else // token for only this stream
			return getStreamBearer();
	}

	public AuthToken withStream(Stream stream) {
		if (this.stream == stream) return this;

		return new AuthToken(userToken, sessionId, streamToken, stream);
	}

	/**
	 * New tokens from a response replace the current ones only when present. The stream object is
	 * kept when there is one.
	 */
	public AuthToken withResponse(BaseResponse<?> r) {
		final String strmTok = r.newStreamToken == null ? streamToken : r.newStreamToken;
		final String usrTok = r.newUserToken == null ? userToken : r.newUserToken;

		return stream == null
				? new AuthToken(usrTok, sessionId, strmTok, streamIdent)
				: new AuthToken(usrTok, sessionId, strmTok, stream);
	}

	@Override public String toString() {
		return String.format(
				"{{UserToken:%s\n" +
				" {StrmToken:%s\n" +
				" {StrmIdent:%s}}" +
				"{HasStrm?%s}}",
				userToken, streamToken, streamIdent, stream != null);
	}

	/**
	 * Uses the first stream of the auth result. With no streams, the token carries no stream, and
	 * the email is passed as the session id.
	 */
	public static AuthToken fromAuth(Auth auth) {
		Timber.v("Create auth from %s", auth);

		if (auth.streams == null || auth.streams.isEmpty()) {
			Timber.v(" - No streams :(  (actual=%s)", auth.streams);

			return new AuthToken(auth.token, auth.email);
		}

		final Stream stream = auth.streams.get(0);
		Timber.v(" - Using stream: %s", stream);
		if (stream != null) {
			Timber.v("   - id: %s", stream.id);
			Timber.v("   - token: %s", stream.token != null ? "<redacted>" : null);
		}

		assert stream != null;
		return new AuthToken(auth.token, auth.email, stream.token, stream);
	}
}
