/*
 * Wraps one value of any type T in a single field named map.
 */
package com.jalrotro.duoduobaika.vo;

public class MapResult<T> {

    private T map;

    public T getMap() {
        return map;
    }

    public void setMap(T map) {
        this.map = map;
    }
}
