// Stand-in for the app's backend (not the app's code): one request of the API, keyed
// "Action/cmd" in StubServer.HANDLERS. It reads the request and the store and returns the
// members of the reply's "Response" object.
package stubserver;

import java.util.Map;

public interface Handler {
	Map<String, Object> handle(Req r);
}
