// Stand-in for the IndexBar library (com.mcxtzhang.indexlib): small working replacement.
package com.mcxtzhang.indexlib.suspension;

/**
 * A list item that may carry a group title drawn by SuspensionDecoration.
 */
public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();
}
