package app.common.share.callback.simple;

/** A share's callback that does nothing with the outcome. */
public class ShareCallback {
}
