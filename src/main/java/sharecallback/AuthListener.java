/*
 * Receives the stages of a third-party sign-in, each tagged with its platform; onComplete carries
 * the AuthResult that LoginPresenter.thirdLogin sends to the server.
 */
package sharecallback;

import sharedata.AuthResult;
import shareplatform.SharePlatform;

/**
 * Follows a third-party sign-in.
 */
public interface AuthListener {
    void onStart(SharePlatform platform);

    void onComplete(SharePlatform platform, AuthResult result);

    void onError(SharePlatform platform, Throwable error);

    void onCancel(SharePlatform platform);
}
