package sharedata;

import java.util.Map;

/**
 * What a platform's sign-in returns (uid, access token, name ...), by key.
 */
public class AuthResult {
    private final Map<String, String> data;

    public AuthResult(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
