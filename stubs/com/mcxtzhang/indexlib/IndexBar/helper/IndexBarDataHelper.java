// Stand-in for the IndexBar library (com.mcxtzhang.indexlib): small working replacement.
package com.mcxtzhang.indexlib.IndexBar.helper;

import android.icu.text.Transliterator;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Fills pinyin and index tags from the items' targets, sorts items, lists the tags in use.
 */
public class IndexBarDataHelper {

    private static Transliterator sHanToLatin;

    private static synchronized String toPinyin(String text) {
        if (sHanToLatin == null) {
            sHanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return sHanToLatin.transliterate(text).replace(" ", "").toUpperCase(Locale.ROOT);
    }

    /** Computes pinyin and tag ("A".."Z", else "#") for items that need it. */
    public IndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) {
                continue;
            }
            String target = bean.getTarget();
            String pinyin = target == null ? "" : toPinyin(target.trim());
            bean.setBaseIndexPinyin(pinyin);
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
        return this;
    }

    /** Fills pinyin/tags, then sorts by pinyin with "#" items last. */
    public IndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        convert(datas);
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                if (a.isNeedToPinyin() != b.isNeedToPinyin()) {
                    // Items with a fixed tag (headers) stay in front.
                    return a.isNeedToPinyin() ? 1 : -1;
                }
                if (!a.isNeedToPinyin()) {
                    return 0;
                }
                boolean aHash = "#".equals(a.getBaseIndexTag());
                boolean bHash = "#".equals(b.getBaseIndexTag());
                if (aHash != bHash) {
                    return aHash ? 1 : -1;
                }
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
        return this;
    }

    /** The distinct tags of the items, in list order. */
    public List<String> getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas) {
        List<String> indexDatas = new ArrayList<>();
        if (datas == null) {
            return indexDatas;
        }
        for (BaseIndexPinyinBean bean : datas) {
            String tag = bean.getBaseIndexTag();
            if (tag != null && !indexDatas.contains(tag)) {
                indexDatas.add(tag);
            }
        }
        return indexDatas;
    }
}
