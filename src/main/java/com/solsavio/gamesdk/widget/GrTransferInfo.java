/*
 * Carries an id and an untyped map between pages. The receiver casts values it gets by key.
 */
package com.solsavio.gamesdk.widget;

import java.util.HashMap;

/**
 * 页面之间传递的信息：一个信息id和一组键值。
 */
public class GrTransferInfo implements Cloneable {

    private int mInfoId;
    private HashMap<String, Object> mMap = new HashMap<String, Object>();

    public GrTransferInfo(int infoId) {
        // The id is fixed at construction; no setter exists.
        mInfoId = infoId;
    }

    public int getInfoId() {
        return mInfoId;
    }

    public void addElement(String key, Object value) {
        mMap.put(key, value);
    }

    public Object getValueByKey(String key) {
        // Returns null both for a missing key and for a stored null.
        return mMap.get(key);
    }

    public void clearMap() {
        mMap.clear();
    }

    /**
     * 复制一份键值，原信息被 clearMap 清空后副本不受影响
     */
    @Override
    @SuppressWarnings("unchecked")
    public GrTransferInfo clone() throws CloneNotSupportedException {
        GrTransferInfo info = (GrTransferInfo) super.clone();
        // The map itself is copied, but the value objects are shared, so changes to a mutable
        // value show in both copies.
        info.mMap = (HashMap<String, Object>) mMap.clone();
        return info;
    }
}
