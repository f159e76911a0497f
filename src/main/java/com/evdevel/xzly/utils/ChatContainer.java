/*
 * Keeps at most maxCount (50) items in insertion order and drops the oldest when a new one arrives
 * at the limit. getAllItems returns the live backing list, so changes made through it change the
 * container.
 */
package com.evdevel.xzly.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放最近聊天内容的容器
 */
public class ChatContainer<E> {
    /**
     * 聊天容器大小
     */
    private int maxCount = 50;

    /**
     * 容器内容
     */
    private List<E> list=new ArrayList<E>();

    public void add(E msg) {
        // Null messages are ignored and never count toward the limit.
        if(msg!=null){
            if (getCount() >= maxCount) {
                remove(0);
            }
            list.add(msg);
        }
    }

    public List<E> getAllItems() {
        return list;
    }

    public int getCount() {
        return list.size();
    }

    public void remove(int index) {
        list.remove(index);
    }

    public void remove(E chatBuff) {
        list.remove(chatBuff);
    }



}
