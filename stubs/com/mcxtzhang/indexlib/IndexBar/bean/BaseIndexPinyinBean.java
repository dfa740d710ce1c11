// Stand-in for the IndexBar library (com.mcxtzhang.indexlib): small working replacement.
package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * An item indexed by the pinyin of getTarget(); the tag is the pinyin's first letter.
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Whether the pinyin and tag are computed from getTarget() (false: tag set by the item). */
    public boolean isNeedToPinyin() {
        return true;
    }

    public abstract String getTarget();
}
