/*
 * Serves as the zipper for nine RxJava list sources: apply passes the nine lists, in argument
 * order, to a new TableZipBean, and the private constructor leaves INSTANCE as the only,
 * stateless, shared object.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.bean.TableZipBean;

import io.reactivex.functions.Function9;

import java.util.List;

public final class TableZipBeanFunction implements Function9 <List,List,List,List,List,List,List,List,List,TableZipBean>{
    public static final TableZipBeanFunction INSTANCE =new TableZipBeanFunction() ;

    private TableZipBeanFunction() {}

    @Override
    public final TableZipBean apply(List t1, List t2,List t3,List t4, List t5,List t6,List t7,List t8, List t9) {
        return new TableZipBean(t1,t2,t3,t4,t5,t6,t7,t8,t9);
    }
}
