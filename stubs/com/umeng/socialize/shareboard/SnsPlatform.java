// Stand-in for the Umeng share SDK (com.umeng.socialize.shareboard): plain stand-in; the share-board entry that was tapped.
package com.umeng.socialize.shareboard;

public class SnsPlatform {

    public String mShowWord;

    public SnsPlatform(String showWord) {
        mShowWord = showWord;
    }
}
