// Stand-in for Umeng share's SnsPlatform (Umeng is served by no registry): one entry of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mShowWord;
    public String mKeyword;
}
