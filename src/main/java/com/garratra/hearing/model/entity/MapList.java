/*
 * Insertion-ordered map. A HashMap holds the values while a parallel list records the keys in the
 * order they were added, so items can be fetched by key or by position.
 */
package com.garratra.hearing.model.entity;

import java.util.ArrayList;
import java.util.HashMap;

public class MapList<K,V> {

    private HashMap<K, V> mMap = new HashMap<K, V>();
    private ArrayList<K> mList = new ArrayList<K>();

    /**
     * A duplicate key is listed again while the map entry is overwritten. For example, add("a",1)
     * then add("a",2) gives size 2, and both positions return 2.
     */
    public void add(K k,V v){
        mList.add(k);
        mMap.put(k, v);
    }
    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getSize()-1.
     */
    public V getItem(int position){
        return mMap.get(mList.get(position));
    }
    public V getItem(K k){
        return mMap.get(k);
    }
    public int getSize(){
        return mList.size();
    }

}
