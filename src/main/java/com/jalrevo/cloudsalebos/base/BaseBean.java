/*
 * Base for serializable entities with two copy methods. clone copies fields shallowly through
 * Object.clone. objectClone writes the object to a byte array and reads it back, giving a deep
 * copy.
 */
package com.jalrevo.cloudsalebos.base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 实体基类：可序列化，clone 返回同类型的浅拷贝，objectClone 返回经序列化复制的深拷贝
 */
public class BaseBean<T> implements Serializable, Cloneable {

    @Override
    @SuppressWarnings("unchecked")
    public T clone() {
        try {
            // The cast is unchecked. A subclass must use its own type as T, or the caller gets a
            // ClassCastException.
            return (T) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot occur while the class implements Cloneable, and is wrapped unchecked so
            // callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 深拷贝：序列化后再读回，子对象和列表也是新的
     */
    @SuppressWarnings("unchecked")
    public T objectClone() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // Every reachable field must be Serializable, or writeObject throws
            // NotSerializableException, which comes out as IllegalStateException. Transient fields
            // come back as defaults.
            oos.writeObject(this);
            oos.flush();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (T) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
