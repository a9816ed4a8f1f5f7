package com.jalrevo.cloudsalebos.entity;

import com.jalrevo.cloudsalebos.dao.DaoSession;
import com.jalrevo.cloudsalebos.dao.ProductBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A hot-sale row. It names a product by productid; getProductBean resolves the matching
 * ProductBean rows through the session that loaded this entity.
 */
public class ProductHotsaleBean {

    private Long id;

    private String productid;

    /**
     * Products whose productid equals this row's productid. Loaded on the first
     * getProductBean call and then kept.
     */
    private List<ProductBean> productBean;

    /** Set by the DAO when the entity is loaded or inserted; null while detached. */
    private transient DaoSession daoSession;

    public ProductHotsaleBean() {
    }

    public ProductHotsaleBean(Long id, String productid) {
        this.id = id;
        this.productid = productid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    /**
     * To-many relationship, resolved on first access. Changes to the returned
     * list are not persisted. An entity that no session loaded or inserted throws DaoException.
     */
    public List<ProductBean> getProductBean() {
        if (productBean == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductBeanDao targetDao = daoSession.getProductBeanDao();
            List<ProductBean> productBeanNew = targetDao._queryProductHotsaleBean_ProductBean(productid);
            synchronized (this) {
                if (productBean == null) {
                    productBean = productBeanNew;
                }
            }
        }
        return productBean;
    }

    /** Called by the DAO when the entity is attached to a session. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
