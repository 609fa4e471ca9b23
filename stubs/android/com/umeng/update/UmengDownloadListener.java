// Stand-in for Umeng update's UmengDownloadListener (the SDK is served by no registry): never called, since nothing is downloaded.
package com.umeng.update;

public interface UmengDownloadListener {
    void onDownloadStart();

    void onDownloadUpdate(int progress);

    void onDownloadEnd(int result, String file);
}
