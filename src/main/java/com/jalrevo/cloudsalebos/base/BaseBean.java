package com.jalrevo.cloudsalebos.base;

import java.io.Serializable;

/**
 * 实体基类：可序列化，clone 返回同类型的浅拷贝
 */
public class BaseBean<T> implements Serializable, Cloneable {

    @Override
    @SuppressWarnings("unchecked")
    public T clone() {
        try {
            return (T) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
