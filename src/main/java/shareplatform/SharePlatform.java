package shareplatform;

/**
 * The platforms the app shares to and signs in with.
 */
public enum SharePlatform {
    QQ, WX
}
